/*
 * Facade that finds product entities by code through the repository, converts them into a
 * caller-chosen DTO projection with the formatting conversion service, and leaves base-product and
 * purchasability rules to the product service. Several methods carry GET mappings relative to the
 * class's "/product" resource path. When a variant is looked up, its DTO is merged onto the base
 * product's DTO so that inherited fields are filled in. Other helpers regroup a DTO's gallery
 * images by index, page through the base products of the current site, and walk the
 * variant-to-base chain.
 */
package io.nemesis.platform.module.commerce.facade.product.impl;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Active;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.facade.product.ProductFacade;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductImagesDtoDefinition;
import io.nemesis.platform.module.commerce.util.NemesisBeanUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Default implementation of product facade
 *
 */
@FacadeRestResource("/product")
public class ProductFacadeImpl implements ProductFacade {
    /**
     * Because the logger is built from getClass(), a subclass logs under its own class name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "productRepository")
    private ProductRepository productRepository;
    @Resource(name = "productService")
    private ProductService productService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "i18NService")
    private I18NService i18nService;
    @Resource(name = "siteService")
    private SiteService<SiteEntityDefinition> siteService;
    @Lazy
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Override
    @Active
    @Transactional
    @Catalogable
    @GetMapping("/getBaseProductForProductWithCode/{productCode}")
    public <P extends AbstractProductDtoDefinition> P getBaseProductForProductWithCode(final @PathVariable @NonNull String productCode, @RequestParam @NonNull final Class<P> projection) throws RequestedResourceNotFoundException {
        // Assert.notNull throws IllegalArgumentException with this message, while @NonNull is only
        // a hint to tools.
        Assert.notNull(productCode, "Parameter productCode cannot be null!");
        Assert.notNull(projection, "Parameter projection cannot be null!");
        // Finds the entity by code, resolves its base product through the product service, then
        // converts that base product into the requested projection.
        return conversionService.convert(getProductService().getBaseProductForProduct(productRepository.findByCode(productCode)), projection);
    }

    @Override
    @Active
    @Transactional
    @Catalogable
    @GetMapping("/isProductPurchasable/{productCode}")
    public boolean isProductPurchasable(final @PathVariable @NonNull String productCode) {
        Assert.notNull(productCode, "Parameter productCode cannot be null!");
        // Purchasability is decided entirely by the product service for the entity found by code.
        return productService.isPurchasable(productRepository.findByCode(productCode));
    }

    @Override
    @Active
    @Catalogable
    @Transactional(readOnly = true)
    @GetMapping("/getBaseProductName/{productCode}")
    public String getBaseProductName(final @PathVariable @NonNull String productCode) throws RequestedResourceNotFoundException {
        Assert.notNull(productCode, "Parameter productCode cannot be null!");
        final ProductEntityDefinition product = productRepository.findByCode(productCode);
        // An unknown code becomes a not-found exception rather than a null result.
        if (product == null) {
            throw new RequestedResourceNotFoundException("Cannot find product for code: " + productCode);
        }
        // The name is taken from the base product, not from the given product, in the locale
        // currently held by the i18n service.
        return getProductService().getBaseProductForProduct(product).getName(i18nService.getCurrentLocale());
    }

    @Override
    @Active
    @Catalogable
    @Transactional(readOnly = true)
    @GetMapping("/{productCode}")
    public <P extends AbstractProductDtoDefinition> P getProductForCode(final @PathVariable @NonNull String productCode, @RequestParam @NonNull final Class<P> projection) throws RequestedResourceNotFoundException {
        Assert.notNull(productCode, "Parameter productCode cannot be null!");
        Assert.notNull(projection, "Parameter projection cannot be null!");
        ProductEntityDefinition productEntity = productRepository.findByCode(productCode);
        if (productEntity == null) {
            throw new RequestedResourceNotFoundException("Cannot find product for code: " + productCode);
        }
        // The projection class picks which DTO shape the conversion service produces, for example
        // a URL-only or a full reference projection.
        P productDto = conversionService.convert(productEntity, projection);

        // For a variant, the variant's properties are merged with the base product's properties,
        // so that all basic properties are present at any variant
        if (getEntityService().isEntityInstanceOf(productEntity, VariantProductEntityDefinition.class)) {
            // The base product is converted with the same projection as the variant, so both DTOs
            // have the same shape and their properties can be copied between them.
            P baseProductDto = conversionService.convert(((VariantProductEntityDefinition) getEntityService().initializeAndUnproxy(productEntity)).getBaseProduct(), projection);
            try {
                // The base DTO is returned afterwards, so it receives the variant's non-empty
                // values. For example, a variant with its own price but an empty description ends
                // up with its price and the base description.
                NemesisBeanUtils.getInstance().copyNotNullOrEmptyProperties(baseProductDto, productDto);
                productDto = baseProductDto;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // If the copy fails, only a log entry is made and the unmerged variant DTO is
                // returned, so fields held only by the base product may be missing.
                LOG.error("Unable to copy properties from the base bean to product variation dto." +
                        "This may lead to unwanted behavior", e);
            }
        }
        return productDto;
    }

    /**
     * Groups a DTO's GALLERY images into one map per gallery index, keyed by image format, with
     * indexes in ascending order. For example, images (index 1, thumb), (index 0, thumb) and
     * (index 1, zoom) give [{thumb}, {thumb, zoom}]. The result is an empty list when the DTO has
     * no image fragment or no gallery images.
     */
    @Override
    public <P extends AbstractProductDtoDefinition> List<Map<String, ImageDto>> getGalleryImages(@NonNull final P productData) {
        Assert.notNull(productData, "Parameter productData cannot be null!");

        final List<Map<String, ImageDto>> galleryImages = new ArrayList<>();

        // Populate with gallery images if exists
        if (productData instanceof AbstractProductImagesDtoDefinition) {
            final Collection<ImageDto> productImages = ((AbstractProductImagesDtoDefinition) productData).getImages();

            if (CollectionUtils.isNotEmpty(productImages)) {
                // Only images whose type equals "GALLERY" are kept; putting the constant first
                // means a null image type is simply skipped.
                final List<ImageDto> images = productImages.stream()
                        .filter(image -> "GALLERY".equals(image.getImageType()))
                        .collect(Collectors.toList());

                // Sorting by gallery index makes equal indexes adjacent, which the grouping loop
                // below relies on to close each group when the index changes.
                images.sort(Comparator.comparing(ImageDto::getGalleryIndex));

                // The filter may have removed every image, and images.get(0) below needs at least
                // one.
                if (CollectionUtils.isNotEmpty(images)) {
                    int currentIndex = images.get(0).getGalleryIndex();
                    Map<String, ImageDto> formats = new HashMap<>();
                    for (ImageDto image : images) {
                        // When the index changes, the finished map is added and a new one is
                        // started for the new index.
                        if (currentIndex != image.getGalleryIndex()) {
                            galleryImages.add(formats);
                            formats = new HashMap<>();
                            currentIndex = image.getGalleryIndex();
                        }

                        // Two images with the same index and format share a key, so the later one
                        // replaces the earlier one.
                        formats.put(image.getFormat(), image);
                    }
                    // The loop never adds the last group itself; here it always holds at least one
                    // image because the list was non-empty.
                    if (!formats.isEmpty()) {
                        galleryImages.add(formats);
                    }
                }
            }
        }

        return galleryImages;
    }

