/*
 * Registers Orika class maps that turn incoming cart entry request DTOs into cart entry request
 * definitions, resolving codes into entities along the way. For a plain request, the purchasable
 * is fetched by its entity type name and code. Its unit comes from an explicit unit code or is
 * derived from the product, walking from a variant to its base product when the variant has none.
 * For a pickup request, the pickup store is looked up by code. Cart entry entities are also mapped
 * to request definitions by same-named properties.
 */
package io.nemesis.platform.module.commerce.facade.order;

import io.micrometer.core.instrument.util.StringUtils;
import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.location.StoreRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.PickupStoreCartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.facade.order.conversion.CartEntryGroupsDtoMapperFactoryConfigurerSupport;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PickupStoreCartEntryRequestDtoDefinition;

import java.util.Collections;
import java.util.Optional;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

/**
 * Converters and populators factory.
 *
 */
public class CreateCartEntryRequestMapperFactoryConfigurer extends CartEntryGroupsDtoMapperFactoryConfigurerSupport
        implements MapperFactoryConfigurer {

    public static final String NAME = "createCartEntryRequestDtoMapperFactoryConfigurer";

    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "storeRepository")
    private StoreRepository storeRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Override
    public void configure(MapperFactory mapperFactory) {


        // Pairs the properties whose names match between the cart entry entity and the request
        // definition.
        mapperFactory.classMap(CartEntryEntityDefinition.class, CartEntryRequestDefinition.class)
                .byDefault().register();

        /*
         * Cart Entry Request
         */
        mapperFactory
                .classMap(CartEntryRequestDtoDefinition.class, CartEntryRequestDefinition.class)
                .customize(new CustomMapper<CartEntryRequestDtoDefinition, CartEntryRequestDefinition>() {
                    @Override
                    public void mapAtoB(CartEntryRequestDtoDefinition cartEntryRequestDto, CartEntryRequestDefinition cartEntryRequest,
                            MappingContext context) {
                        super.mapAtoB(cartEntryRequestDto, cartEntryRequest, context);

                        // Quantity is copied explicitly, in addition to whatever default mapping
                        // applies.
                        cartEntryRequest.setQuantity(cartEntryRequestDto.getQuantity());

                        // When the DTO names no entity type, the lookup falls back to the entity
                        // named product.
                        final String entityName = Optional.ofNullable(cartEntryRequestDto.getEntityName()).orElse("product");
                        AbstractPurchasableEntityDefinition purchasable = null;
                        try {
                            // The entity is matched on its code attribute and cast to a
                            // purchasable, so a found entity of another kind fails with a
                            // ClassCastException that the catch below does not handle.
                            purchasable = (AbstractPurchasableEntityDefinition) entityService.getEntityByAttributeValue(entityName,
                                    Collections.singletonMap("code", cartEntryRequestDto.getEntityCode()));
                            
                            cartEntryRequest.setEntity(purchasable);
                        } catch (NoResultException nrex) {
                            // A missing entity becomes an IllegalArgumentException naming both the
                            // type and the code, for example type product with code P1.
                            throw new IllegalArgumentException("Add to cart failed! Cannot find entity of type " + entityName + " with code: "
                                    + cartEntryRequestDto.getEntityCode());
                        }
                        
                        UnitEntityDefinition unit = null;
                        // An explicit unit code takes precedence, and the product's own unit is
                        // then not consulted at all.
                        if (StringUtils.isNotEmpty(cartEntryRequestDto.getUnitCode())) {
                            unit = (UnitEntityDefinition) unitRepository.findByCode(cartEntryRequestDto.getUnitCode());
                        } else if (entityService.isEntityInstanceOf(cartEntryRequest.getEntity(), ProductEntityDefinition.class)) {
                            // Only products get a derived unit; any other purchasable sent without
                            // a unit code is left with a null unit.
                            unit = getProductUnit((ProductEntityDefinition) cartEntryRequest.getEntity());
                        }

                        // The unit is always set here, so a null result overwrites any unit the
                        // default mapping may have filled in.
                        cartEntryRequest.setUnit(unit);

                    }
                }).byDefault().register();

        /*
         * Pickup Store Cart Entry Request
         */
        mapperFactory
                .classMap(PickupStoreCartEntryRequestDtoDefinition.class, PickupStoreCartEntryRequestDefinition.class)
                .customize(new CustomMapper<PickupStoreCartEntryRequestDtoDefinition, PickupStoreCartEntryRequestDefinition>() {
                    @Override
                    public void mapAtoB(PickupStoreCartEntryRequestDtoDefinition pickupStoreCartEntryRequestDto,
                            PickupStoreCartEntryRequestDefinition pickupStoreCartEntryRequest,
                            MappingContext context) {
                        super.mapAtoB(pickupStoreCartEntryRequestDto, pickupStoreCartEntryRequest, context);
                        // The store code from the DTO is resolved to a store entity by code and
                        // cast to the store type.
                        pickupStoreCartEntryRequest.setPickupStore((StoreEntityDefinition)storeRepository.findByCode(pickupStoreCartEntryRequestDto.getPickupStoreCode()));
                    }
                }).byDefault().register();
    }

    /**
     * Resolves a product's unit recursively: a product with its own unit returns it, and a variant
     * without one defers to its base product, repeating up the chain. Example: a variant with no
     * unit whose base product has unit piece yields piece. A non-variant product without a unit
     * yields null.
     */
    public UnitEntityDefinition getProductUnit(final ProductEntityDefinition productEntity) {
        if (productEntity.getUnit() == null
                && entityService.isEntityInstanceOf(productEntity, VariantProductEntityDefinition.class)) {
            // The variant is unproxied before the cast so that a lazily loaded proxy can be cast
            // to the variant type.
            return getProductUnit(((VariantProductEntityDefinition) entityService.initializeAndUnproxy(productEntity)).getBaseProduct());
        }
        return productEntity.getUnit();
    }

    public UnitRepository getUnitRepository() {
        return unitRepository;
    }

    public ProductRepository getProductRepository() {
        return productRepository;
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
