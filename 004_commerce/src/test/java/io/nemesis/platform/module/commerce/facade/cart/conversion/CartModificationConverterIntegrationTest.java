/*
 * Builds a USD cart holding one entry for a product from the Staged catalog version. It wraps that
 * entry in a CommerceCartModification and converts it to CartModificationDtoDefinition with the
 * conversion service. The assertions check that the modification's quantities and status, the
 * entry's number, quantity, returned flag and money amounts, and the product's code and English
 * name all reach the DTO.
 */
package io.nemesis.platform.module.commerce.facade.cart.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;

import java.util.Locale;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * The type Cart modification converter integration test.
 */
public class CartModificationConverterIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Transactional
    @Test
    public void testWithValidParameters() {
        // Given
        final CartEntityDefinition cartEntity = entityService.create(CartEntityDefinition.class);
        // USD matches the currency of the entry's subtotal and total.
        cartEntity.setCurrency(Monetary.getCurrency("USD"));

        final CartEntryEntityDefinition entry = entityService.create(CartEntryEntityDefinition.class);
        entry.setCode("entry");
        entry.setSubtotal(Money.of(100, "USD"));
        entry.setTotalAmount(Money.of(100, "USD"));
        entry.setReturned(true);
        entry.setEntryNumber(1);
        // The entry's entity is a product found by code in the Staged catalog version; the
        // assertions later cast it back to ProductEntityDefinition to read its localized name.
        entry.setEntity(productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        entry.setCart(cartEntity);

        // The entry is passed to the constructor, while quantities and status are set afterwards.
        // The values 2 and 1 differ, so a converter that swapped quantity and quantityAdded would
        // fail.
        final CommerceCartModification source = new CommerceCartModification(entry);
        source.setQuantity(2L);
        source.setQuantityAdded(1L);
        source.setStatusCode("OK");

        // Test
        final CartModificationDtoDefinition result = conversionService.convert(source, CartModificationDtoDefinition.class);

        // Assert
        assertNotNull(result);
        assertEquals(source.getQuantity(), result.getQuantity());
        assertEquals(source.getQuantityAdded(), result.getQuantityAdded());
        assertEquals(source.getStatusCode(), result.getStatusCode());

        assertNotNull(result.getEntry());
        assertEquals(source.getEntry().getEntryNumber(), result.getEntry().getEntryNumber());
        // The entry quantity is never set here, so this only checks that whatever value the entry
        // holds is copied.
        assertEquals(source.getEntry().getQuantity(), result.getEntry().getQuantity());
        assertEquals(source.getEntry().isReturned(), result.getEntry().isReturned());
        // compareTo is used instead of equals, so an amount of equal value but different scale or
        // number type, such as 100 against 100.00, still passes.
        assertEquals(0, source.getEntry().getSubtotal().compareTo(result.getEntry().getSubtotal()));
        assertEquals(0, source.getEntry().getTotalAmount().compareTo(result.getEntry().getTotalAmount()));

        assertEquals(source.getEntry().getEntity().getCode(), result.getEntry().getEntity().getCode());
        // The source name is read with Locale.ENGLISH, while the DTO name takes no locale, so the
        // converter is expected to resolve names in English in this test context.
        assertEquals(((ProductEntityDefinition) source.getEntry().getEntity()).getName(Locale.ENGLISH), result.getEntry().getEntity().getName());
    }

}
