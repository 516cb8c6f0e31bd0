/*
 * Converts an unsaved cart into a DTO of delivery entry groups and checks the delivery item count.
 * The cart has two entries for the same catalog product. Entry 1 has quantity 1 and no pickup
 * store. Entry 2 has quantity 3 and a pickup store. The expected count of 1 equals the quantity of
 * entry 1 alone, so the entry with a pickup store must not be counted as a delivery item.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.entity.location.StoreEntity;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntryEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CheckoutInfoEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDeliveryCartEntryGroupsDtoDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class DeliveryOrderEntryGroupsConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;

	@Test
	@Transactional
	public void testPopulateWithValidParameter() {
		// Product "10001-S" in the "Staged" version of the "polarClothes" catalog must exist in
		// the test data. Both entries point at this same product.
		final ProductEntityDefinition productEntity = (ProductEntityDefinition) productRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-S", catalogVersionRepository
						.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		// The cart is built with constructors and never saved. It gets an empty checkout info and
		// USD currency before any entries are attached.
		final CartEntityDefinition cartEntity = new CartEntity();
		cartEntity.setCheckoutInfo(new CheckoutInfoEntity());
		cartEntity.setCurrency(Monetary.getCurrency("USD"));

		final CartEntryEntityDefinition cartEntryEntity1 = new CartEntryEntity();
		cartEntryEntity1.setCart(cartEntity);
		// Entry 1 is one unit at 10 USD, so its subtotal and total are both 10.
		cartEntryEntity1.setSubtotal(Money.of(10, "USD"));
		cartEntryEntity1.setTotalAmount(Money.of(10, "USD"));
		cartEntryEntity1.setQuantity(1L);
		// A null pickup store is what sets this entry apart from entry 2.
		cartEntryEntity1.setPickupStore(null);
		cartEntryEntity1.setEntity(productEntity);
		cartEntryEntity1.setEntryNumber(1);

		final CartEntryEntityDefinition cartEntryEntity2 = new CartEntryEntity();
		cartEntryEntity2.setCart(cartEntity);
		// Entry 2 is three units at 5 USD each, giving a total of 15.
		cartEntryEntity2.setSubtotal(Money.of(5, "USD"));
		cartEntryEntity2.setTotalAmount(Money.of(15, "USD"));
		cartEntryEntity2.setQuantity(3L);
		// A bare store instance is enough to mark the entry for pickup. None of its fields are
		// set.
		cartEntryEntity2.setPickupStore(new StoreEntity());
		cartEntryEntity2.setEntity(productEntity);
		cartEntryEntity2.setEntryNumber(2);

		final List<CartEntryEntityDefinition> cartEntries = new ArrayList<CartEntryEntityDefinition>();
		cartEntries.add(cartEntryEntity1);
		cartEntries.add(cartEntryEntity2);
		// The entries list is attached only after both entries point back to the cart.
		cartEntity.setEntries(cartEntries);

		final OrderDeliveryCartEntryGroupsDtoDefinition targetDto = conversionService.convert(cartEntity,
				OrderDeliveryCartEntryGroupsDtoDefinition.class);

		Assert.assertNotNull(targetDto);
		Assert.assertNotNull(targetDto.getDeliveryOrderGroups());
		// Expected 1 is entry 1's quantity. If entry 2 were counted as well, the value would be 1
		// + 3 = 4.
		Assert.assertEquals(1, targetDto.getDeliveryItemsQuantity());
	}
}
