/*
 * Runs the same cart scenario as the fixed-price test, this time for product 10001-XS and the
 * promotion code 10-percent-off. One unit is added, then a second unit of the same SKU, then the
 * entry is reduced to one and finally set to zero. After every step the cart totals and the
 * promotion result repository are re-read. Without activation the repository must stay empty and
 * the prices scale linearly with quantity. With activation, a single result is expected to be
 * POTENTIAL at one unit and FIRED at two, and the discounted total must appear only while it is
 * FIRED.
 */
package io.nemesis.platform.module.promotion.core.product;

import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.UpdateCartEntryRequestDto;
import io.nemesis.platform.module.promotion.AbstractPromotionModuleIntegrationTest;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionResultRepository;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * The superclass supplies activatePromotion and the request-building helpers. The session cart and
 * the promotion result table are expected to be empty when each test starts.
 */
public class ProductPercentageDiscountPromotionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

    /**
     * Beans are resolved by name, so the test context must expose cartFacade, cartService and
     * promotionResultRepository under exactly these names.
     */
    @Resource(name = "cartFacade")
    private CartFacade cartFacade;
    @Resource(name = "cartService")
    private CartService cartService;
    @Resource(name = "promotionResultRepository")
    private PromotionResultRepository promotionResultRepository;

    @Test
    @Transactional
    public void testBasicPromotionFlowWithInactivePromotion() {

        // Precondition check: any existing promotion result would fail the test before the cart is
        // modified.
        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // cart is empty
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        // add 1 product
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-XS"))));
        // get(0) is the modification for the single requested entry, and quantityAdded must be the
        // one unit requested.
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        // promotion does not exist
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // Without an active promotion, one unit of 10001-XS gives a total of 100 and a subtotal of
        // 125. comparesEqualTo compares the Money values via compareTo.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(100, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(125, "USD")));

        // add 1 of the same product
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-XS"))));
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        // promotion does not exist - any other
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // both items are in a single cart entry
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // The second unit merges into the existing entry, so both figures double: 2 × 100 = 200
        // and 2 × 125 = 250.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(200, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(250, "USD")));

        // change quantity to 1
        List<CartModificationDtoDefinition> updateCmds =
            cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 1L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
            // The signed change from 2 units down to 1 is 1 − 2 = −1.
            Assert.assertEquals(-1, updateCmd.getQuantityAdded());

        // no promotions found
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // One unit again restores the single-item values of 100 and 125.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(100, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(125, "USD")));

        // change quantity to 0
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        updateCmd = updateCmds.get(0);
            // Setting the quantity to 0 reports quantity 0, and the entry is then gone from the
            // cart.
            Assert.assertEquals(0, updateCmd.getQuantity());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // An empty cart must have zero total and zero subtotal in USD.
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    }

    @Test
    @Transactional
    @Ignore("Rule does not respective potentialQuantity and activeQuantity")
    public void testPromotionBasicFlowWithActivePromotion() {

        // Activates the promotion whose code the result assertions check. Activation alone must
        // not create a result row.
        activatePromotion("10-percent-off");

        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // cart is empty
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        // add 1 product
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-XS"))));
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        // promotion is potential
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("10-percent-off", results.get(0).getPromotion().getCode());
        // With one unit the single result is POTENTIAL, and total and subtotal both stay at the
        // undiscounted 100.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());

        // cart is not changed
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        Assert.assertEquals(Long.valueOf(1), cartService.getSessionCart().getEntries().iterator().next().getQuantity());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(100, "USD")));
        MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(100, "USD")));

        // add second one from the same product
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-XS"))));
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("10-percent-off", results.get(0).getPromotion().getCode());
        // The second unit flips that same result to FIRED instead of adding a new row.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());

        // cart now has 1 entry
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        Assert.assertEquals(Long.valueOf(2), cartService.getSessionCart().getEntries().iterator().next().getQuantity());
        // A fired ten-percent discount on two units gives 2 × 100 = 200, minus 20, so the total
        // and subtotal both equal 180.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(180, "USD")));
        MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(180, "USD")));

        // change quantity to 1
        List<CartModificationDtoDefinition> updateCmds =
            cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 1L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
            // Reducing from 2 to 1 reports quantityAdded of −1.
            Assert.assertEquals(-1, updateCmd.getQuantityAdded());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("10-percent-off", results.get(0).getPromotion().getCode());
        // Below two units the same result reverts to POTENTIAL, and the price returns to the
        // undiscounted 100.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());

        // cart now has 1 item
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        Assert.assertEquals(Long.valueOf(1), cartService.getSessionCart().getEntries().iterator().next().getQuantity());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(100, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(100, "USD")));

        // change quantity to 0
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        updateCmd = updateCmds.get(0);
            Assert.assertEquals(0, updateCmd.getQuantity());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // Removing the entry also removes the promotion result, so no rows remain.
        Assert.assertEquals(0, results.size());

        // The cart ends with no entries and zero USD for both amounts.
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    }
}
