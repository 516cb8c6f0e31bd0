/*
 * Registers an Orika class map between the wishlist entry entity and WishlistEntryDto, using only
 * the default mapping, which pairs properties whose names match on both sides; no custom
 * conversion is added.
 */
package io.nemesis.platform.module.wishlist.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistEntryDto;

import ma.glasnost.orika.MapperFactory;

public class WishlistEntryMapperFactoryConfigurer implements MapperFactoryConfigurer {
    @SuppressWarnings("hiding")
    public static final String NAME = "wishlistEntryMapperFactoryConfigurer";

    @Override
    public void configure(final MapperFactory mapperFactory) {
        mapperFactory.classMap(WishlistEntryEntityDefinition.class, WishlistEntryDto.class)
            .byDefault()
            .register();
    }

}
