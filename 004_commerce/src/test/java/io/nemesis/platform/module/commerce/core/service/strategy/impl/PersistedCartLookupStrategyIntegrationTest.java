/*
 * Checks what happens to the session cart when a customer who already has a stored cart for a site
 * takes over a second cart through PersistedCartLookupStrategy.transferCurrentCart. The test
 * authenticates a customer and then runs three TransactionTemplate blocks in order. The first
 * turns on persistent carts for the site. The second stores a first cart holding 10 pieces of one
 * product. The third builds a second cart with the same 10 pieces, puts its id in the session and
 * calls the transfer. Afterwards the cart id is read back from the session, and the test expects
 * one entry with quantity 10.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.exception.cart.CommerceCartModificationException;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CartRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;

import java.util.Collections;
import java.util.Optional;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Test context and helpers such as createCartEntryRequest come from
 * AbstractCommerceModuleIntegrationTest; the beans below are injected by bean name.
 */
public class PersistedCartLookupStrategyIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "cartRepository")
    private CartRepository cartRepository;

    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "siteRepository")
    private SiteRepository siteRepository;

    @Resource(name = "userService")
    private UserService userService;

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "sessionService")
    private SessionService sessionService;

    @Resource(name = "persistedCartLookupStrategy")
    private PersistedCartLookupStrategy persistedCartLookupStrategy;

    @Autowired
    private PlatformTransactionManager transactionManager;

    @Test
    @Catalogable
    @Transactional
    public void testTransferCurrentCartWithPersistedCartContainsMoreThanTheActualStockLevel() {
        // Places a customer authentication with the customer-group role in the security context
        // before the current user is looked up; that one user object then owns both carts.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("jdoe@shop.example",
                        "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        final UserEntityDefinition user = userService.getCurrentUser();
        // The cast to the commerce site type is needed for setEnablePersistenceCart and throws
        // ClassCastException if the code resolves to a plain site.
        final CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteRepository.findByCode("polarapparel-uk");
        // The persistent-cart flag is saved before any cart exists, since both carts below are
        // attached to this same site object.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                site.setEnablePersistenceCart(true);
                siteRepository.save(site);
            }
        });
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // This first cart is never put into the session, so it stays the user's stored
                // cart for the site when the transfer runs later.
                final CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
                cart.setUser(user);
                cart.setCurrency(Monetary.getCurrency("USD"));
                cart.setSite(site);
                cartRepository.save(cart);
                try {
                    final CommerceCartModification cartModification = cartService.addToCart(cart,
                                    createCartEntryRequest(10L, productRepository.findByCode("TEST-M"), unitRepository.findByCode("pieces")),
                                    false);
                    // All 10 requested units must be added, so the stored cart enters the transfer
                    // with quantity 10.
                    Assert.assertEquals(10, cartModification.getQuantityAdded());

                } catch (CommerceCartModificationException e) {
                    // Any cart modification failure while building the stored cart ends the test
                    // here instead of letting it reach the transfer.
                    Assert.fail("Unexpected exception!");
                }
            }
        });

        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                final CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
                cart.setUser(user);
                cart.setCurrency(Monetary.getCurrency("USD"));
                cart.setSite(site);
                cartRepository.save(cart);
                // The session key cart is the same key the checks after this block read, so the
                // cart they load is whatever id sits under it then.
                sessionService.setAttribute("cart", cart.getId());
                try {
                    final CommerceCartModification cartModification = cartService.addToCart(cart,
                                    createCartEntryRequest(10L, productRepository.findByCode("TEST-M"), unitRepository.findByCode("pieces")),
                                    false);
                    Assert.assertEquals(10, cartModification.getQuantityAdded());

                } catch (CommerceCartModificationException e) {
                    e.printStackTrace();
                }
                // Runs with two carts for the same user and site, each holding 10 pieces of the
                // same product and unit.
                persistedCartLookupStrategy.transferCurrentCart(user);
            }
        });
        // The id is read after the transfer, so the checks follow whatever cart the session points
        // to at that point, whether or not the transfer replaced it.
        Long cartId = (Long) sessionService.getAttribute("cart");
        Optional<CartEntityDefinition> maybeCart = cartRepository.findById(cartId);
        Assert.assertTrue(maybeCart.isPresent());
        CartEntityDefinition cart = maybeCart.get();
        Assert.assertNotNull(cart.getEntries());
        // Summing both carts would give 10 + 10 = 20 on one entry; the test requires a single
        // entry of exactly 10.
        Assert.assertEquals(1, cart.getEntries().size());
        Assert.assertEquals(10, cart.getEntries().get(0).getQuantity().longValue());
    }
}
