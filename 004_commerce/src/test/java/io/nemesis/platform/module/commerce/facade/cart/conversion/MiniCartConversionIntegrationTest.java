/*
 * Converts carts to MiniCartDtoDefinition with the conversion service in two cases: a newly
 * persisted cart with no entries, and the session cart of an authenticated customer. In the second
 * case the cart holds one product entry plus checkout info with a delivery address, delivery mode,
 * payment info and payment mode. The empty cart is expected to give zero subtotal, total, tax and
 * counts and no delivery cost. The filled cart is expected to give one entry, a 30 delivery cost,
 * a 125 subtotal and a 131.00 total, all in USD. These amounts depend on the stored product,
 * delivery mode and payment data, so changing that data changes the expected numbers.
 */
package io.nemesis.platform.module.commerce.facade.cart.conversion;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.order.dto.MiniCartDtoDefinition;

import java.math.BigDecimal;
import java.util.Collections;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.javamoney.moneta.spi.DefaultNumberValue;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.annotation.Transactional;

public class MiniCartConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "checkoutInfoService")
    private CheckoutInfoService checkoutInfoService;

    @Resource(name = "dtoFacade")
    private DtoFacade dtoFacade;

    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "addressRepository")
    private AddressRepository addressRepository;

    @Resource(name = "deliveryModeRepository")
    private DeliveryModeRepository deliveryModeRepository;

    @Resource(name = "paymentInfoRepository")
    private PaymentInfoRepository paymentInfoRepository;

    @Resource(name = "paymentModeRepository")
    private PaymentModeRepository paymentModeRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    /**
     * Supplies the current currency given to each cart; the assertions expect it to be USD.
     */
    @Resource(name = "commerceI18NService")
    private CommerceI18NService i18nService;

    /**
     * The cart here has a currency but no entries, so the converter must produce zero-valued money
     * objects, not nulls, for subtotal, total and tax.
     */
    @SuppressWarnings({ "squid:S2925" })
    @Transactional
    @Test
    public void testConvertWithInvalidParameters() {
        // Given
        final CartEntityDefinition entity = entityService.create(CartEntityDefinition.class);
        entity.setCurrency(i18nService.getCurrentCurrency());
        entityService.persist(entity);

        // Test
        final MiniCartDtoDefinition miniCartDto = conversionService.convert(entity, MiniCartDtoDefinition.class);

        // Assert
        Assert.assertNotNull(miniCartDto);
        Assert.assertNotNull(miniCartDto.getSubTotal());
        Assert.assertFalse(miniCartDto.isNet());
        Assert.assertNotNull(miniCartDto.getCode());
        // This cart has no checkout info, and delivery cost stays null even though the other
        // amounts come out as zero.
        Assert.assertNull(miniCartDto.getDeliveryCost());
        Assert.assertNotNull(miniCartDto.getTotalTax());
        Assert.assertEquals(0, miniCartDto.getTotalTax().getNumber().intValueExact());
        Assert.assertEquals(Integer.valueOf(0), miniCartDto.getTotalItems());

        Assert.assertEquals("USD", miniCartDto.getSubTotal().getCurrency().getCurrencyCode());
        // Compares against BigDecimal.ZERO through compareTo, so a zero of any scale, 0 or 0.00,
        // passes.
        Assert.assertEquals(0, miniCartDto.getSubTotal().getNumber().compareTo(DefaultNumberValue.of(BigDecimal.ZERO)));
        Assert.assertEquals("USD", miniCartDto.getTotalAmount().getCurrency().getCurrencyCode());
        Assert.assertEquals(0, miniCartDto.getTotalAmount().getNumber().compareTo(DefaultNumberValue.of(BigDecimal.ZERO)));
        Assert.assertEquals(Long.valueOf(0L), miniCartDto.getTotalUnitCount());
    }

    @SuppressWarnings({ "squid:S2925" })
    @Transactional
    @Test
    public void testConvertWithValidParameters() {
        // Given
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("user1@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        cartEntity.setCurrency(i18nService.getCurrentCurrency());
        // Adds one piece of the product; this single unit is what later gives getTotalItems 1 and
        // getTotalUnitCount 1.
        cartService.addNewEntry(cartEntity, createCartEntryRequest(1L, productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", stagedCatalogVersion), unitRepository.findByCode("pieces")), -1, true);
        // The checkout info is created and persisted with a link to the cart.
        final CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
        checkoutInfo.setCart(cartEntity);
        entityService.persist(checkoutInfo);
        // The back-link matters: each setter below reads the info through
        // cartEntity.getCheckoutInfo(), which returns this object only once it is set here.
        cartEntity.setCheckoutInfo(checkoutInfo);
        checkoutInfoService.setDeliveryAddress(cartEntity.getCheckoutInfo(), addressRepository.findByCode("user1-sofia-address"));
        checkoutInfoService.setDeliveryMode(cartEntity.getCheckoutInfo(), deliveryModeRepository.findByCode("NextDayDelivery"));
        checkoutInfoService.setPaymentInfo(cartEntity.getCheckoutInfo(), paymentInfoRepository.findByCode("user1-cc-visa"));
        checkoutInfoService.setPaymentMode(cartEntity.getCheckoutInfo(), paymentModeRepository.findByCode("credit_card"));

        // Test
        final MiniCartDtoDefinition result = conversionService.convert(cartEntity, MiniCartDtoDefinition.class);

        // Assert
        Assert.assertNotNull(result);
        Assert.assertNotNull(result);
        Assert.assertNotNull(result.getSubTotal());
        // The cart is not flagged as calculated, yet totals, tax and delivery cost are still
        // expected to be filled in.
        Assert.assertFalse(result.isCalculated());
        Assert.assertFalse(result.isNet());
        Assert.assertNotNull(result.getCode());
        Assert.assertNotNull(result.getEntries());
        Assert.assertEquals(1, result.getEntries().size());
        Assert.assertNotNull(result.getTotalTax());
        Assert.assertEquals("USD", result.getTotalTax().getCurrency().getCurrencyCode());
        MatcherAssert.assertThat(result.getTotalTax().getNumber().numberValue(BigDecimal.class), Matchers.comparesEqualTo(BigDecimal.ZERO));
        Assert.assertNotNull(result.getDeliveryCost());
        Assert.assertEquals("USD", result.getDeliveryCost().getCurrency().getCurrencyCode());
        // The 30 delivery cost comes from the NextDayDelivery mode chosen above; comparesEqualTo
        // ignores scale, so 30 and 30.0 match.
        MatcherAssert.assertThat(new BigDecimal("30.0"), Matchers.comparesEqualTo(result.getDeliveryCost().getNumber().numberValue(BigDecimal.class)));
        Assert.assertEquals(Integer.valueOf(1), result.getTotalItems());

        Assert.assertEquals("USD", result.getSubTotal().getCurrency().getCurrencyCode());
        // The subtotal is the price of the single piece, before delivery and payment costs.
        MatcherAssert.assertThat("125$ for the product", new BigDecimal("125"), Matchers.comparesEqualTo(result.getSubTotal().getNumber().numberValue(BigDecimal.class)));
        Assert.assertEquals("USD", result.getTotalAmount().getCurrency().getCurrencyCode());
        // comparesEqualTo ignores scale, so a total of 131 or 131.00 both satisfy the expectation.
        MatcherAssert.assertThat("125$ for the product - 25$ discount on the base product + 30$ delivery cost + 1$ payment cost = 131$", new BigDecimal("131.00"), Matchers.comparesEqualTo(result.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
        // The unit count of 1 matches the quantity passed to addNewEntry.
        Assert.assertEquals(Long.valueOf(1L), result.getTotalUnitCount());
    }
}
