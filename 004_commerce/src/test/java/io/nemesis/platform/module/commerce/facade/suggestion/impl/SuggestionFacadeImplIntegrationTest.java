/*
 * Exercises the suggestion facade's lookup of related products for a category, both by calling the
 * facade bean and through its REST endpoint. Missing or null arguments must raise
 * IllegalArgumentException, while valid calls for category "Mens" must return an empty, non-null
 * list. The cart tests take the session cart from CartService and load products "10001-S" and
 * "10001" from the Staged version of the polarClothes catalog. They also load the "pieces" unit,
 * add cart entries, and query with the ACCESSORIES and SIMILAR reference types. The result must
 * stay empty before and after each addition.
 */
package io.nemesis.platform.module.commerce.facade.suggestion.impl;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.suggestion.SuggestionFacade;
import io.nemesis.platform.module.commerce.facade.suggestion.dto.RelatedProductDtoDefinition;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class SuggestionFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * The facade under test, injected by bean name; the service and repositories below only
     * prepare cart and catalog data for it.
     */
    @Resource(name = "suggestionFacade")
    private SuggestionFacade suggestionFacade;

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * All four arguments are null, and the call must throw IllegalArgumentException straight from
     * the facade.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetReferencesForPurchasedInCategoryWithIllegalParameters() {
        suggestionFacade.getReferencesForPurchasedInCategory(null, null, false, null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetReferencesForPurchasedInCategoryWithIllegalParametersOverRest() throws Exception {
        // Each parameter is named without a value, so the endpoint receives no usable category,
        // type, flag or limit. The test expects performing the request to throw
        // IllegalArgumentException.
        getMockMvc()
                .perform(
                        get("/facade/suggestion/getReferencesForPurchasedInCategory")
                                .param("categoryCode")
                                .param("referenceType")
                                .param("excludePurchased")
                                .param("limit")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andDo(print());
    }


    @Test
    public void testGetReferencesForPurchasedInCategoryWithNoRelatedProducts() {
        // With an untouched session cart, asking for up to 10 accessories in "Mens" gives an empty
        // list, not null.
        final List<RelatedProductDtoDefinition> result = suggestionFacade.getReferencesForPurchasedInCategory("Mens", ProductReferenceTypeDefinition.Values.ACCESSORIES, false, 10);
        Assert.assertNotNull(result);
        Assert.assertEquals(0L, result.size());
    }

    @Test
    public void testGetReferencesForPurchasedInCategoryWithNoRelatedProductsOverRest() throws Exception {

        // The endpoint converts the string parameters "ACCESSORIES", "false" and "10" into the
        // reference type, flag and limit, and the JSON body must be an empty array.
        getMockMvc()
                .perform(
                        get("/facade/suggestion/getReferencesForPurchasedInCategory")
                                .param("categoryCode", "Mens")
                                .param("referenceType", "ACCESSORIES")
                                .param("excludePurchased", "false")
                                .param("limit", "10")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$", hasSize(0)))
                .andDo(print());
    }

    /**
     * Runs inside a transaction around the whole test method, so the cart changes made through
     * CartService belong to that transaction.
     */
    @Test
    @Transactional
    public void testGetReferencesForPurchasedInCategoryWithRelatedProducts() {

        // The session cart entity starts with a non-null, empty entry collection and a zero
        // subtotal, which the assertions below check before anything is added.
        final CartEntityDefinition cart = cartService.getSessionCart();
        // The catalog version is resolved first by code "Staged" in catalog "polarClothes", and
        // the product is then looked up by code within it. The same lookup is repeated later for
        // "10001".
        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-S", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        final UnitEntityDefinition unit = unitRepository.findByCode("pieces");

        Assert.assertNotNull(cart);
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(0L, cart.getEntries().size());
        MatcherAssert.assertThat(BigDecimal.ZERO, Matchers.comparesEqualTo(cart.getSubTotal().getNumber().numberValue(BigDecimal.class)));

        // Adds quantity 1 of "10001-S" in unit "pieces", with null as the last argument.
        cartService.addNewEntry(cart, product, 1L, unit, null);

        // The cart is fetched again to check that the session still yields a cart after the
        // addition. The entry count is then read from the original cart object, which now holds
        // one entry.
        final CartEntityDefinition newCart = cartService.getSessionCart();

        Assert.assertNotNull(newCart);
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(1L, cart.getEntries().size());
        // The subtotal is still expected to compare equal to zero after the addition.
        // comparesEqualTo ignores BigDecimal scale, so 0.00 would also pass.
        MatcherAssert.assertThat(BigDecimal.ZERO, Matchers.comparesEqualTo(cart.getSubTotal().getNumber().numberValue(BigDecimal.class)));

        // Even with "10001-S" in the cart, both the ACCESSORIES and the SIMILAR lookups for "Mens"
        // are expected to come back empty.
        final List<RelatedProductDtoDefinition> accessoriesResults = suggestionFacade.getReferencesForPurchasedInCategory("Mens", ProductReferenceTypeDefinition.Values.ACCESSORIES, false, 10);
        Assert.assertNotNull(accessoriesResults);
        Assert.assertEquals(0L, accessoriesResults.size());

        final List<RelatedProductDtoDefinition> similarVariantResults = suggestionFacade.getReferencesForPurchasedInCategory("Mens", ProductReferenceTypeDefinition.Values.SIMILAR, false, 10);
        Assert.assertNotNull(similarVariantResults);
        Assert.assertEquals(0L, similarVariantResults.size());

        final ProductEntityDefinition baseProduct = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        // The base product "10001" is added as a second entry to the same cart, and the SIMILAR
        // lookup must still return nothing.
        cartService.addNewEntry(cart, baseProduct, 1L, unit, null);

        final List<RelatedProductDtoDefinition> similarBaseResults = suggestionFacade.getReferencesForPurchasedInCategory("Mens", ProductReferenceTypeDefinition.Values.SIMILAR, false, 10);
        Assert.assertNotNull(similarBaseResults);
        Assert.assertEquals(0L, similarBaseResults.size());
    }


    @Test
    @Transactional
    public void testGetReferencesForPurchasedInCategoryWithRelatedProductsOverRest() throws Exception {
        // Same setup as the direct test: one entry of "10001-S" is added to the session cart
        // before the REST calls.
        final CartEntityDefinition cart = cartService.getSessionCart();
        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-S", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        final UnitEntityDefinition unit = unitRepository.findByCode("pieces");

        Assert.assertNotNull(cart);
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(0L, cart.getEntries().size());
        MatcherAssert.assertThat(BigDecimal.ZERO, Matchers.comparesEqualTo(cart.getSubTotal().getNumber().numberValue(BigDecimal.class)));

        cartService.addNewEntry(cart, product, 1L, unit, null);

        final CartEntityDefinition newCart = cartService.getSessionCart();

        Assert.assertNotNull(newCart);
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(1L, cart.getEntries().size());
        // Here the subtotal is read from the re-fetched cart rather than the original one, and it
        // is expected to be zero.
        MatcherAssert.assertThat(BigDecimal.ZERO, Matchers.comparesEqualTo(newCart.getSubTotal().getNumber().numberValue(BigDecimal.class)));

        // The ACCESSORIES query is also recorded as the REST Docs snippet
        // "facade/suggestionFacade/getReferencesForPurchasedInCategory".
        getMockMvc()
                .perform(
                        get("/facade/suggestion/getReferencesForPurchasedInCategory")
                                .param("categoryCode", "Mens")
                                .param("referenceType", "ACCESSORIES")
                                .param("excludePurchased", "false")
                                .param("limit", "10")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$", hasSize(0)))
                .andDo(print())
                .andDo(document("facade/suggestionFacade/getReferencesForPurchasedInCategory"));


        // Same query with type SIMILAR, which must also return an empty JSON array.
        getMockMvc()
                .perform(
                        get("/facade/suggestion/getReferencesForPurchasedInCategory")
                                .param("categoryCode", "Mens")
                                .param("referenceType", "SIMILAR")
                                .param("excludePurchased", "false")
                                .param("limit", "10")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$", hasSize(0)))
                .andDo(print());

        // After base product "10001" is added to the cart, the SIMILAR query over REST is repeated
        // and must still be empty.
        final ProductEntityDefinition baseProduct = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        cartService.addNewEntry(cart, baseProduct, 1L, unit, null);

        getMockMvc()
                .perform(
                        get("/facade/suggestion/getReferencesForPurchasedInCategory")
                                .param("categoryCode", "Mens")
                                .param("referenceType", "SIMILAR")
                                .param("excludePurchased", "false")
                                .param("limit", "10")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$", hasSize(0)))
                .andDo(print());
    }
}
