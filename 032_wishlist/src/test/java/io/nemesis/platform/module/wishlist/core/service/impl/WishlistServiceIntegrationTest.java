/*
 * Integration tests for the wishlist service against seeded data: a known customer whose default
 * wishlist holds one entry for product 10001-S, plus products from the Staged version of the
 * polarClothes catalog. Some tests call the service with null or anonymous input and expect an
 * exception. Others create wishlists and entries and read them back through the wishlist
 * repository. Cart tests fill the session cart through the cart service, optionally authenticate
 * as the customer and then call addCartToWishlist, which takes only a wishlist code. Transactional
 * tests are rolled back, so each one sees the same seeded state.
 */
package io.nemesis.platform.module.wishlist.core.service.impl;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.wishlist.AbstractWishlistModuleIntegrationTest;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;
import io.nemesis.platform.module.wishlist.core.repository.jpa.WishlistRepository;
import io.nemesis.platform.module.wishlist.core.service.WishlistService;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.annotation.Transactional;

public class WishlistServiceIntegrationTest extends AbstractWishlistModuleIntegrationTest {
    @Resource(name = "wishlistService")
    private WishlistService wishlistService;

    @Resource(name = "wishlistRepository")
    private WishlistRepository wishlistRepository;

    @Resource(name = "customerRepository")
    private CustomerRepository customerRepository;

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * Supplies the current currency, which each cart test sets on the session cart before adding
     * an entry.
     */
    @Resource(name = "commerceI18NService")
    private CommerceI18NService i18nService;

    @Test(expected = IllegalArgumentException.class)
    public void testGetWishlistEntryByIdWithInvalidParameters() {
        // Both the wishlist and the product code are null. The service must reject this with
        // IllegalArgumentException rather than return null.
        wishlistService.getWishlistEntryByProductCode(null, null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testCreateWishlistWithInvalidParameters() {
        // Every object argument is null and both flags are false. The service rejects the call
        // with IllegalArgumentException.
        wishlistService.createWishlist(null, null, null, false, false);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testCreateWishlistWithAnonymousUser() {
        final CustomerEntityDefinition customer = customerRepository.findByCode("anonymous");
        // The anonymous customer does exist, so the expected exception comes from the service
        // refusing an anonymous owner, not from a missing customer.
        Assert.assertNotNull(customer);
        wishlistService.createWishlist(customer, null, null, false, false);
    }

    /**
     * The test runs in a transaction that is rolled back afterwards, so the wishlist created here
     * does not change the counts seen by other tests.
     */
    @Test
    @Transactional
    public void testCreateWishlistWithValidParameters() {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        // The two booleans map to the default flag and the public flag, as the assertions below
        // show. Here true makes the wishlist the default and false keeps it private.
        final WishlistEntityDefinition result = wishlistService.createWishlist(pe6oCustomer, "name", "description", true, false);

        Assert.assertNotNull(result);
        Assert.assertEquals(("name"), result.getName());
        Assert.assertEquals(("description"), result.getDescription());
        Assert.assertTrue(result.isDefaultWishlist());
        Assert.assertFalse(result.isPubliclyAccessible());
        // The owner is the customer passed in, since no security context user is set here.
        Assert.assertEquals(pe6oCustomer, result.getUser());
    }

    @Transactional
    @Test(expected = IllegalArgumentException.class)
    public void testAddWishlistEntryWithInvalidParameters() {
        // All five arguments are null, and the service rejects them with IllegalArgumentException.
        wishlistService.addWishlistEntry(null, null, null, null, null);
    }

    @Transactional
    @Test(expected = IllegalArgumentException.class)
    public void testAddWishlistWithAnonymousCustomer() {
        final CustomerEntityDefinition customer = customerRepository.findByCode("anonymous");
        // The call fails for the anonymous customer even though that customer exists.
        wishlistService.addWishlistEntry(customer, null, null, null, null);
    }

    @Test
    @Transactional
    public void testAddWishlistWithValidParametersAndNoWishlistCode() {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        // Precondition from the seed data: the customer's default wishlist starts with exactly one
        // entry.
        WishlistEntityDefinition wishlist = wishlistRepository.findByUserAndDefaultWishlistIsTrue(pe6oCustomer);
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(1, wishlist.getEntries().size());

        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS",
            catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));

        // With no wishlist code and null fourth and fifth arguments, the service still creates and
        // returns an entry. Only non-null is checked.
        final WishlistEntryEntityDefinition entry = wishlistService.addWishlistEntry(pe6oCustomer, null, product, null, null);
        Assert.assertNotNull(entry);
    }

    @Test
    @Transactional
    public void testAddWishlistWithValidParametersAndWishlistCode() {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        WishlistEntityDefinition wishlist = wishlistRepository.findByUserAndDefaultWishlistIsTrue(pe6oCustomer);
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(1, wishlist.getEntries().size());

        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS",
            catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));

