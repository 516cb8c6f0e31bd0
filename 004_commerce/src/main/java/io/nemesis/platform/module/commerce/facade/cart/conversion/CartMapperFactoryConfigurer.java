/*
 * Registers Orika class maps that turn a cart entity into its cart DTOs. The abstract cart map
 * skips the entity's calculated property, copies the other properties whose names match, and then
 * sets the total unit count from the injected cart service. The full and mini cart DTOs each get
 * their own plain name-matching map with no custom step.
 */
package io.nemesis.platform.module.commerce.facade.cart.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.dto.AbstractCartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.MiniCartDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

/**
 * A {@link MapperFactoryConfigurer} for cart-related DTOs.
 * 
 */
public class CartMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "cartMapperFactoryConfigurer";

	private final CartService cartService;

	public CartMapperFactoryConfigurer(final CartService cartService) {
		this.cartService = cartService;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// Excluding calculated keeps that property from being copied onto the DTO, and byDefault
		// maps every remaining property with the same name on both sides.
		mapperFactory.classMap(CartEntityDefinition.class, AbstractCartDtoDefinition.class)
				.exclude("calculated")
				.customize(new CustomMapper<CartEntityDefinition, AbstractCartDtoDefinition>() {
					@Override
					public void mapAtoB(final CartEntityDefinition cart, final AbstractCartDtoDefinition cartData,
							final MappingContext context)
					{
						// The unit count is computed by the cart service rather than read from the
						// entity, so this mapping needs the service passed to the constructor.
						cartData.setTotalUnitCount(getCartService().getCartTotalUnitCount(cart));

					}
				}).byDefault().register();

		mapperFactory.classMap(CartEntityDefinition.class, CartDtoDefinition.class).byDefault().register();

		mapperFactory.classMap(CartEntityDefinition.class, MiniCartDtoDefinition.class).byDefault().register();

	}

	/**
	 * The anonymous custom mapper reaches the service through this getter.
	 */
	public CartService getCartService() {
		return cartService;
	}

}
