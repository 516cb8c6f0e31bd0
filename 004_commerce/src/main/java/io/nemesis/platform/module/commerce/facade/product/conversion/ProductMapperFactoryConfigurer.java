/*
 * Registers Orika class maps from the product entity, plus the unit and manufacturer entities, to
 * the many partial product DTOs, each covering one concern. Those concerns are URL, basic data,
 * thumbnail URL, stock, discount, variant options, dynamic attributes and breadcrumbs. Most maps
 * copy same-named properties with byDefault() and add a CustomMapper that calls an injected
 * service for values the entity does not hold directly. The custom mappers reach those services
 * through the public getters, except the discount mapper, which reads its field. The
 * variant-options mapper maps nested variants through the CustomMapper's own mapperFacade, so its
 * output depends on the VariantOptionDtoDefinition mapping the factory holds.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.resolver.UrlResolver;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.facade.breadcrumb.BreadcrumbBuilder;
import io.nemesis.platform.facade.breadcrumb.dto.AbstractBreadcrumbableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractDescriptionableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractImageableDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ManufacturerEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.facade.product.dto.ManufacturerDto;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductDiscountDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductDynamicAttributesDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductStockDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductUrlDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductVariantOptionsDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.StockDto;
import io.nemesis.platform.module.commerce.facade.product.dto.UnitDto;
import io.nemesis.platform.module.commerce.facade.product.dto.UrlProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.VariantOptionDtoDefinition;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.money.MonetaryAmount;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.apache.commons.collections4.CollectionUtils;

/**
 * {@link MapperFactoryConfigurer} implementation for converting {@link ProductEntityDefinition}
 * to multiple Products related *DTO data objects.
 */
