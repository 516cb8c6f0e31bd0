/*
 * Checks how the 10001-S buy-2-get-1-free promotion changes the session cart. The same sequence
 * runs with the promotion inactive and then active: add 1 unit, add 1 more, set entry 0 to 1, then
 * set it to 0. After each facade call the test reads back the promotion results, the quantity of
 * the single cart entry, and the cart total and subtotal. Unlike the order-threshold gift, the
 * free unit is merged into the existing entry. Two paid units become quantity 3, while total and
 * subtotal stay those of two units.
 */
package io.nemesis.platform.module.promotion.core.product;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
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
 * Same collaborators and base-class helpers as the order-level promotion test. Here every step
 * also inspects the quantity of the cart's only entry.
 */
public class ProductBogofPromotionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

    @Resource(name = "cartFacade")
    private CartFacade cartFacade;

    @Resource(name = "cartService")
    private CartService cartService;

    /**
     * findAll counts every stored promotion result, so the zero and one counts below assume
     * nothing else has created results.
     */
    @Resource(name = "promotionResultRepository")
    private PromotionResultRepository promotionResultRepository;

    @Test
    @Transactional
    public void testBasicPromotionFlowWithInactivePromotion() {
        // Both tests require an empty result table and an empty session cart before the first add.
        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(0, cartService.getSessionCart().getEntries().size());

        // Adds 1 unit of 10001-S as a single request entry. get(0) reads the modification for that
        // entry.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "10001-S"))
                )
        );
        assertEquals(1, cmd.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        // The entry is read through the collection's iterator and cast to
        // CartEntryEntityDefinition to reach its quantity. With exactly one entry, next() returns
        // that line. Long.valueOf keeps the comparison between two Long objects.
        assertEquals(Long.valueOf(1), ((CartEntryEntityDefinition) cartService.getSessionCart().getEntries().iterator().next()).getQuantity());
        // One unit gives a subtotal of 126 and a total of 101. These per-unit figures are what the
        // later steps multiply.
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(101, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(126, "USD")));

        // The second unit merges into the same line. The quantity becomes 2 and the amounts double
        // to 202 and 252.
        final List<CartModificationDtoDefinition> cmd2 = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "10001-S"))
                )
        );
        assertEquals(1, cmd2.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertEquals(Long.valueOf(2), ((CartEntryEntityDefinition) cartService.getSessionCart().getEntries().iterator().next()).getQuantity());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(202, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(252, "USD")));

        // Sets entry 0 to quantity 1, which is reported as the delta 1 - 2 = -1.
        final List<CartModificationDtoDefinition> updateCmd2 = cartFacade.updateCartEntry(
                new UpdateCartEntryRequestDto(
                        Arrays.<CartEntryUpdateRequestDtoDefinition>asList(createUpdateCartEntryRequestDto(0, null, 1L))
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
        assertEquals(Long.valueOf(1), ((CartEntryEntityDefinition) cartService.getSessionCart().getEntries().iterator().next()).getQuantity());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(101, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(126, "USD")));

        // Quantity 0 removes the line. The cart ends empty and both amounts are zero.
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
        // Activation runs before any cart change so that the first add is already evaluated
        // against the promotion.
        activatePromotion("10001-S-buy-2-get-1-free");

        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(0, results.size());
        assertEquals(0, cartService.getSessionCart().getEntries().size());

        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "10001-S"))
                )
        );
        assertEquals(1, cmd.get(0).getQuantityAdded());
        // No count is asserted at this step, so get(0) needs at least one stored result. With 1
        // unit that result is POTENTIAL, and the cart matches the inactive case exactly.
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals("10001-S-buy-2-get-1-free", results.get(0).getPromotion().getCode());
        assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertEquals(Long.valueOf(1), ((CartEntryEntityDefinition) cartService.getSessionCart().getEntries().iterator().next()).getQuantity());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(101, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(126, "USD")));

        // The second paid unit triggers the promotion, and the result turns FIRED. The line's
        // quantity becomes 3 although only 1 unit was added. Total and subtotal stay 202 and 252,
        // that is 2 × 101 and 2 × 126, so the third unit adds nothing to either amount.
        final List<CartModificationDtoDefinition> cmd2 = cartFacade.addToCart(
                new CreateCartEntryRequestDto(
                        Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "10001-S"))
                )
        );
        assertEquals(1, cmd2.get(0).getQuantityAdded());
        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(1, results.size());
        assertEquals("10001-S-buy-2-get-1-free", results.get(0).getPromotion().getCode());
        assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertEquals(Long.valueOf(3), ((CartEntryEntityDefinition) cartService.getSessionCart().getEntries().iterator().next()).getQuantity());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(202, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(252, "USD")));

        // The delta is taken from the quantity that includes the free unit: setting entry 0 to 1
        // gives 1 - 3 = -2, not -1 as in the inactive test. The result then drops back to
        // POTENTIAL, and the amounts return to those of one unit.
        final List<CartModificationDtoDefinition> updateCmd2 = cartFacade.updateCartEntry(
                new UpdateCartEntryRequestDto(
                        Arrays.<CartEntryUpdateRequestDtoDefinition>asList(createUpdateCartEntryRequestDto(0, null, 1L))
                )
        );
        assertNotNull(updateCmd2);
        assertEquals(1, updateCmd2.size());
        CartModificationDtoDefinition updateCmd = updateCmd2.get(0);
        assertEquals(-2, updateCmd.getQuantityAdded());

        results = promotionResultRepository.findAll();
        assertNotNull(results);
        assertEquals(1, results.size());
        assertEquals("10001-S-buy-2-get-1-free", results.get(0).getPromotion().getCode());
        assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());
        assertEquals(1, cartService.getSessionCart().getEntries().size());
        assertEquals(Long.valueOf(1), ((CartEntryEntityDefinition) cartService.getSessionCart().getEntries().iterator().next()).getQuantity());
        assertThat(cartService.getSessionCart().getTotalAmount(),
                Matchers.comparesEqualTo(Money.of(101, "USD")));
        assertThat(cartService.getSessionCart().getSubTotal(),
                Matchers.comparesEqualTo(Money.of(126, "USD")));

        // Clearing the line also deletes the promotion result. The test ends with no results, no
        // entries and zero amounts, the same end state as the inactive run.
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

}
