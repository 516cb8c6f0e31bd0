/*
 * Tests promotions through the facade and the admin REST API. Promotions are switched on by code
 * through PromotionRepository and switched back in finally, because the repository data is shared
 * by every test in the running program. The listing test checks the type of each promotion DTO,
 * two tests drive a cart until a promotion applies, and the deletion test creates a product
 * promotion through EntityService before deleting it as admin.
 */
package io.nemesis.platform.module.promotion;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionRepository;
import java.util.List;
import java.util.Set;
import javax.annotation.Resource;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The promotion jobs as the started program offers them: the site's promotions, each as the DTO of
 * its kind, a cart that the rules of the site's KIE module give a free unit, and the deletion of a
 * promotion, which leaves its products.
 */
class PromotionHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    private static final String BOGOF = "10001-S-buy-2-get-1-free";

    private static final String GIFT = "free-gift-for-order-bigger-than-a-hundred";

    @Resource(name = "promotionRepository")
    private PromotionRepository promotionRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = ProductRepository.NAME)
    private ProductRepository productRepository;

    @Test
    void listsThePromotionsOfEachKind() {
        String promotions = call(HttpMethod.GET, "/facade/promotion", null, 200);
        assertThat(JsonPath.<List<String>>read(promotions, "$.content[*].type"), hasItems("product_bogof_promotion",
                "order_threshold_free_gift_promotion", "order_threshold_change_delivery_mode_promotion"));
        // The filter expression yields a list of matches, so the single BOGOF promotion's
        // threshold comes back as a one-item list.
        assertEquals(List.of(2), JsonPath.read(promotions, "$.content[?(@.code == '" + BOGOF + "')].activeCountThreshold"));
    }

    @Test
    void aCartOfTwoGetsOneFree() {
        setActive(true);
        try {
            // Two units are added, and after recalculation the entry holds three.
            call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-S\",\"quantity\":2}]}", 200);
            call(HttpMethod.POST, "/facade/cart/recalculate/current", null, 200);
            call(HttpMethod.POST, "/facade/cart/recalculate/current", null, 200);
            String cart = call(HttpMethod.GET, "/facade/cart/current", null, 200);
            assertEquals(3, JsonPath.<Integer>read(cart, "$.entries[0].quantity"));
            // The subtotal counts all three units, and the total is 50 below it: 252 - 202.
            assertEquals(252.0, JsonPath.<Double>read(cart, "$.subTotal.amount"));
            assertEquals(202.0, JsonPath.<Double>read(cart, "$.totalAmount.amount"));
            // Exactly one applied promotion is listed, and it is the BOGOF one.
            assertEquals(List.of(BOGOF), JsonPath.read(cart, "$.appliedOrderPromotions[*].promotion.code"));
        } finally {
            setActive(false);
        }
    }

    @Test
    void aGiftFromTheActiveSubtotalOnReachedStepByStep() {
        setActive(GIFT, true);
        try {
            call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-M\",\"quantity\":3}]}", 200);
            // With three units the gift appears only as a potential promotion, not yet as an
            // applied one.
            assertEquals(List.of(GIFT), JsonPath.read(call(HttpMethod.GET, "/facade/cart/current", null, 200), "$.potentialOrderPromotions[*].promotion.code"));
            // One more unit moves the same promotion from the potential list to the applied list.
            call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-M\",\"quantity\":1}]}", 200);
            String cart = call(HttpMethod.GET, "/facade/cart/current", null, 200);
            assertEquals(List.of(GIFT), JsonPath.read(cart, "$.appliedOrderPromotions[*].promotion.code"), cart);
        } finally {
            setActive(GIFT, false);
        }
    }

    @Test
    void deletingAProductPromotionKeepsItsProducts() {
        // The promotion is created and saved in-process, linked to product 104081, so that only
        // the deletion goes through HTTP.
        ProductPromotionEntityDefinition promotion = entityService.create(ProductPromotionEntityDefinition.class);
        promotion.setCode("10001-L-for-a-day");
        promotion.setProducts(Set.of(productRepository.findById(104081L).orElseThrow()));
        Long id = entityService.merge(promotion).getId();
        login("admin", "nimda");
        // The promotion is deleted as admin with 204, and the product must still answer 200
        // afterwards, so deleting the promotion does not remove its products.
        call(HttpMethod.DELETE, "/promotion/" + id, null, 204);
        call(HttpMethod.GET, "/product/104081", null, 200);
    }

    private void setActive(boolean active) {
        setActive(BOGOF, active);
    }

    private void setActive(String code, boolean active) {
        // Looks the promotion up by code, sets its active flag and saves it. Callers pair true
        // with false in a finally block.
        PromotionEntityDefinition promotion = promotionRepository.findByCode(code);
        promotion.setActive(active);
        promotionRepository.save(promotion);
    }
}
