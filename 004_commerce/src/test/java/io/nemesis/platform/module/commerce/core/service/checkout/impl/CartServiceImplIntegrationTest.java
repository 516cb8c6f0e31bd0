/*
 * Integration tests that run the cart service against the seeded polarClothes catalog and check
 * what it returns and how it changes the session cart. setUp loads a shared unit, the staged
 * catalog version and one product after the base class setup. Most tests then take the session
 * cart, add entries through addNewEntry or addToCart, and assert entry counts, quantities, status
 * codes or USD totals. The tests that pass null arguments expect IllegalArgumentException, and
 * some of them run with no transaction at all. The persistence-cart test chains three
 * TransactionTemplate callbacks that swap the logged-in user and clear the session's cart between
 * steps.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.impl;

import com.google.common.collect.Sets;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.StockLevelEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.exception.cart.CommerceCartModificationException;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Shares one application context and fixture data with its base class, which also provides
 * sessionService and createCartEntryRequest; the tests read the seeded codes 10001, 10001-XS,
 * 10001-S and 10001-M and the site polarapparel-uk as they stand.
 */
public class CartServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    @Resource(name = "siteRepository")
    private SiteRepository siteRepository;

    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Resource(name = "addressRepository")
    private AddressRepository addressRepository;

    @Resource(name = "deliveryModeRepository")
    private DeliveryModeRepository deliveryModeRepository;

    @Resource(name = "paymentModeRepository")
    private PaymentModeRepository paymentModeRepository;

    /**
     * Injects the same bean name as siteRepository, so both fields hold the same repository bean.
     */
    @Resource(name = "siteRepository")
    private SiteRepository cmsSiteRepository;

    /**
     * Shared fixtures filled in by setUp before each test; they stay null if a lookup finds
     * nothing.
     */
    private UnitEntityDefinition pieces;
    private ProductEntityDefinition product10001M;

    private CatalogVersionEntityDefinition polarClothesStaged;

    @Override
    public void setUp() {
        super.setUp();
        pieces = unitRepository.findByCode("pieces");
        // Product codes are looked up per catalog version, so every product lookup in this class
        // passes this staged version of polarClothes.
        polarClothesStaged = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        // Used by the stock tests: requesting 11 of this product adds only 10, which shows how
        // much stock the fixture gives it.
        product10001M = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", polarClothesStaged);
    }

    /**
     * getSessionCart must return a cart even when none was set before, so a cart exists from the
     * first call on.
     */
    @Test
    @Transactional
    public void testGetSessionCart() {
        //Just some smoke tests
        Assert.assertNotNull(cartService.getSessionCart());
    }

    @Test
    @Transactional
    public void testRemoveSessionCart() {
        //Just some smoke tests
        Assert.assertNotNull(cartService.getSessionCart());
        // After removeSessionCart, hasSessionCart is still expected to be true and the cart read
        // next must have no entries: removal leaves an empty cart, not no cart.
        Assert.assertTrue(cartService.hasSessionCart());
        cartService.removeSessionCart();
        Assert.assertTrue(cartService.hasSessionCart());
        MatcherAssert.assertThat(0, CoreMatchers.equalTo(cartService.getSessionCart().getEntries().size()));
    }

    @Test
    @Transactional
    public void testSetSessionCart() {
        //In order to set the cart, we have to persist a cart entity (either load it from the DB, or create a new one)
        CartEntity cart = entityService.createFromEntity(CartEntity.class);
        cart.setCode("mycart");
        entityService.persist(cart);
        final CartEntityDefinition sessionCart = cartService.getSessionCart();
        // This check comes first so that the equality at the end proves the session cart was
        // swapped and did not just happen to share the code.
        Assert.assertNotEquals(sessionCart.getCode(), cart.getCode());
        cartService.setSessionCart(cart);
        CartEntityDefinition newSessionCart = cartService.getSessionCart();
        Assert.assertEquals(cart.getCode(), newSessionCart.getCode());
    }

    /**
     * Runs with no transaction, so the service must reject the all-null call with
     * IllegalArgumentException before any database work is needed.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testAddNewEntryWithInvalidParameters1() {
        cartService.addNewEntry(null, null, 1, null, null);
    }

    @Test(expected = IllegalArgumentException.class)
    @Transactional
    public void testAddNewEntryWithInvalidParamers2() {
        // Uses the overload that takes a request built from quantity 1 with no product and no
        // unit; the null cart must still cause IllegalArgumentException.
        cartService.addNewEntry(null, createCartEntryRequest(1L, null, null), 0 ,false);
    }

    /**
     * addNewEntry is expected to add the entry but not to price it: the subtotal is zero both
     * before and after.
     */
    @Test
    @Transactional
    public void testAddNewEntryWithValidParameters() {
        CartEntityDefinition cart = cartService.getSessionCart();
        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-S", polarClothesStaged);
        final UnitEntityDefinition unit = unitRepository.findByCode("pieces");
        Assert.assertNotNull(cart);
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(0, cart.getEntries().size());
        // comparesEqualTo goes through compareTo, so a zero with any scale, such as 0.00, still
        // matches BigDecimal.ZERO.
        MatcherAssert.assertThat(BigDecimal.ZERO, Matchers.comparesEqualTo(cart.getSubTotal().getNumber().numberValue(BigDecimal.class)));
        cartService.addNewEntry(cart, product, 1, unit, null);
        CartEntityDefinition newCart = cartService.getSessionCart();
        Assert.assertNotNull(newCart);
        // These checks use the original cart reference, not newCart, so addNewEntry has to change
        // the cart instance it was given.
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(1, cart.getEntries().size());
        MatcherAssert.assertThat(BigDecimal.ZERO, Matchers.comparesEqualTo(newCart.getSubTotal().getNumber().numberValue(BigDecimal.class)));
    }

    @Test
    @Transactional
    public void testGetEntriesForProductWithInvalidParameters() {
        // Unlike the other methods, getEntriesForItem with null arguments returns an empty,
        // non-null list and does not throw.
        final List<CartEntryEntityDefinition> entries = cartService.getEntriesForItem(null, null);
        Assert.assertNotNull(entries);
        Assert.assertEquals(0, entries.size());
    }

    @Test
    @Transactional
    public void testGetEntriesForProductWithValidParameters() {
        CartEntityDefinition cart = cartService.getSessionCart();
        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-S", polarClothesStaged);
        final UnitEntityDefinition unit = unitRepository.findByCode("pieces");
        Assert.assertEquals(0, cart.getEntries().size());
        cartService.addNewEntry(cart, product, 1, unit, null);
        List<CartEntryEntityDefinition> entries = cartService.getEntriesForItem(cart, product);
        Assert.assertNotNull(entries);
        Assert.assertEquals(1, entries.size());
        // An entry's getEntity is the product it was added for, so its code must equal that of
        // 10001-S.
        Assert.assertEquals(product.getCode(), entries.get(0).getEntity().getCode());
    }

    @Test(expected = IllegalArgumentException.class)
    @Transactional
    public void testUpdateQuantitiesWithInvalidParameters() {
        // Null cart and null quantity map must both be rejected up front.
        cartService.updateQuantities(null, null);
    }

    @Test
    @Transactional
    public void testUpdateQuantitiesWithValidParameters() {

        CartEntityDefinition cart = cartService.getSessionCart();
        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-S", polarClothesStaged);
        final UnitEntityDefinition unit = unitRepository.findByCode("pieces");
        Assert.assertNotNull(cart);
        Assert.assertNotNull(cart.getEntries());
        Assert.assertEquals(0, cart.getEntries().size());
        MatcherAssert.assertThat(cart.getSubTotal().getNumber().numberValue(BigDecimal.class), Matchers.comparesEqualTo(BigDecimal.ZERO));
        cartService.addNewEntry(cart, product, 1, unit, null);
        List<CartEntryEntityDefinition> entries = cartService.getEntriesForItem(cart, product);
        Assert.assertNotNull(entries);
        Assert.assertEquals(1, entries.size());
        // addNewEntry stores the quantity it was given, here 1, on the new entry.
        Assert.assertEquals(Long.valueOf(1), entries.get(0).getQuantity());
        // The map is keyed by entry number. Key 0 hits the single entry added above, so this test
        // relies on the first entry being numbered 0. Example: entry 0 goes from quantity 1 to 5.
        Map<Integer, Long> quantitiesMap = new HashMap<>();
        quantitiesMap.put(0, 5L);
        cartService.updateQuantities(cart, quantitiesMap);
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        Assert.assertNotNull(cartEntity);
        // Updating a quantity changes the existing entry in place and adds none: there is still
        // one entry, now with quantity 5.
        Assert.assertEquals(1, cartEntity.getEntries().size());
        Assert.assertEquals(Long.valueOf(5), cartEntity.getEntries().iterator().next().getQuantity());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testCalculateCartWithInvalidParameters() {
        // Also runs without a transaction, so the null check must happen before anything touches
        // the database.
        cartService.calculateCart(null);
    }


    @Test
    @Transactional
    public void testCalculateCartWithValidParameters() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged);
        final UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");
        // 1l is a long literal, matching the quantity parameter of this overload.
        CartEntryEntityDefinition cartEntryEntityDefinition = cartService.addNewEntry(cartEntity, productEntity, 1l, unitEntity, null);
        Assert.assertNotNull(cartEntryEntityDefinition);
        // calculateCart returns true once the cart has been calculated. For 10001-XS the total
        // works out to 125 USD minus a 25 USD discount, which is 100 USD.
        Assert.assertTrue(cartService.calculateCart(cartEntity));
        CartEntityDefinition calculatedCart = cartService.getSessionCart();
        // Money is compared with compareTo, so 100 USD with any scale on either side matches
        // Money.of(100d, "USD").
        MatcherAssert.assertThat("Product price is 125 and 25$ discount on the base product should make 100$",
                Money.of(100d, "USD"), Matchers.comparesEqualTo(calculatedCart.getTotalAmount()));

    }

    @Test(expected = IllegalArgumentException.class)
    public void testRecalculateCartWithInvalidParameters() {
        cartService.recalculateCart(null);
    }

    @Test
    @Transactional
    public void testRecalculateCartWithValidParameters() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged);
        final UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");
        final CartEntryEntityDefinition cartEntryEntityDefinition = cartService.addNewEntry(cartEntity, productEntity, 1l, unitEntity, null);
        Assert.assertNotNull(cartEntryEntityDefinition);
        // recalculateCart returns nothing the test checks; its effect is read back through the
        // session cart, which must reach the same 100 USD total as calculateCart.
        cartService.recalculateCart(cartEntity);
        final CartEntityDefinition calculatedCart = cartService.getSessionCart();
        MatcherAssert.assertThat("125$ for the product and 25$ discount on the base product, should equal 100$",
                Money.of(100d, "USD"), Matchers.comparesEqualTo(calculatedCart.getTotalAmount()));

    }

    @Test(expected = IllegalArgumentException.class)
    public void testValidateCartWithInvalidParameters() throws CommerceCartModificationException, EntityNotFoundException {
        // Null must give IllegalArgumentException and not either of the checked exceptions the
        // method declares.
        cartService.validateCart(null);
    }

    @Test
    @Transactional
    public void testValidateCartWithValidCart() throws CommerceCartModificationException, EntityNotFoundException {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals(
                "10001-XS", polarClothesStaged);
        final UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");
        final CartEntryEntityDefinition cartEntryEntity = cartService.addNewEntry(cartEntity, productEntity, 1l, unitEntity, null);
        Assert.assertNotNull(cartEntryEntity);
        cartService.recalculateCart(cartEntity);
        final CartEntityDefinition calculatedCart = cartService.getSessionCart();
        MatcherAssert.assertThat("125$ is the price of the product and 25$ discount on the base product should equal 100$",
                Money.of(100d, "USD"), Matchers.comparesEqualTo(calculatedCart.getTotalAmount()));
        // The cart was just recalculated and holds one in-stock item, so validation is expected to
        // report no modifications, an empty list and not null.
        List<CommerceCartModification> modifications = cartService.validateCart(cartEntity);
        Assert.assertNotNull(modifications);
        Assert.assertEquals(0, modifications.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testAddToCartWithInvalidParameters() throws CommerceCartModificationException, EntityNotFoundException {
        // A null cart with a request for quantity 0 must fail on the argument check.
        cartService.addToCart(null, createCartEntryRequest(0L, null, null), false);
    }

    @Test
    @Transactional
    public void testAddToCartWithValidParameters() throws CommerceCartModificationException, EntityNotFoundException {
        CartEntityDefinition cartEntity = cartService.getSessionCart();
        // Adds one 10001-M in pieces with the final flag false; the stock for 10001-M covers the
        // request.
        CommerceCartModification modification = cartService.addToCart(cartEntity,
                createCartEntryRequest(1L, product10001M, pieces), false);
        Assert.assertNotNull(modification);
        // On full success the status code is the string "success", quantityAdded equals the
        // quantity asked for, getProduct stays null and an entry is returned.
        Assert.assertEquals("success", modification.getStatusCode());
        Assert.assertEquals(1L, modification.getQuantityAdded());
        Assert.assertEquals(null, modification.getProduct());
        Assert.assertNotNull(modification.getEntry());
    }

    @Test
    @Transactional
    public void testAddToCartWithValidParametersBaseProductWithNoVariants() throws CommerceCartModificationException, EntityNotFoundException {
        //First of all prepare a base product with no variants

        //First of all prepare the stock level for this product
        final StockLevelEntityDefinition baseProductStock = entityService.create(StockLevelEntity.class);
        baseProductStock.setAvailable(10L);
        baseProductStock.setCatalogVersion(polarClothesStaged);
        entityService.persist(baseProductStock);

        //The product itself needs to be created here in the test
        final ProductEntityDefinition baseProductWithNoVariants = entityService.create(ProductEntityDefinition.class);
        baseProductWithNoVariants.setCode("base-product-with-no-variants");
        baseProductWithNoVariants.setCatalogVersion(polarClothesStaged);
        baseProductWithNoVariants.setStockLevels(Sets.newHashSet(baseProductStock));
        entityService.persist(baseProductWithNoVariants);

        //Finally prepare the price
        final PriceEntityDefinition baseProductPrice = entityService.create(PriceEntityDefinition.class);
        baseProductPrice.setCode("bp-price");
        baseProductPrice.setCatalogVersion(polarClothesStaged);
        baseProductPrice.setAmount(Money.of(10, "USD"));
        baseProductPrice.setEntities(new HashSet<>(Arrays.asList(baseProductWithNoVariants)));
        entityService.persist(baseProductPrice);

        //Get the cart
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        // With stock 10 and a price in place, asking for 1 in pieces is expected to succeed in
        // full.
        final CommerceCartModification modification = cartService.addToCart(cartEntity,
                createCartEntryRequest(1L, baseProductWithNoVariants, pieces), false);
        Assert.assertNotNull(modification);
        Assert.assertEquals("success", modification.getStatusCode());
        Assert.assertEquals(1L, modification.getQuantityAdded());
        Assert.assertEquals(null, modification.getProduct());
        Assert.assertNotNull(modification.getEntry());
    }

    /**
     * Adds the same product twice with no unit at all, to check that a null unit is accepted and
     * that a repeated add is handled.
     */
    @Test
    @Transactional
    public void testAddToCartBaseProductWithNoVariantsAndNoUnitTwice() throws CommerceCartModificationException, EntityNotFoundException {
        //First of all prepare a base product with no variants

        //First of all prepare the stock level for this product
        final StockLevelEntityDefinition baseProductStock = entityService.create(StockLevelEntity.class);
        baseProductStock.setAvailable(10L);
        baseProductStock.setCatalogVersion(polarClothesStaged);
        entityService.persist(baseProductStock);

        //The product itself needs to be created here in the test
        final ProductEntityDefinition baseProductWithNoVariants = entityService.create(ProductEntityDefinition.class);
        baseProductWithNoVariants.setCode("base-product-with-no-variants");
        baseProductWithNoVariants.setCatalogVersion(polarClothesStaged);
        baseProductWithNoVariants.setStockLevels(Sets.newHashSet(baseProductStock));
        entityService.persist(baseProductWithNoVariants);

        //Finally prepare the price
        final PriceEntityDefinition baseProductPrice = entityService.create(PriceEntityDefinition.class);
        baseProductPrice.setCode("bp-price");
        baseProductPrice.setCatalogVersion(polarClothesStaged);
        baseProductPrice.setAmount(Money.of(10, "USD"));
        baseProductPrice.setEntities(new HashSet<>(Arrays.asList(baseProductWithNoVariants)));
        entityService.persist(baseProductPrice);

        //Get the cart
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        // The first add passes a null unit and must still succeed with quantityAdded 1.
        final CommerceCartModification firstModification = cartService.addToCart(cartEntity,
                createCartEntryRequest(1L, baseProductWithNoVariants, null), false);
        Assert.assertNotNull(firstModification);
        Assert.assertEquals("success", firstModification.getStatusCode());
        Assert.assertEquals(1L, firstModification.getQuantityAdded());
        Assert.assertEquals(null, firstModification.getProduct());
        Assert.assertNotNull(firstModification.getEntry());

        // The second add asks for 3. Stock 10 covers the 4 items in total, and quantityAdded
        // reports only this call's 3, not the 4 in the cart.
        final CommerceCartModification secondModification = cartService.addToCart(cartEntity,
                createCartEntryRequest(3L, baseProductWithNoVariants, null), false);
        Assert.assertNotNull(secondModification);
        Assert.assertEquals("success", secondModification.getStatusCode());
        Assert.assertEquals(3L, secondModification.getQuantityAdded());
        Assert.assertEquals(null, secondModification.getProduct());
        Assert.assertNotNull(secondModification.getEntry());

    }

    /**
     * Expects CommerceCartModificationException, so none of the assertions after addToCart run
     * when the test passes.
     */
    @Test(expected = CommerceCartModificationException.class)
    @Transactional
    public void testAddToCartWithValidParametersBaseProductWithVariants() throws CommerceCartModificationException, EntityNotFoundException {
        //Simply add the base product (with variants) themselves. We should expect an exception
        final ProductEntityDefinition baseProductWithVariants = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", polarClothesStaged);
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final CommerceCartModification modification = cartService.addToCart(cartEntity,
                createCartEntryRequest(1L, baseProductWithVariants, pieces), false);
        Assert.assertNotNull(modification);
        Assert.assertEquals("success", modification.getStatusCode());
        Assert.assertEquals(1L, modification.getQuantityAdded());
        Assert.assertEquals(null, modification.getProduct());
        Assert.assertNotNull(modification.getEntry());
    }

    /**
     * Asks for 11 of 10001-M when 10 are in stock. The expected result is a partial add: status
     * "lowStock", 10 added, 11 reported as the quantity and an entry still created.
     */
    @Test
    @Transactional
    public void testAddToCartWithValidParametersAndNoStock() throws CommerceCartModificationException {
        CartEntityDefinition cartEntity = cartService.getSessionCart();
        CommerceCartModification modification = cartService.addToCart(cartEntity,
                createCartEntryRequest(11L, product10001M, pieces), false);
        Assert.assertNotNull(modification);
        Assert.assertEquals("lowStock", modification.getStatusCode());
        Assert.assertEquals(10L, modification.getQuantityAdded());
        Assert.assertEquals(11L, modification.getQuantity());
        Assert.assertEquals(null, modification.getProduct());
        Assert.assertNotNull(modification.getEntry());
    }

    /**
     * Despite its name, this test passes full parameters and checks 10001-S, for which addToCart
     * finds no stock to add.
     */
    @Test
    @Transactional
    public void testAddToCartWithNoParameters() throws CommerceCartModificationException, EntityNotFoundException {
        CartEntityDefinition cartEntity = cartService.getSessionCart();
        final ProductEntityDefinition product10001S = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-S", polarClothesStaged);
        // Earlier tests add 10001-S through addNewEntry without trouble, so that path does not
        // block on stock the way addToCart does here.
        CommerceCartModification modification = cartService.addToCart(cartEntity,
                createCartEntryRequest(1L, product10001S, pieces), false);
        Assert.assertNotNull(modification);
        // With nothing available the status is "lowStock", quantityAdded is 0 and no entry is
        // created at all.
        Assert.assertEquals("lowStock", modification.getStatusCode());
        Assert.assertEquals(0L, modification.getQuantityAdded());
        Assert.assertEquals(null, modification.getProduct());
        Assert.assertNull(modification.getEntry());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testUpdateQuantityForCartEntryWithInvalidParameters() throws CommerceCartModificationException {
        // The null cart is rejected with IllegalArgumentException before the other arguments
        // matter.
        cartService.updateQuantityForCartEntry(null, 0, null, null, 0);
    }

    @Test(expected = CommerceCartModificationException.class)
    public void testUpdateQuantityForCartEntryWithInvalidParameters2() throws CommerceCartModificationException {
        // A non-null, unsaved cart gets past the argument check, so entry number -1 is reported as
        // CommerceCartModificationException and not as IllegalArgumentException.
        cartService.updateQuantityForCartEntry(new CartEntity(), -1, null, null, 0);
    }

    @Test
    @Transactional
    public void testUpdateQuantityForCartEntryWithValidParameters() throws CommerceCartModificationException {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged);
        final UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");
        final CartEntryEntityDefinition cartEntryEntity = cartService.addNewEntry(cartEntity, productEntity, 1l, unitEntity, null);
        Assert.assertNotNull(cartEntryEntity);
        // Sets entry 0, the one just added, to quantity 6; the test only requires a non-null
        // result.
        CommerceCartModification modification = cartService.updateQuantityForCartEntry(cartEntity, 0, null, null, 6l);
        Assert.assertNotNull(modification);

    }

    @Test
    @Transactional
    public void testPersistenceCart() {
        // Each execute call runs its callback in a transaction from transactionManager; with the
        // default propagation it joins a transaction that is already active.
        TransactionTemplate template = new TransactionTemplate(transactionManager);
        // First step: as the logged-in customer, build a cart that holds one entry.
        template.execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                //Remove the session cart.
                sessionService.setAttribute("cart", null);
                //Log in as the customer
                SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
                //We populate the cart.
                final CartEntityDefinition cartEntity = cartService.getSessionCart();
                final ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged);
                final UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");
                // This single 10001-XS entry is the one the third step expects to find again.
                final CartEntryEntityDefinition cartEntryEntity = cartService.addNewEntry(cartEntity, productEntity, 1l, unitEntity, null);
                Assert.assertNotNull(cartEntryEntity);
            }
        });
        // Second step: with no user logged in, a fresh session cart must be empty, so the
        // customer's entry is not visible to an anonymous user.
        template.execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                //We remove the session cart and logout.
                sessionService.setAttribute("cart", null);
                //Logout;
                SecurityContextHolder.clearContext();
                //Get the session cart and see if it's empty
                final CartEntityDefinition cartEntity = cartService.getSessionCart();
                Assert.assertNotNull(cartEntity);
                Assert.assertEquals(0, cartEntity.getEntries().size());
            }
        });
        //Log back in as the customer and see if the cart is populated
        template.execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                //Remove the session cart.
                sessionService.setAttribute("cart", null);
                //Log in as the customer
                SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
                //Enable the persistence cart for the polarapparel
                CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteRepository.findByCode("polarapparel-uk");
                site.setEnablePersistenceCart(true);
                siteRepository.save(site);
                //Get the cart. It has to be populated now
                final CartEntityDefinition cartEntity = cartService.getSessionCart();
                Assert.assertNotNull(cartEntity);
                // Exactly one entry is expected: the 10001-XS added in the first step, restored
                // from the customer's earlier cart.
                Assert.assertEquals(1, cartEntity.getEntries().size());

            }
        });
    }
}
