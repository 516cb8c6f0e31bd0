/*
 * Integration tests for the cart validation strategy, run against a Spring context with seeded
 * catalog data. A null cart must be rejected with IllegalArgumentException. A new, empty cart must
 * yield an empty, non-null list of modifications. The third test looks up a staged product,
 * persists an entry with a negative quantity, persists a cart that holds that entry, validates the
 * cart and checks the single modification it gets back.
 */
package io.nemesis.platform.module.commerce.core.service.cart.strategies.impl;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntryEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.cart.strategies.CartValidationStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * JUnit test suite for {@link CartValidationStrategyImpl}
 *
 */
public class CartValidationStrategyImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * Injected by bean name, so the test exercises whatever implementation the context registers
     * as "cartValidationStrategy".
     */
    @Resource(name = "cartValidationStrategy")
    private CartValidationStrategy cartValidationStrategy;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * Tests {@link CartValidationStrategy#validateCart(CartEntityDefinition)} with null parameters
     */
    @Test(expected = IllegalArgumentException.class)
    public void testValidateCartWithNullParameters() {
        // The expected attribute on @Test makes this pass only if validateCart throws
        // IllegalArgumentException for a null cart.
        cartValidationStrategy.validateCart(null);
    }

    /**
     * Tests {@link CartValidationStrategy#validateCart(CartEntityDefinition)} with an empty cart
     */
    @Test
    public void testValidateCartWithInvalidParameters() {
        // A CartEntity built with new is not persisted and has no entries set, so the strategy
        // sees an empty cart.
        List<CommerceCartModification> cartModifications = cartValidationStrategy.validateCart(new CartEntity());

        Assert.assertNotNull(cartModifications);
        // An empty cart must produce zero modifications, and the list must not be null.
        Assert.assertEquals(0, cartModifications.size());
    }

    /**
     * Tests {@link CartValidationStrategy#validateCart(CartEntityDefinition)} with valid parameters
     */
    @Test
    @Transactional
    public void testValidateCartEntityWithValidParameters() {
        // Resolves the "Staged" version of the "polarClothes" catalog from seeded data. The
        // product lookup below is scoped to it.
        final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository
                .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");

        // first create cart entry for one product
        final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS",
                stagedCatalogVersion);

        // The entry is created through the entity service and persisted before the cart is built,
        // so the cart refers to a stored entry.
        CartEntryEntity entry = entityService.createFromEntity(CartEntryEntity.class);
        // The -1 set here is the value the test expects back as the modification's quantity.
        entry.setQuantity(-1L); // set invalid quantity (with negative value)
        entry.setEntity(product);
        entityService.persist(entry);

        List<CartEntryEntityDefinition> entries = new ArrayList<CartEntryEntityDefinition>();
        entries.add(entry);

        final CartEntity cartEntity = entityService.createFromEntity(CartEntity.class);
        cartEntity.setEntries(entries);

        // The cart and its entry are persisted within the transaction opened by @Transactional on
        // this method.
        entityService.persist(cartEntity);

        List<CommerceCartModification> cartModifications = cartValidationStrategy.validateCart(cartEntity);

        Assert.assertNotNull(cartModifications);
        // One entry in the cart gives exactly one modification.
        Assert.assertEquals(1, cartModifications.size());
        // The modification echoes the entry's quantity of -1, and its quantity added is 0.
        Assert.assertEquals(-1, cartModifications.get(0).getQuantity());
        Assert.assertEquals(0, cartModifications.get(0).getQuantityAdded());
        Assert.assertEquals("noStock", cartModifications.get(0).getStatusCode());
        // The returned entry must not equal the entry that was persisted, and the product must be
        // null.
        Assert.assertNotEquals(entry, cartModifications.get(0).getEntry());
        Assert.assertNull(cartModifications.get(0).getProduct());
    }
}
