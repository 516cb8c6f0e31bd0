/*
 * Drives the session cart through the cart facade and, after each step, checks the stored
 * promotion results and the cart's total and subtotal. The run is done twice: once with the
 * free-gift promotion left inactive and once after activating it. Both tests follow the same
 * sequence: add 3 units of 10001-M, add 1 more, set entry 0 back to 3, then set it to 0. The
 * facade and the cart service work on one shared session cart, so each step reads the state the
 * previous step left. Comparing the two tests shows what activation changes: an extra cart entry
 * and a FIRED result at 4 units, with the same money amounts.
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
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionResultRepository;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hamcrest.Matchers;
import org.javamoney.moneta.Money;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Collaborators are injected by bean name. activatePromotion and the two request builders are
 * inherited from the base test class, since they are neither defined here nor statically imported.
 */
public class OrderThresholdFreeGiftPromotionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

    /**
     * Every write to the cart goes through this facade, which returns one modification result per
     * requested entry. Reads of the resulting cart state go through cartService instead.
     */
    @Resource(name = "cartFacade")
    private CartFacade cartFacade;

    @Resource(name = "cartService")
    private CartService cartService;

    /**
     * Read with findAll after each step, so every count asserted on it covers all stored promotion
     * results, not only those tied to this cart.
     */
    @Resource(name = "promotionResultRepository")
    private PromotionResultRepository promotionResultRepository;

    @Test
    @Transactional
    public void testBasicPromotionFlowWithInactivePromotion() {
        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(0, cartService.getSessionCart().getEntries().size());

        // One request entry asking for 3 units of 10001-M. get(0) below reads the modification for
        // that single entry, which reports the 3 units added.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(3L, "10001-M"))
                )
        );
        assertEquals(3, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        // comparesEqualTo uses compareTo, so the amounts match regardless of decimal scale. Per
        // unit this gives a subtotal of 360 / 3 = 120 and a total of 285 / 3 = 95.
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(285, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(360, "USD")));

        // Adding the same product again merges into the existing line, so the entry count stays 1.
        // Both amounts scale to 4 units: 4 × 95 = 380 and 4 × 120 = 480.
        final List<CartModificationDtoDefinition> cmd2 = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "10001-M"))
                )
        );
        assertEquals(1, cmd2.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(380, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(480, "USD")));

        // Sets entry 0 to quantity 3. The modification reports the change rather than the new
        // value: 3 - 4 = -1.
        final List<CartModificationDtoDefinition> updateCmd2 = cartFacade.updateCartEntry(
                new UpdateCartEntryRequestDto(
                        Arrays.<CartEntryUpdateRequestDtoDefinition>asList(createUpdateCartEntryRequestDto(0, null, 3L))
                )
        );
        assertNotNull(updateCmd2);
        assertEquals(1, updateCmd2.size());
        CartModificationDtoDefinition updateCmd = updateCmd2.get(0);
        assertEquals(-1, updateCmd.getQuantityAdded());

        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(285, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(360, "USD")));

        // Setting quantity 0 removes the line. The modification reports quantity 0, the cart ends
        // with no entries, and both amounts drop to zero.
        final List<CartModificationDtoDefinition> updateCmd3 = cartFacade.updateCartEntry(
                new UpdateCartEntryRequestDto(
                        Arrays.<CartEntryUpdateRequestDtoDefinition>asList(createUpdateCartEntryRequestDto(0, null, 0L))
                )
        );
        assertNotNull(updateCmd3);
        assertEquals(1, updateCmd3.size());
        updateCmd = updateCmd3.get(0);
        assertEquals(0, updateCmd.getQuantity());

        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(0, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(0, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(0, "USD")));
    }

    @Test
    @Transactional
    public void testBasicPromotionFlowWithActivePromotion() {
        // Activation happens before the first cart change, so every recalculation in this test
        // sees the promotion. The result table is still empty at this point and stays so until the
        // cart is modified.
        activatePromotion("free-gift-for-order-bigger-than-a-hundred");

        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(0, cartService.getSessionCart().getEntries().size());

        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(3L, "10001-M"))
                )
        );
        assertEquals(3, cmd.get(0).getQuantityAdded());
        // With 3 units the promotion is only recorded, not applied. There is one result of type
        // POTENTIAL and no extra entry, and the amounts are the same 285 and 360 as in the
        // inactive test.
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(1, results.size());
        assertEquals("free-gift-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        // The type is checked by comparing enum names, not the enum values themselves.
        assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(285, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(360, "USD")));

        final List<CartModificationDtoDefinition> cmd2 = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "10001-M"))
                )
        );
        assertEquals(1, cmd2.get(0).getQuantityAdded());
        // At 4 units the same single result turns FIRED and a second cart entry appears. Total and
        // subtotal still equal the inactive test's 380 and 480, so the added entry changes neither
        // amount.
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(1, results.size());
        assertEquals("free-gift-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());
        assertEquals(2, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(380, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(480, "USD")));

        // Entry 0 is still the 10001-M line, as the -1 delta from 4 to 3 shows. Going back to 3
        // units returns the result to POTENTIAL and removes the extra entry.
        final List<CartModificationDtoDefinition> updateCmd2 = cartFacade.updateCartEntry(
                new UpdateCartEntryRequestDto(
                        Arrays.<CartEntryUpdateRequestDtoDefinition>asList(createUpdateCartEntryRequestDto(0, null, 3L))
                )
        );
        assertNotNull(updateCmd2);
        assertEquals(1, updateCmd2.size());
        CartModificationDtoDefinition updateCmd = updateCmd2.get(0);
        assertEquals(-1, updateCmd.getQuantityAdded());

        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(1, results.size());
        assertEquals("free-gift-for-order-bigger-than-a-hundred", results.get(0).getPromotion().getCode());
        assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(285, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(360, "USD")));

        final List<CartModificationDtoDefinition> updateCmd3 = cartFacade.updateCartEntry(
                new UpdateCartEntryRequestDto(
                        Arrays.<CartEntryUpdateRequestDtoDefinition>asList(createUpdateCartEntryRequestDto(0, null, 0L))
                )
        );
        assertNotNull(updateCmd3);
        assertEquals(1, updateCmd3.size());
        updateCmd = updateCmd3.get(0);
        assertEquals(0, updateCmd.getQuantity());

        // Emptying the cart deletes the promotion result entirely. At 3 units, by contrast, the
        // result was kept as POTENTIAL.
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(0, cartService.getSessionCart().getEntries().size());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(0, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(0, "USD")));
    }

}
