package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.media.dto.ImageDto;

import java.util.Collection;

import javax.money.MonetaryAmount;

/**
 * A single variant option. It has its own stock, price and URL, because each option is sold
 * separately from the base product.
 */
@MixIn
public interface VariantOptionDtoDefinition extends AbstractDtoDefinition,
        ProductGalleryImagesDtoDefinition,
        ProductPrimaryImageDtoDefinition,
        ProductDynamicAttributesDtoDefinition {

    /**
     * Returns stock object for variation
     */
    StockDto getStock();
    void setStock(StockDto stock);
    /**
     * Returns url, in which active variant option is defined
     */
    String getUrl();
    void setUrl(String url);
    /**
     * Returns base price of variation
     */
    MonetaryAmount getPrice();
    void setPrice(MonetaryAmount price);

    /**
     * Returns absolute discount of the variant product
     */
    MonetaryAmount getDiscount();
    void setDiscount(MonetaryAmount discount);

    /**
     * Returns discounted price for the product
     */
    MonetaryAmount getDiscountedPrice();
    void setDiscountedPrice(MonetaryAmount discountedPrice);

    /**
     * Returns collection of qualifiers, which this active variant option contains
     */
    Collection<VariantOptionQualifierDto> getVariantOptionQualifiers();
    void setVariantOptionQualifiers(Collection<VariantOptionQualifierDto> variantOptionQualifiers);

    /**
     * Picture is a separate single image that is not part of the images collection.
     */
    ImageDto getPicture();
    void setPicture(ImageDto picture);

    /**
     * Returns gallery and primary images for product
     */
    @Override
    Collection<ImageDto> getImages();
    @Override
    void setImages(Collection<ImageDto> images);
}
