/*
 * Integration tests for the checkoutInfoService bean, which stores delivery address, delivery
 * mode, payment info and payment mode on a cart's checkout info. Most tests with valid input keep
 * one order: take the session cart from cartService, create and persist a checkout info, link it
 * to the cart in both directions, call the service, then read the session cart again to check what
 * it now holds. Tests with null arguments only expect IllegalArgumentException. Three tests first
 * put a customer authentication with ROLE_CUSTOMERGROUP into SecurityContextHolder before fetching
 * the session cart.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CheckoutInfoEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;

import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.annotation.Transactional;

public class CheckoutInfoServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    @Resource(name = "checkoutInfoService")
    private CheckoutInfoService checkoutInfoService;
    @Resource(name = "cartService")
    private CartService cartService;
    /**
     * entityService creates and persists the checkout info, payment info and payment mode entities
     * that the tests hand to the service.
     */
    @Resource(name = "entityService")
    private EntityService entityService;
    /**
     * These repositories load fixtures by code from the test data: a customer address, the pieces
     * unit, the NextDayDelivery mode, a catalog version and a product.
     */
    @Resource(name = "addressRepository")
    private AddressRepository addressRepository;
    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;
    @Resource(name = "deliveryModeRepository")
    private DeliveryModeRepository deliveryModeRepository;
    @Resource(name = "paymentModeRepository")
    private PaymentModeRepository paymentModeRepository;
    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;
    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    /**
     * Both arguments are null, so the test shows only that some null argument is rejected with
     * IllegalArgumentException, not which one.
     */
    @Transactional
    @Test(expected = IllegalArgumentException.class)
    public void testSetDeliveryAddressWithInvalidCartEntityParameter() {
        this.checkoutInfoService.setDeliveryAddress(null, null);
    }

    @Test
    @Transactional
    public void testSetDeliveryAddressWithInvalidAddressParameter() {
        CartEntityDefinition cart = this.cartService.getSessionCart();
        // The checkout info is persisted with its cart before the cart points back at it; the
        // service receives it through cart.getCheckoutInfo(), so both sides of the link must be
        // set first.
        CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);

        // A null address is not an exception here: setDeliveryAddress returns false instead,
        // unlike the call with a null checkout info.
        Assert.assertFalse(this.checkoutInfoService.setDeliveryAddress(cart.getCheckoutInfo(), null));

        // Reading through the session cart rather than the local variable checks what the cart
        // itself now holds after the refused call.
        checkoutInfo = this.cartService.getSessionCart().getCheckoutInfo();
        Assert.assertNull(checkoutInfo.getDeliveryAddress());
    }

    @Test
    @Transactional
    public void testSetDeliveryAddressWithValidParameters() {
        // Authenticates as the customer whose fixture address is loaded below; it is set before
        // getSessionCart so the cart is fetched under that authentication.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("jdoe@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        CartEntityDefinition cart = this.cartService.getSessionCart();
        Assert.assertNotNull(cart);

        // Not asserted non-null; if the fixture were missing, the service would get a null
        // address, return false, and the assertTrue below would fail.
        AddressEntityDefinition addressEntity = this.addressRepository.findByCode("jdoe-home-address");

        // Built with the constructor rather than entityService.create, and persisted before the
        // cart refers to it.
        CheckoutInfoEntityDefinition checkoutInfo = new CheckoutInfoEntity();
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);

        Assert.assertTrue(this.checkoutInfoService.setDeliveryAddress(cart.getCheckoutInfo(), addressEntity));

        CheckoutInfoEntityDefinition newCheckoutInfo = this.cartService.getSessionCart().getCheckoutInfo();

        Assert.assertNotNull(newCheckoutInfo.getDeliveryAddress());
        // Equality with the loaded address shows the service stored that same address on the
        // cart's checkout info.
        Assert.assertEquals(addressEntity, newCheckoutInfo.getDeliveryAddress());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testSetDeliveryModeWithInvalidParameters() {
        this.checkoutInfoService.setDeliveryMode(null, null);
    }

    @Test
    @Transactional
    public void testSetDeliveryModeWithValidParameters() {
        // Expects a session cart that already has a user but no checkout info yet, so the checkout
        // info made below is the only one on the cart.
        CartEntityDefinition cart = this.cartService.getSessionCart();
        Assert.assertNotNull(cart.getUser());
        Assert.assertNull(cart.getCheckoutInfo());

        DeliveryModeEntityDefinition deliveryModeEntity = this.deliveryModeRepository.findByCode("NextDayDelivery");
        // Makes a missing NextDayDelivery fixture fail here rather than inside the service call.
        Assert.assertNotNull(deliveryModeEntity);

        CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);

        // setDeliveryMode returns true once it has stored the mode; the re-read cart below then
        // shows the same mode.
        Assert.assertTrue(this.checkoutInfoService.setDeliveryMode(cart.getCheckoutInfo(), deliveryModeEntity));

        CartEntityDefinition newCart = this.cartService.getSessionCart();
        Assert.assertNotNull(newCart.getCheckoutInfo().getDeliveryMode());
        Assert.assertEquals(deliveryModeEntity, newCart.getCheckoutInfo().getDeliveryMode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testRemoveDeliveryModeWithInvalidParameters() {
        this.checkoutInfoService.removeDeliveryMode(null);
    }

    @Test
    @Transactional
    public void testRemoveDeliveryModeWithValidParameters() {
        CartEntityDefinition cart = this.cartService.getSessionCart();
        Assert.assertNotNull(cart.getUser());
        // Same precondition as the set test: a user on the cart and no checkout info yet.
        Assert.assertNull(cart.getCheckoutInfo());

        CheckoutInfoEntityDefinition checkoutInfo = new CheckoutInfoEntity();
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);
        // Here the cart is also merged after linking, so the link to the checkout info goes
        // through entityService before the set and remove calls.
        entityService.merge(cart);

        DeliveryModeEntityDefinition deliveryModeEntity = this.deliveryModeRepository.findByCode("NextDayDelivery");
        Assert.assertNotNull(deliveryModeEntity);

        Assert.assertTrue(this.checkoutInfoService.setDeliveryMode(cart.getCheckoutInfo(), deliveryModeEntity));

        CartEntityDefinition newCart = this.cartService.getSessionCart();
        Assert.assertNotNull(newCart.getCheckoutInfo().getDeliveryMode());
        Assert.assertEquals(deliveryModeEntity, newCart.getCheckoutInfo().getDeliveryMode());

        // removeDeliveryMode works on the checkout info from the re-read cart, the one just shown
        // to hold the mode; true means the mode was removed, which the next read confirms as null.
        Assert.assertTrue(this.checkoutInfoService.removeDeliveryMode(newCart.getCheckoutInfo()));

        CartEntityDefinition newNewCart = this.cartService.getSessionCart();
        Assert.assertNull(newNewCart.getCheckoutInfo().getDeliveryMode());
    }

    /**
     * A null checkout info must be rejected with IllegalArgumentException before any cart data is
     * needed.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testValidateDeliveryModeWithInvalidParameters() {
        this.checkoutInfoService.validateDeliveryMode(null);
    }

    @Test
    @Transactional
    @Ignore("It expects no delivery mode, but we cannot compare Money in JPA so the CountryTerritoryDeliveryModeRepository cannot filter with minimumOrderValue")
    public void testValidateDeliveryModeWithValidParameters() {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("jdoe@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        CartEntityDefinition cart = this.cartService.getSessionCart();
        Assert.assertNotNull(cart.getUser());
        Assert.assertNull(cart.getCheckoutInfo());

        DeliveryModeEntityDefinition deliveryModeEntity = this.deliveryModeRepository.findByCode("NextDayDelivery");
        Assert.assertNotNull(deliveryModeEntity);

        CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);

        // Order matters: the delivery mode is set first and the address after it, so
        // validateDeliveryMode runs with both on the checkout info.
        Assert.assertTrue(this.checkoutInfoService.setDeliveryMode(cart.getCheckoutInfo(), deliveryModeEntity));

        Assert.assertNotNull(cart.getUser());
        Assert.assertNull(cart.getCheckoutInfo().getDeliveryAddress());

        AddressEntityDefinition addressEntity = this.addressRepository.findByCode("jdoe-home-address");
        this.checkoutInfoService.setDeliveryAddress(cart.getCheckoutInfo(), addressEntity);

        // The return value is not checked; the test only looks at whether the delivery mode is
        // gone from the session cart's checkout info.
        this.checkoutInfoService.validateDeliveryMode(cart.getCheckoutInfo());

        CartEntityDefinition newCart = this.cartService.getSessionCart();
        // A null mode means the test expects NextDayDelivery to be dropped as not valid for this
        // cart and address.
        Assert.assertNull(newCart.getCheckoutInfo().getDeliveryMode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testSetPaymentInfoInvalidParameters() {
        this.checkoutInfoService.setPaymentInfo(null, null);
    }

    @Test
    @Transactional
    public void testSetPaymentInfoValidParameters() {
        CartEntityDefinition cart = this.cartService.getSessionCart();
        Assert.assertNotNull(cart.getUser());
        Assert.assertNull(cart.getCheckoutInfo());

        // A plain payment info with only a code is enough for setPaymentInfo here; it is persisted
        // before being attached.
        PaymentInfoEntityDefinition paymentInfoEntity = entityService.create(PaymentInfoEntityDefinition.class);
        paymentInfoEntity.setCode("my-payment-info");
        entityService.persist(paymentInfoEntity);

        CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);

        Assert.assertTrue(this.checkoutInfoService.setPaymentInfo(cart.getCheckoutInfo(), paymentInfoEntity));

        CartEntityDefinition newCart = this.cartService.getSessionCart();
        Assert.assertNotNull(newCart.getCheckoutInfo().getPaymentInfo());
        // Equality with the created entity shows the service stored that exact payment info on the
        // checkout info.
        Assert.assertEquals(paymentInfoEntity, newCart.getCheckoutInfo().getPaymentInfo());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testSetPaymentModeWithInvalidParameters() {
        this.checkoutInfoService.setPaymentMode(null, null);
    }

    @Test
    @Transactional
    public void testSetPaymentModeWithValidParameters() {
        CartEntityDefinition cart = this.cartService.getSessionCart();
        Assert.assertNotNull(cart.getUser());
        Assert.assertNull(cart.getCheckoutInfo());

        // The payment mode is persisted before use, so setPaymentMode receives a stored entity
        // with a code.
        PaymentModeEntityDefinition paymentModeEntity = entityService.create(PaymentModeEntityDefinition.class);
        paymentModeEntity.setCode("my-payment-mode");
        entityService.persist(paymentModeEntity);

        CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cart);
        entityService.persist(checkoutInfo);
        cart.setCheckoutInfo(checkoutInfo);

        Assert.assertTrue(this.checkoutInfoService.setPaymentMode(cart.getCheckoutInfo(), paymentModeEntity));

        CartEntityDefinition newCart = this.cartService.getSessionCart();
        // Setting a payment mode must leave the payment info empty; the mode itself is not read
        // back.
        Assert.assertNull(newCart.getCheckoutInfo().getPaymentInfo());
    }

    @Test
    @Transactional
    public void testAuthorizePaymentWithValidParameters() {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("jdoe@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        CartEntityDefinition cartEntity = this.cartService.getSessionCart();
        // Product 10001-S is looked up within the Staged version of the polarClothes catalog,
        // since the repository matches both code and catalog version.
        ProductEntityDefinition productEntity = this.productRepository
                .findByCodeEqualsAndCatalogVersionEquals("10001-S", this.catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        UnitEntityDefinition unitEntity = this.unitRepository.findByCode("pieces");
        
        // Adds quantity 1 in the pieces unit; re-reading the session cart and counting exactly one
        // entry confirms the add reached the cart.
        this.cartService.addNewEntry(cartEntity, productEntity, 1L, unitEntity, null);
        
        CartEntityDefinition newCartEntity = this.cartService.getSessionCart();

        Assert.assertNotNull(newCartEntity.getEntries());
        Assert.assertEquals(1, newCartEntity.getEntries().size());

        // The checkout info is linked to cartEntity, but the calls below read it through
        // newCartEntity, so both must be the same session cart for getCheckoutInfo() to be
        // non-null.
        CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cartEntity);
        entityService.persist(checkoutInfo);
        cartEntity.setCheckoutInfo(checkoutInfo);

        DeliveryModeEntityDefinition deliveryModeEntity = this.deliveryModeRepository.findByCode("NextDayDelivery");
        Assert.assertNotNull(deliveryModeEntity);
        // The delivery mode is set before the payment info, matching the order a checkout goes
        // through.
        Assert.assertTrue(this.checkoutInfoService.setDeliveryMode(newCartEntity.getCheckoutInfo(), deliveryModeEntity));

        // A credit card payment info is created and persisted like the plain one, and
        // setPaymentInfo accepts it as a payment info.
        CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
        paymentInfoEntity.setCode("my-payment-info");
        entityService.persist(paymentInfoEntity);
        Assert.assertTrue(this.checkoutInfoService.setPaymentInfo(newCartEntity.getCheckoutInfo(), paymentInfoEntity));
    }
}