    @Override
    @Catalogable
    @Transactional
    public <P extends AbstractProductDtoDefinition> Slice<P> getAllProductsForCurrentSiteAndCatalogVersionCode(
            final @NonNull String code,
            final @NonNull Pageable pageable,
            final @NonNull Class<P> projection) throws RequestedResourceNotFoundException {

        // Gets current site
        final CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteService.getCurrentSite();
        // Without a current site the result is null, not an empty slice.
        if (site == null) return null;

        // Only base products of the given catalog version code and site are paged; Slice.map keeps
        // the paging data and converts each entity into the projection.
        final Slice<ProductEntityDefinition> products = productRepository.findAllBaseProductsByCatalogVersionCodeAndSite(code, site, pageable);
        return products.map(it -> conversionService.convert(it, projection));
    }

    /**
     * Takes a value of product attribute and returns it.
     * <p>
     * If value is empty it tries to get this same attribute from parent of current product
     *
     * @param productEntity {@link ProductEntityDefinition}
     * @param attribute     {@link String}
     * @return {@link Object}
     */
    protected Object getProductAttribute(final ProductEntityDefinition productEntity, final String attribute) {
        // Starts from the product's own value and falls back up the base-product chain through
        // recursion. For example, a variant with an empty image collection whose base has two
        // images returns the base's two images.
        final Object value = entityService.getAttributeValue(productEntity, attribute);
        // Only null and empty collections count as missing; an empty string or a zero is returned
        // as it is.
        if (getEntityService().isEntityInstanceOf(productEntity, VariantProductEntityDefinition.class)
                && (value == null || (value instanceof Collection && ((Collection<?>) value).isEmpty()))) {
            ProductEntityDefinition baseProduct = ((VariantProductEntityDefinition) productEntity).getBaseProduct();
            // A variant without a base product ends the search and returns its own empty value.
            if (baseProduct != null) {
                return getProductAttribute(baseProduct, attribute);
            }
        }
        return value;
    }

    /**
     * Gets the given product together with all its parent products
     *
     * @param productEntity {@link ProductEntityDefinition}
     * @return Collection of parent product chain
     */
    protected Set<ProductEntityDefinition> getAllBaseProducts(final ProductEntityDefinition productEntity) {
        // Always includes the given product itself; for a variant of a variant of B the set holds
        // all three, though a HashSet keeps no chain order.
        ProductEntityDefinition currentProduct = productEntity;
        Set<ProductEntityDefinition> allBaseProducts = new HashSet<>();
        allBaseProducts.add(currentProduct);

        while (getEntityService().isEntityInstanceOf(currentProduct, VariantProductEntityDefinition.class)) {
            currentProduct = ((VariantProductEntityDefinition) currentProduct).getBaseProduct();
            // A variant whose base product is null ends the walk early.
            if (currentProduct == null) {
                break;
            }
            allBaseProducts.add(currentProduct);
        }

        return allBaseProducts;
    }

    /**
     * Overriding these getters changes the collaborator only where the getter is called;
     * isProductPurchasable and getProductAttribute read some fields directly.
     */
    public ProductService getProductService() {
        return productService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public PlatformFormattingConversionService getConversionService() {
        return conversionService;
    }
}
