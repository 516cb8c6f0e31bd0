/*
 * Registers the Orika class maps that turn wishlist entities into WishlistDto and product entities
 * into WishlistDetailsProductDtoDefinition. Both maps use the default name-matched property
 * mapping. The wishlist map also adds a custom step that fills the share URL, so this configurer
 * needs a SiteService at construction time.
 */
package io.nemesis.platform.module.wishlist.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDetailsProductDtoDefinition;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.apache.commons.lang3.BooleanUtils;

public class WishlistMapperFactoryConfigurer implements MapperFactoryConfigurer {
    @SuppressWarnings("hiding")
    public static final String NAME = "wishlistMapperFactoryConfigurer";

    /**
     * Builds the absolute share URL in the custom wishlist mapping step.
     */
    private SiteService siteService;

    public WishlistMapperFactoryConfigurer(final SiteService siteFacade) {
        this.siteService = siteFacade;
    }

    @Override
    public void configure(final MapperFactory mapperFactory) {
        mapperFactory.classMap(WishlistEntityDefinition.class, WishlistDto.class)
            .customize(new CustomMapper<WishlistEntityDefinition, WishlistDto>() {
                @Override
                public void mapAtoB(WishlistEntityDefinition source,
                        WishlistDto target,
                        MappingContext context) {
                    // BooleanUtils.isTrue treats null like false, so only a wishlist flagged
                    // publicly accessible gets a share URL from this step; for any other wishlist
                    // this step leaves shareUrl untouched. For code "abc" the path passed to the
                    // site service is "wishlist/abc".
                    if (BooleanUtils.isTrue(source.isPubliclyAccessible())) {
                        target.setShareUrl(WishlistMapperFactoryConfigurer.this.siteService
                            .getAbsoluteUrl("wishlist/" + source.getCode(), null, true, true, true));
                    }
                }
            })
            .byDefault()
            .register();

        // The wishlist entry DTO holds its product as this type, so this map is what lets nested
        // products convert by matching property names.
        mapperFactory.classMap(ProductEntityDefinition.class, WishlistDetailsProductDtoDefinition.class)
            .byDefault()
            .register();
    }
}
