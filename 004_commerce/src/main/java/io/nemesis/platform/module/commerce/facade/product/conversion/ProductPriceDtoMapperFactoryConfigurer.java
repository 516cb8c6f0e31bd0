/*
 * Registers one Orika class map that fills product price DTOs, copying properties by name and then
 * looking up a price and setting purchasability. When no price exists, an active product with an
 * end time is marked biddable with a countdown in seconds.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Optional;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.apache.commons.collections4.CollectionUtils;

/**
 * {@link MapperFactoryConfigurer} implementation for {@link ProductEntityDefinition} to {@link ProductPriceDtoDefinition}
 * objects.
 */
public class ProductPriceDtoMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "productPriceDataMapperFactoryConfigurer";

    private ProductService productService;

    private final PriceService priceService;

    private EntityService entityService;

    public ProductPriceDtoMapperFactoryConfigurer(final EntityService entityService,
                                                  final ProductService productService,
                                                  final PriceService priceService) {
        this.entityService = entityService;
        this.productService = productService;
        this.priceService = priceService;
    }

    @Override
    public void configure(final MapperFactory mapperFactory) {

        // ProductDO -> ProductPriceDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductPriceDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductPriceDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductPriceDtoDefinition target,
                                        final MappingContext context) {

                        // A product whose variant collection is null or empty uses its own price;
                        // one with variants uses the lowest price from the price service.
                        Optional<PriceEntityDefinition> priceEntity;
                        if (CollectionUtils.isEmpty(source.getVariants())) {
                            priceEntity = getPriceService().getPrice(source);
                        } else {
                            priceEntity = getPriceService().getLowestPrice(source);
                        }

                        // Purchasability is set whether or not a price is found.
                        target.setPurchasable(getProductService().isPurchasable(source));

                        if (priceEntity.isPresent()) {
                            target.setPrice(priceEntity.get().getAmount());
                        } else if (getEntityService().isEntityActive(source) && source.getActiveTo() != null) {

                            // Reached only when there is no price and the product is active with
                            // an end time. For example, an activeTo one hour from now gives a
                            // timeout of 3600, and an end time already passed gives a negative
                            // number. LocalDateTime.now() uses the JVM default time zone.
                            target.setBiddable(Boolean.TRUE);
                            target.setBiddableTimeout(
                                    ChronoUnit.SECONDS.between(LocalDateTime.now(), source.getActiveTo()));
                        }
                    }
                })
                .byDefault()
                .register();
    }

    public PriceService getPriceService() {
        return priceService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public ProductService getProductService() {
        return productService;
    }
}
