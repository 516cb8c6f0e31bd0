/*
 * Converts the NextDayDelivery territory delivery mode into a delivery mode DTO and checks how the
 * selected flag follows the session cart. In the first test the mode is converted as loaded, and
 * the DTO comes back unselected. In the second, the mode is first stored on a checkout info linked
 * to the session cart, and the same conversion returns a selected DTO. Both tests expect no
 * delivery cost on the DTO and need NextDayDelivery in the test data.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.TerritoryDeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class TerritoryDeliveryModeConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
{

	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "cartService")
	private CartService cartService;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "territoryDeliveryModeRepository")
	private TerritoryDeliveryModeRepository territoryDeliveryModeRepository;

	@Test
	@Transactional
	public void testConvertWithValidParametersSelectedFalse()
	{
		final TerritoryDeliveryModeEntityDefinition territoryDeliveryModeEntity = (TerritoryDeliveryModeEntityDefinition) territoryDeliveryModeRepository
				.findByCode("NextDayDelivery");

		// Fails fast if the NextDayDelivery record is absent from the test data, before any
		// conversion is attempted.
		Assert.assertNotNull(territoryDeliveryModeEntity);

		final DeliveryModeDtoDefinition result = conversionService.convert(territoryDeliveryModeEntity,
				DeliveryModeDtoDefinition.class);

		Assert.assertNotNull(result);
		Assert.assertEquals("NextDayDelivery", result.getCode());
		// Nothing links this mode to the session cart's checkout info in this test, so the flag is
		// expected to be false.
		Assert.assertFalse(result.isSelected());
		// Conversion alone leaves the delivery cost null, and the second test expects the same.
		Assert.assertNull(result.getDeliveryCost());
	}

	@Test
	@Transactional
	public void testConvertWithValidParametersSelectedTrue()
	{
		final TerritoryDeliveryModeEntityDefinition territoryDeliveryModeEntity = (TerritoryDeliveryModeEntityDefinition) territoryDeliveryModeRepository
				.findByCode("NextDayDelivery");

		Assert.assertNotNull(territoryDeliveryModeEntity);

		final CartEntityDefinition cartEntity = cartService.getSessionCart();
		// The checkout info is created through entityService and given references to both the
		// delivery mode and the session cart.
		final CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
		checkoutInfo.setDeliveryMode(territoryDeliveryModeEntity);
		checkoutInfo.setCart(cartEntity);
		// The checkout info is persisted before the cart is pointed at it, and both sides of the
		// cart link are set so the relation can be reached from either entity.
		entityService.persist(checkoutInfo);
		cartEntity.setCheckoutInfo(checkoutInfo);
		entityService.persist(cartEntity);

		final DeliveryModeDtoDefinition result = conversionService.convert(territoryDeliveryModeEntity,
				DeliveryModeDtoDefinition.class);

		Assert.assertNotNull(result);
		Assert.assertEquals("NextDayDelivery", result.getCode());
		// Once the session cart's checkout info holds this mode, the same conversion reports it as
		// selected.
		Assert.assertTrue(result.isSelected());
		Assert.assertNull(result.getDeliveryCost());
	}
}
