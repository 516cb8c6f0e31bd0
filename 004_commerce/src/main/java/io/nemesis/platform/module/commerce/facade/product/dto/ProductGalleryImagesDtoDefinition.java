package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.facade.media.dto.ImageDto;

import java.util.Collection;

/**
 * Returns gallery images for product
 *
 * Note: This implementation also available for variants/options
 */
public interface ProductGalleryImagesDtoDefinition extends AbstractProductImagesDtoDefinition {
    /**
     * Returns gallery images for product
     */
    @Override
    Collection<ImageDto> getImages();

    /**
     * Sets gallery images for product
     */
    @Override
    void setImages(final Collection<ImageDto> images);
}