public class ProductMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "productMapperFactoryConfigurer";

    /**
     * Turns the product thumbnail media into the view URL stored on imageable DTOs.
     */
    private final FileStorageService fileStorageService;
    /**
     * Produces the URL string that the ProductUrlDtoDefinition map sets.
     */
    private final UrlResolver<ProductEntityDefinition> urlResolver;
    private final EntityService entityService;
    /**
     * Provides the current currency in which the discount total is computed.
     */
    private final CommerceI18NService i18nService;
    /**
     * Provides both the total stock level and the stock status that fill a new StockDto.
     */
    private final StockService stockService;
    /**
     * Looks up either the product's own price or its lowest price, depending on whether the
     * product has variants.
     */
    private final PriceService priceService;
    private final DiscountService discountService;
    /**
     * Builds the breadcrumb trail for breadcrumbable DTOs from the product.
     */
    private final BreadcrumbBuilder<ProductEntityDefinition> breadcrumbBuilder;

    public ProductMapperFactoryConfigurer(final FileStorageService fileStorageService,
                                          final UrlResolver<ProductEntityDefinition> urlResolver,
                                          final EntityService entityService,
                                          final CommerceI18NService i18nService,
                                          final StockService stockService,
                                          final PriceService priceService,
                                          final DiscountService discountService,
                                          final BreadcrumbBuilder<ProductEntityDefinition> breadcrumbBuilder) {

        this.fileStorageService = fileStorageService;
        this.urlResolver = urlResolver;
        this.entityService = entityService;
        this.i18nService = i18nService;
        this.stockService = stockService;
        this.priceService = priceService;
        this.discountService = discountService;
        this.breadcrumbBuilder = breadcrumbBuilder;
    }

    @Override
    public void configure(final MapperFactory mapperFactory) {

        // UnitDO -> UnitDTO
        mapperFactory
                .classMap(UnitEntityDefinition.class, UnitDto.class)
                .byDefault()
                .register();

        // ProductDO -> ProductUrlDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductUrlDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductUrlDtoDefinition>() {

                    // This map has no byDefault(), so the resolved URL is the only value it
                    // copies.
                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductUrlDtoDefinition target,
                                        final MappingContext context) {

                        target.setUrl(getUrlResolver().resolve(source));
                    }
                })
                .register();


        // This map and the other maps with no customizer copy properties by name only, with no
        // extra logic.
        mapperFactory
                .classMap(ProductEntityDefinition.class, UrlProductDtoDefinition.class)
                .byDefault()
                .register();

        mapperFactory
                .classMap(ProductEntityDefinition.class, AbstractDescriptionableDtoDefinition.class)
                .byDefault()
                .register();

        // ProductDO -> ProductBasicDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductBasicDtoDefinition.class)
                .exclude("variantType")
                .customize(new CustomMapper<ProductEntityDefinition, ProductBasicDtoDefinition>() {

                    // variantType is excluded from the automatic copy because the entity holds an
                    // object and the DTO holds its code. This step copies the code and leaves the
                    // DTO field unset when the product has no variant type.
                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductBasicDtoDefinition target,
                                        final MappingContext context) {

                        if (source.getVariantType() != null) {

                            target.setVariantType(source.getVariantType().getCode());
                        }
                    }
                })
                .byDefault()
                .register();

        // ProductDO -> AbstractImageableDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, AbstractImageableDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, AbstractImageableDtoDefinition>() {

                    // This map also has no byDefault(), so imageUrl is the only value set, and a
                    // product without a thumbnail leaves it unset.
                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final AbstractImageableDtoDefinition target,
                                        final MappingContext context) {

                        final MediaEntityDefinition thumbnail = source.getThumbnail();

                        if (thumbnail != null) {

                            target.setImageUrl(getFileStorageService().resolveMediaViewUrl(thumbnail));
                        }
                    }
                })
                .register();

        mapperFactory
                .classMap(ProductEntityDefinition.class, AbstractCategorizableDtoDefinition.class)
                .byDefault()
                .register();

        // ProductDO -> ProductStockDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductStockDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductStockDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductStockDtoDefinition target,
                                        final MappingContext context) {

                        // A new StockDto is built on every mapping, replacing any stock already on
                        // the target.
                        final StockDto stockDto = new StockDto();
                        stockDto.setStockLevel(getStockService().getTotalStockLevelAmount(source));
                        stockDto.setStockLevelStatus(getStockService().getStockLevelStatusForEntity(source));


                        target.setStock(stockDto);
                    }
                })
                .byDefault()
                .register();

        // ProductDO -> ProductDiscountDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductDiscountDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductDiscountDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductDiscountDtoDefinition target,
                                        final MappingContext context) {

                        // A product whose variant collection is null or empty uses its own price.
                        // A product with variants asks the price service for its lowest price
                        // instead.
                        Optional<PriceEntityDefinition> info;
                        if (CollectionUtils.isEmpty(source.getVariants())) {
                            info = getPriceService().getPrice(source);
                        } else {
                            info = getPriceService().getLowestPrice(source);
                        }

                        // Without a price no discount fields are set at all, even if a discount
                        // exists for the product.
                        if (!info.isPresent()) {
                            return;
                        }
                        // The discount service is read from the field here, not through
                        // getDiscountService(), so overriding that getter does not affect this
                        // step.
                        final MonetaryAmount discountValue = discountService
                                .getTotalDiscountAmountForEntity(source,
                                        getI18nService().getCurrentCurrency());

                        // A zero or negative total leaves both fields unset. For example, a price
                        // of 100 EUR and a discount of 15 EUR give a discount of 15 and a
                        // discounted price of 85. MonetaryAmount.subtract requires the price to be
                        // in the current currency, otherwise it throws.
                        if (discountValue.isPositive()) {
                            target.setDiscount(discountValue);
                            target.setDiscountedPrice(info.get().getAmount()
                                    .subtract(discountValue));
                        }
                    }
                })
                .byDefault()
                .register();

        // ProductDO -> ProductVariantOptionsDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductVariantOptionsDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductVariantOptionsDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductVariantOptionsDtoDefinition target,
                                        final MappingContext context) {

                        // Fill in all Variants of current Level
                        if (CollectionUtils.isNotEmpty(source.getVariants())) {

                            // Each direct variant becomes one option, in the iteration order of
                            // the variants collection, mapped through whatever mapping the factory
                            // holds for VariantOptionDtoDefinition.
                            final List<VariantOptionDtoDefinition> variantOptions = source.getVariants().stream()
                                    .map(variantProductEntity -> mapperFacade
                                            .map(variantProductEntity, VariantOptionDtoDefinition.class))
                                    .collect(Collectors.toList());

                            target.setVariantOptions(variantOptions);
                        }

                        // Walk up in Variant Product and fill data for all Variant Products above
                        ProductEntityDefinition currentProduct = source;
                        // Each pass moves one level up and overwrites the earlier values. For S, a
                        // variant of B1, which is a variant of R: pass one sets variantType to
                        // B1's type and selected to S. Pass two sets variantType to R's type and
                        // selected to B1. The loop ends at R. A null variant type keeps the
                        // previous value.
                        while (getEntityService().isEntityInstanceOf(currentProduct, VariantProductEntityDefinition.class)) {

                            final VariantProductEntityDefinition variantProduct =
                                    (VariantProductEntityDefinition) getEntityService().initializeAndUnproxy(currentProduct);

                            // Load next Product
                            currentProduct = variantProduct.getBaseProduct();

                            // Fill in Variant Type
                            if (currentProduct.getVariantType() != null) {
                                // Reached only after moving up, so this is the base product's
                                // variant type, not the source's; the excluded automatic copy
                                // never sets it.
                                target.setVariantType(currentProduct.getVariantType().getCode());
                            }

                            // Fill in Selected Variant
                            target.setSelected(mapperFacade.map(variantProduct, VariantOptionDtoDefinition.class));
                        }
                    }
                })
                .exclude("variantType")
                .byDefault()
                .register();

        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductDynamicAttributesDtoDefinition.class)
                .byDefault()
                .register();

        // ProductDO -> AbstractBreadcrumbableDtoDefinition
        mapperFactory
                .classMap(ProductEntityDefinition.class, AbstractBreadcrumbableDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, AbstractBreadcrumbableDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final AbstractBreadcrumbableDtoDefinition target,
                                        final MappingContext context) {

                        // Breadcrumbs are computed fresh from the product on each mapping and
                        // replace any the target already holds.
                        target.setBreadcrumbs(getBreadcrumbBuilder().getBreadcrumbs(source));
                    }
                })
                .byDefault()
                .register();

        mapperFactory
                .classMap(ManufacturerEntityDefinition.class, ManufacturerDto.class)
                .byDefault()
                .register();
    }

    /**
     * The custom mappers call these getters rather than the fields, so a subclass that overrides
     * one changes the service used when mapping.
     */
    public CommerceI18NService getI18nService() {
        return i18nService;
    }

    public StockService getStockService() {
        return stockService;
    }

    public FileStorageService getFileStorageService() {
        return fileStorageService;
    }

    public UrlResolver<ProductEntityDefinition> getUrlResolver() {
        return urlResolver;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public PriceService getPriceService() {
        return priceService;
    }

    public DiscountService getDiscountService() {
        return discountService;
    }

    public BreadcrumbBuilder<ProductEntityDefinition> getBreadcrumbBuilder() {
        return breadcrumbBuilder;
    }
}
