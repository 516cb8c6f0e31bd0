/*
 * Drives the session cart through a fixed sequence of add, reduce and remove steps for product
 * 10001-L. After each step it checks both the cart totals and the contents of the promotion result
 * repository. Each test acts only through cartFacade and then reads state back from cartService
 * and promotionResultRepository, so the assertions depend on the order of the steps. The first
 * test runs with no promotion activated and expects the repository to stay empty throughout. The
 * second activates 10001-L-fixed-price first and expects one result whose type moves between
 * POTENTIAL and FIRED as the quantity changes.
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
 * activatePromotion, createCartEntryRequestDto and createUpdateCartEntryRequestDto are inherited
 * from the superclass. Both tests assume that the session cart and the promotion result table
 * start empty.
 */
public class ProductFixedPricePromotionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

    /**
     * The three collaborators are injected by bean name, so the test context must define beans
     * called cartFacade, cartService and promotionResultRepository.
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

        // Precondition: no promotion result exists before the cart is touched. A row left over
        // from elsewhere fails the test here rather than at a later step.
        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // cart is empty
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        // add 1 product
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-L"))));
        // The facade returns one modification per requested entry, and get(0) reports how many
        // units this call actually added to the cart.
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        // promotion does not exist
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // With no promotion active the total (93) is still lower than the subtotal (118).
        // comparesEqualTo matches through compareTo rather than equals.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(93, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(118, "USD")));

        // add 1 of the same product
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-L"))));
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        // promotion does not exist - any other
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // both items are in a single cart entry
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // Adding the same SKU again merges into the existing entry, so both figures double: 2 × 93
        // = 186 for the total and 2 × 118 = 236 for the subtotal.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(186, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(236, "USD")));

        // change quantity to 1
        List<CartModificationDtoDefinition> updateCmds =
            cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 1L))));

        // Updating entry index 0 returns exactly one modification, one for each entry addressed in
        // the request.
        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
            // quantityAdded is the signed change in the entry's quantity: it goes from 2 to 1, so
            // 1 − 2 = −1.
            Assert.assertEquals(-1, updateCmd.getQuantityAdded());

        // no promotions found
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        // Back at one unit, the totals return to the single-item values of 93 and 118.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(93, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(118, "USD")));

        // change quantity to 0
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        updateCmd = updateCmds.get(0);
            // For a quantity of 0 the check is on the resulting quantity. The entry itself
            // disappears, as the empty entry list below confirms.
            Assert.assertEquals(0, updateCmd.getQuantity());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // With no entries left, both total and subtotal must compare equal to zero USD.
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    }

    @Test
    @Transactional
    @Ignore("Promotions are fired after cart calculation. We can't change the value of entity there.")
    public void testPromotionBasicFlowWithActivePromotion() {

        // Activates the promotion whose code the later assertions expect. The result table must
        // still be empty right after activation, before any cart change.
        activatePromotion("10001-L-fixed-price");

        List<PromotionResultEntityDefinition> results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());

        // cart is empty
        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());

        // add 1 product
        List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-L"))));
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        // promotion is potential
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("10001-L-fixed-price", results.get(0).getPromotion().getCode());
        // With a single unit the promotion is only POTENTIAL. The type is compared by its enum
        // name on both sides.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());

        // cart is not changed
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        Assert.assertEquals(Long.valueOf(1), cartService.getSessionCart().getEntries().iterator().next().getQuantity());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(93, "USD")));
        // A potential promotion leaves the price at 93. Here the expected subtotal equals the
        // total, unlike the 118 subtotal in the inactive-promotion test.
        MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(93, "USD")));

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());

        // add second one from the same product
        cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-L"))));
        Assert.assertEquals(1, cmd.get(0).getQuantityAdded());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("10001-L-fixed-price", results.get(0).getPromotion().getCode());
        // The second unit switches the same single result to FIRED instead of adding a row, so the
        // repository still holds exactly one result.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());

        // cart now has 1 entry
        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        Assert.assertEquals(Long.valueOf(2), cartService.getSessionCart().getEntries().iterator().next().getQuantity());
        // With the promotion fired, the two-unit entry is expected to cost 20 USD in both total
        // and subtotal, instead of 2 × 93 = 186.
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(20, "USD")));
        MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(20, "USD")));

        // promotion is still here
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals(PromotionResultTypeDefinition.Values.FIRED.name(), results.get(0).getType().name());

        // change quantity to 1
        List<CartModificationDtoDefinition> updateCmds =
            cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 1L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        CartModificationDtoDefinition updateCmd = updateCmds.get(0);
            Assert.assertEquals(-1, updateCmd.getQuantityAdded());

        // promotion is there
        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(1, results.size());
        Assert.assertEquals("10001-L-fixed-price", results.get(0).getPromotion().getCode());
        // Dropping back to one unit turns the same result back to POTENTIAL, and the prices return
        // to the single-unit 93.
        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());

        Assert.assertEquals(1, cartService.getSessionCart().getEntries().size());
        Assert.assertEquals(Long.valueOf(1), cartService.getSessionCart().getEntries().iterator().next().getQuantity());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(93, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(93, "USD")));

        Assert.assertEquals(PromotionResultTypeDefinition.Values.POTENTIAL.name(), results.get(0).getType().name());

        // change quantity to 0
        updateCmds = cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(createUpdateCartEntryRequestDto(0, null, 0L))));

        Assert.assertNotNull(updateCmds);
        Assert.assertEquals(1, updateCmds.size());

        updateCmd = updateCmds.get(0);
            Assert.assertEquals(0, updateCmd.getQuantity());

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        // Removing the last entry also removes the promotion result. The table is empty again, and
        // a final read after the cart checks confirms that it stays empty.
        Assert.assertEquals(0, results.size());

        Assert.assertEquals(0, cartService.getSessionCart().getEntries().size());
        MatcherAssert.assertThat(cartService.getSessionCart().getTotalAmount(), Matchers.comparesEqualTo(Money.of(0, "USD")));
    MatcherAssert.assertThat(cartService.getSessionCart().getSubTotal(), Matchers.comparesEqualTo(Money.of(0, "USD")));

        results = promotionResultRepository.findAll();
        Assert.assertNotNull(results);
        Assert.assertEquals(0, results.size());
    }
}