        // Adding 10001-XS under the code customer-wishlist grows the default wishlist from 1 to 2
        // entries. That holds only if this code names the seeded default wishlist.
        wishlistService.addWishlistEntry(pe6oCustomer, "customer-wishlist", product, null, null);
        wishlist = wishlistRepository.findByUserAndDefaultWishlistIsTrue(pe6oCustomer);
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(2, wishlist.getEntries().size());

        // Adding the same product again, with 1 as the fourth argument, leaves the count at 2. So
        // a repeated product does not add a second entry.
        wishlistService.addWishlistEntry(pe6oCustomer, "customer-wishlist", product, 1, null);
        wishlist = wishlistRepository.findByUserAndDefaultWishlistIsTrue(pe6oCustomer);
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(2, wishlist.getEntries().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetWishlistEntryByProductIdWithInvalidParameters() {
        wishlistService.getWishlistEntryByProductCode(null, null);
    }

    @Test
    @Transactional
    public void testGetWishlistEntryByProductIdWithValidParametersAndWishlistEntryFound() {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        final WishlistEntityDefinition wishlist = wishlistRepository.findByUserAndDefaultWishlistIsTrue(pe6oCustomer);

        // 10001-S is the product of the seeded entry, so the lookup by product code finds it.
        final WishlistEntryEntityDefinition result = wishlistService.getWishlistEntryByProductCode(wishlist, "10001-S");
        Assert.assertNotNull(result);
        Assert.assertEquals("10001-S", result.getProduct().getCode());
    }

    @Test
    @Transactional
    public void testGetWishlistEntryByProductIdWithValidParametersAndWishlistEntryNotFound() {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        final WishlistEntityDefinition wishlist = wishlistRepository.findByUserAndDefaultWishlistIsTrue(pe6oCustomer);

        // 10001-XS is not in the seeded default wishlist, so the lookup returns null instead of
        // throwing.
        final WishlistEntryEntityDefinition result = wishlistService.getWishlistEntryByProductCode(wishlist, "10001-XS");
        Assert.assertNull(result);
    }

    // Testing add cart to wishlist operation
    @Test
    @Transactional
    public void testAddCartToWishlistWithAnonymousUser() throws InvalidCartException {
        final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        // The session cart gets the current currency before the entry is added, and each cart test
        // below follows this same order.
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        cartEntity.setCurrency(i18nService.getCurrentCurrency());
        // Adds one piece of 10001-XS to the cart, with null as the last argument.
        cartService.addNewEntry(cartEntity, productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", stagedCatalogVersion), 1L, unitRepository.findByCode("pieces"), null);

        try {
            // No authentication is set because setUp cleared it, so the service treats the caller
            // as anonymous and refuses with the message checked below.
            wishlistService.addCartToWishlist(null);
        } catch (final IllegalArgumentException e) {
            Assert.assertEquals("Cannot add cart to wishlist for Anonymous user.", e.getMessage());
        }
    }

    @Test
    @Transactional
    public void testAddCartToWishlistWithAnonymousUserWithEmptyCart() throws InvalidCartException {
        try {
            // The same call is made with an untouched session cart. The expected message is the
            // anonymous-user one, not an empty-cart error.
            wishlistService.addCartToWishlist(null);
        } catch (final IllegalArgumentException e) {
            Assert.assertEquals("Cannot add cart to wishlist for Anonymous user.", e.getMessage());
        }
    }

    @Test
    @Transactional
    public void testAddCartToWishlistForCurrentUserAndNoWishlistCode() throws InvalidCartException {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        // Installs an authenticated token for the seeded customer with the customer-group role, so
        // the service resolves this customer as the current user.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("test.customer@shop.example", "1234",
            Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        // Current wishlist count
        int wishlistCountBefore = wishlistRepository.findByUserOrderByCreatedDateDesc(pe6oCustomer).size();

        final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        cartEntity.setCurrency(i18nService.getCurrentCurrency());
        cartService.addNewEntry(cartEntity, productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", stagedCatalogVersion), 1L, unitRepository.findByCode("pieces"), null);

        // A null code makes the service create a new wishlist from the cart, so the customer's
        // wishlist count rises by exactly one.
        wishlistService.addCartToWishlist(null);

        final List<WishlistEntityDefinition> wishlists = wishlistRepository.findByUserOrderByCreatedDateDesc(pe6oCustomer);
        // Wishlist count after adding the cart
        int wishlistCountAfter = wishlists.size();
        // The counts are compared before and after rather than against a fixed number, so the
        // check holds whatever wishlists the customer already has.
        Assert.assertEquals(wishlistCountBefore + 1, wishlistCountAfter);
        final WishlistEntityDefinition cartWishlist = wishlists.get(wishlists.size() - 1);
        Assert.assertNotNull(cartWishlist);
        Assert.assertEquals(1, cartWishlist.getEntries().size());
    }

    @Test
    @Transactional
    public void testAddCartToWishlistForCurrentUserAndValidWishlistCode() throws InvalidCartException {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("test.customer@shop.example", "1234",
            Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        // A new wishlist that is neither default nor public starts with a null entries collection,
        // not an empty one, as the next assertion checks.
        WishlistEntityDefinition wishlist = wishlistService.createWishlist(pe6oCustomer, "Test wishlist", "Test wishlist description", false, false);
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(null, wishlist.getEntries());

        final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        cartEntity.setCurrency(i18nService.getCurrentCurrency());
        cartService.addNewEntry(cartEntity, productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedCatalogVersion), 1L, unitRepository.findByCode("pieces"), null);
        // Copies the cart into the wishlist named by its code. The wishlist is then reloaded by
        // code because the local reference was obtained before the entry was added.
        wishlistService.addCartToWishlist(wishlist.getCode());

        wishlist = wishlistRepository.findByCode(wishlist.getCode());
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(1, wishlist.getEntries().size());

        // Add the same product again
        cartService.addNewEntry(cartEntity, productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedCatalogVersion), 1L, unitRepository.findByCode("pieces"), null);
        wishlist = wishlistRepository.findByCode(wishlist.getCode());
        Assert.assertNotNull(wishlist);
        Assert.assertEquals(1, wishlist.getEntries().size());
    }

    @Test(expected = EntityNotFoundException.class)
    @Transactional
    public void testAddCartToWishlistForCurrentUserAndInvalidWishlistCode() throws InvalidCartException {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("test.customer@shop.example", "1234",
            Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        cartEntity.setCurrency(i18nService.getCurrentCurrency());
        cartService.addNewEntry(cartEntity, productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedCatalogVersion), 1L, unitRepository.findByCode("pieces"), null);
        // No wishlist has this code, so the service throws EntityNotFoundException instead of
        // creating one.
        wishlistService.addCartToWishlist("invalid-wishlist");
    }

    @Test(expected = InvalidCartException.class)
    @Transactional
    public void testAddCartToWishlistForCurrentUserWithEmptyCart() throws InvalidCartException {
        final CustomerEntityDefinition pe6oCustomer = customerRepository.findByCode("test.customer@shop.example");
        Assert.assertNotNull(pe6oCustomer);

        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("test.customer@shop.example", "1234",
            Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        // The user is authenticated but the session cart has no entries, so the service throws
        // InvalidCartException.
        wishlistService.addCartToWishlist(null);
    }
}
