/*
 * Integration tests that change the session cart through the cart facade and check how an
 * order-threshold promotion that changes the delivery mode reacts. Each test adds product 10001-M
 * one unit at a time, then lowers the quantity through entry updates. After every step it reads
 * all stored promotion results and the cart amounts. With the promotion active, the single result
 * moves from none to POTENTIAL to FIRED as the cart grows and back again as it shrinks, and a
 * fired result sets the cart's delivery mode. Each test runs in its own transaction, which
 * Spring's test support rolls back by default, so activation and threshold changes do not carry
 * over to the next test.
 */
package io.nemesis.platform.module.promotion.core.order;

import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryUpdateRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.UpdateCartEntryRequestDto;
import io.nemesis.platform.module.promotion.AbstractPromotionModuleIntegrationTest;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdChangeDeliveryModePromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionResultRepository;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.comparesEqualTo;

/**
 * The facade makes cart changes, the service reads the resulting session cart, and the repository
 * counts stored promotion results. These three beans are the only per-test collaborators kept in
 * fields.
 */
public class OrderThresholdChangeDeliveryModePromotionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

    @Resource(name = "cartFacade")
    private CartFacade cartFacade;

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "promotionResultRepository")
    private PromotionResultRepository promotionResultRepository;

    /**
     * Never calls activatePromotion, so the promotion stays as loaded. No result is expected at
     * any quantity, even at subtotal 240, which yields a POTENTIAL result once the promotion is
     * activated in the next test.
     */
    @Test
    @Transactional
    public void testBasicPromotionFlowWithInactivePromotion() {
        // Starting checks: no stored promotion result and an empty session cart. Every later count
        // therefore reflects only this test's own steps.
        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        //add product1 - qty 1
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        // One unit of 10001-M gives total 95 and subtotal 120. Each further unit adds the same 95
        // and 120, so two units give 190 and 240.
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // comparesEqualTo uses compareTo, so amounts equal in value but stored with a different
        // scale still match.
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(95, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(120, "USD")));

        //add product1 - qty 1 -> inactive promotion, no result
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        // Adding the same product again raises the quantity of the existing entry instead of
        // creating a second one, so the entry count stays 1.
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(190, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(240, "USD")));

        //change product1 qty to 1
        List<CartModificationDtoDefinition> updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 1L))));
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());
        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
        // Going from quantity 2 to 1 reports quantityAdded as the signed difference, -1. The
        // amounts fall back to one unit's 95 and 120.
        Assert.assertEquals(-1L, updateCmd.getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(95, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(120, "USD")));

        //change product1 qty to 0 -> no promo is fired
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());
        updateCmd = updateCmds.get(0);
        // Setting quantity 0 removes the entry. The modification reports quantity 0, the cart has
        // no entries, and both amounts are 0.
        Assert.assertEquals(0, updateCmd.getQuantity());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(0, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(0, "USD")));
    }

    @Test
    @Transactional
    public void testBasicPromotionFlowWithActivePromotion() {
        // The promotion is switched on before any cart change, so every recalculation below sees
        // it active.
        activatePromotion("free-next-day-delivery-for-order-bigger-than-a-hundred");

        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        //add product1 - qty 1
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // One unit at subtotal 120 stores no result yet, so this amount is below the limit that
        // creates a POTENTIAL result.
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(95, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(120, "USD")));

        //add product1 - qty 1 -> potential breakpoint
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // At subtotal 240 exactly one POTENTIAL result exists, and it is tied to this promotion's
        // code.
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(190, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(240, "USD")));
        // Checkout info is still null, so a POTENTIAL result leaves the delivery mode untouched.
        Assert.assertNull(cartService.getSessionCart().getCheckoutInfo());

        //add product1 - qty 1 -> still potential breakpoint
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // At subtotal 360 the count stays at 1 rather than growing with each recalculation, and
        // the type is still POTENTIAL.
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(285, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(360, "USD")));
        Assert.assertNull(cartService.getSessionCart().getCheckoutInfo());

        //add product1 - qty 1 -> fired breakpoint
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        // At four units (subtotal 480, total 380) the same single result turns FIRED.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(380, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(480, "USD")));
        // A FIRED result gives the cart checkout info whose delivery mode is
        // next-day-free-delivery. If checkout info were null, this line would throw instead of
        // failing the assertion.
        Assert.assertEquals("next-day-free-delivery", cartService.getSessionCart().getCheckoutInfo().getDeliveryMode().getCode());

        //change product1 qty to 2 -> fired below breakpoint
        List<CartModificationDtoDefinition> updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 2L))));
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());
        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
        // Going from 4 units to 2 reports quantityAdded as -2. The subtotal drops to 240 and the
        // result goes back to POTENTIAL, while checkout info is not asserted after this step.
        Assert.assertEquals(-2L, updateCmd.getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(190, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(240, "USD")));

        //change product1 qty to 0 -> no promo is fired
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());
        updateCmd = updateCmds.get(0);
        Assert.assertEquals(0, updateCmd.getQuantity());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // Emptying the cart also removes the result, so the count goes to 0 instead of staying
        // POTENTIAL as it did at two units.
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(0, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(0, "USD")));
    }

    /**
     * Repeats the active-promotion sequence after setting both thresholds explicitly. Each
     * asserted count, type and amount matches the previous test.
     */
    @Test
    @Transactional
    public void testAddThreeTimesProductOneByOne() {
        activatePromotion("free-next-day-delivery-for-order-bigger-than-a-hundred");

        //change thresholds
        OrderThresholdChangeDeliveryModePromotionEntityDefinition promo = (OrderThresholdChangeDeliveryModePromotionEntityDefinition) getPromotionRepository().findByCode("free-next-day-delivery-for-order-bigger-than-a-hundred");
        // Checked against the subtotals asserted below: 120 is under 150, 240 and 360 lie between
        // 150 and 380, and 480 is above 380. That matches none, POTENTIAL, POTENTIAL, FIRED.
        promo.setPotentialSubtotalThreshold(Money.of(150, "USD"));
        promo.setActiveSubtotalThreshold(Money.of(380, "USD"));
        // The new thresholds are merged before the first addToCart, because results are
        // recalculated on each cart change and only the stored values apply.
        getEntityService().merge(promo);

        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        //add product1 - qty 1
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // One unit leaves the subtotal at 120, below the potential threshold of 150, so no result
        // is stored.
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(95, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(120, "USD")));

        //add product1 - qty 1 -> potential breakpoint
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // Subtotal 240 is at or above 150 but below 380, giving one POTENTIAL result.
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(190, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(240, "USD")));

        //add product1 - qty 1 -> still potential breakpoint
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(285, "USD")));
        // Subtotal 360 is still below the active threshold of 380, so the result stays POTENTIAL.
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(360, "USD")));

        //add product1 - qty 1 -> fired breakpoint
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(380, "USD")));
        // Subtotal 480 exceeds 380, so the result becomes FIRED and the next-day-free-delivery
        // mode is set. Total 380 here equals the active threshold exactly.
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(480, "USD")));
        Assert.assertEquals("next-day-free-delivery", cartService.getSessionCart().getCheckoutInfo().getDeliveryMode().getCode());

        //change product1 qty to 2 -> fired below breakpoint
        List<CartModificationDtoDefinition> updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 2L))));
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());
        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
        // Reducing from 4 units to 2 reports -2 and brings the subtotal back to 240, inside the
        // potential band of 150 to 380.
        Assert.assertEquals(-2L, updateCmd.getQuantityAdded());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("free-next-day-delivery-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(190, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(240, "USD")));

        //change product1 qty to 0 -> no promo is fired
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());
        updateCmd = updateCmds.get(0);
        Assert.assertEquals(0, updateCmd.getQuantity());
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // With the cart empty, the subtotal of 0 is below both thresholds and no result remains.
        Assert.assertEquals(0, results.size());
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(), comparesEqualTo(Money.of(0, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(), comparesEqualTo(Money.of(0, "USD")));
    }

}
