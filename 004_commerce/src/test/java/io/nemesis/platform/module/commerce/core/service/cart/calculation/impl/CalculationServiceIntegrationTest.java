/*
 * Integration tests that run the calculation service against seeded catalog data and check the
 * totals it writes onto the session cart and its entries. setUp loads a unit, the USD currency, a
 * catalog version, a delivery mode, an address and the session cart. Each test then adds entries
 * through the cart service, runs calculate or recalculate, and compares amounts by numeric value
 * with comparesEqualTo. Several tests build their own price, discount and tax entities through the
 * private create helpers, so their expected figures depend only on values set here.
 */
package io.nemesis.platform.module.commerce.core.service.cart.calculation.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CheckoutInfoEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.TerritoryDeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CalculationService;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.money.Monetary;
import javax.money.MonetaryAmount;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.comparesEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Extends the commerce module base test; its setUp is called before the fixture lookups below.
 */
public class CalculationServiceIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    /**
     * Collaborators are injected by bean name. The calculation service is under test, and the rest
     * create fixtures, add entries and persist changes.
     */
    @Resource(name = "calculationService")
    private CalculationService calculationService;
    @Resource(name = "entityService")
    private EntityService entityService;


    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "checkoutInfoService")
    private CheckoutInfoService checkoutInfoService;

    @Resource(name = "productService")
    private ProductService productService;
    @Resource(name = "productRepository")
    private ProductRepository productRepository;
    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;
    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;
    @Resource(name = "territoryDeliveryModeRepository")
    private TerritoryDeliveryModeRepository territoryDeliveryModeRepository;
    @Resource(name = "addressRepository")
    private AddressRepository addressRepository;
    /**
     * Fixture references are looked up by code in setUp before every test, so each test gets them
     * from the seeded data rather than creating them.
     */
    private UnitEntityDefinition pieces ;
    private CurrencyUnit curr;
    private DeliveryModeEntityDefinition speedyDeliveryMode;
    private CatalogVersionEntityDefinition polarClothesStaged;
    private AddressEntityDefinition pe6oSofiaAddress;
    /**
     * The session cart that the tests and helpers share: entries are added to it and totals are
     * read back from it.
     */
    private CartEntityDefinition cartEntity;
    @Override
    @Before
    public void setUp() {
        // Runs the base setup first, so anything it prepares is ready before the repository
        // lookups.
        super.setUp();
        pieces  = unitRepository.findByCode("pieces");
        curr = Monetary.getCurrency("USD");
        polarClothesStaged = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        speedyDeliveryMode = territoryDeliveryModeRepository.findByCode("Speedy");
        pe6oSofiaAddress = addressRepository.findByCode("pe6o-sofia-address");
        // Fetched last. Every test mutates and asserts on this same cart instance.
        cartEntity = cartService.getSessionCart();
    }

    @Transactional
    @Test(expected = IllegalArgumentException.class)
    public void testCalculateWithIllegalParameters() {
        // A null cart must be rejected; the expected attribute on the annotation turns the
        // IllegalArgumentException into a pass.
        calculationService.calculate(null);
    }

    @Test
    @Transactional
    public void testCalculateWithOneEntryNoDiscounts() {

        // Per the inline note, this seeded product costs 125 with a 25 base discount, and the
        // expected totals below rest on those figures.
        ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged); //Price 125 USD, Base Discount: 25 USD
        CartEntryEntityDefinition cartEntry = cartService.addNewEntry(cartEntity, product, 1L, pieces, null);
        assertNotNull(cartEntry);
        // A freshly added entry carries no amounts and is not marked calculated; only the
        // calculation service fills these in.
        assertNull(cartEntry.getSubtotal());
        assertNull(cartEntry.getTotalAmount());
        assertFalse(cartEntry.isCalculated());
        assertEquals(1L, cartEntry.getQuantity().longValue());
        // The cart totals still read as zero after the add, which shows that adding an entry does
        // not itself trigger a calculation.
        checkCartEmpty(cartEntity);

        calculationService.calculate((CartEntityDefinition)cartEntity);

        // The subtotal is the undiscounted 1 x 125, and the total takes off the 25 discount: 125 -
        // 25 = 100.
        assertThat("125$ for the product and 25$ discount on the base product", cartEntity.getTotalAmount(), comparesEqualTo(Money.of(100, "USD")));
        assertThat("125$ for the product", cartEntity.getSubTotal(), comparesEqualTo(Money.of(125, "USD")));
    }

    @Test
    @Transactional
    public void testCalculateWithMultipleProductSameEntryNoDiscounts() {

        ProductEntityDefinition product1 = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged); //Price 125 USD, Base Discount: 25 USD
        CartEntryEntityDefinition cartEntry1 = cartService.addNewEntry(cartEntity, product1, 2L, pieces, null);
        assertNotNull(cartEntry1);
        assertNull(cartEntry1.getSubtotal());
        assertNull(cartEntry1.getTotalAmount());
        assertFalse(cartEntry1.isCalculated());
        assertEquals(2L, cartEntry1.getQuantity().longValue());

        // Adding the same product again merges into the existing entry: the entry number stays the
        // same and the quantity becomes 2 + 4 = 6.
        CartEntryEntityDefinition cartEntry2 = cartService.addNewEntry(cartEntity, product1, 4L, pieces, null);
        assertEquals(cartEntry1.getEntryNumber(), cartEntry2.getEntryNumber());
        assertEquals(6L, cartEntry2.getQuantity().longValue());
        assertNull(cartEntry2.getSubtotal());
        assertNull(cartEntry2.getTotalAmount());
        assertFalse(cartEntry2.isCalculated());

        checkCartEmpty(cartEntity);

        calculationService.calculate((CartEntityDefinition)cartEntity);

        // With the merged quantity of 6: subtotal 6 x 125 = 750, discount 6 x 25 = 150, total 750
        // - 150 = 600.
        assertThat("2x125$ + 4x125$ - 2x25$ - 4x25$ = 600$", cartEntity.getTotalAmount(), comparesEqualTo(Money.of(600, "USD")));
        assertThat("2x125$ + 4x125$ = 750", cartEntity.getSubTotal(), comparesEqualTo(Money.of(750, "USD")));
    }

    @Test
    @Transactional
    public void testCalculateWithSameProductSameQuantityMultipleTimesDiscounts() {

        ProductEntityDefinition product1 = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged); //Price 125 USD, Base Discount: 25 USD
        CartEntryEntityDefinition cartEntry1 = cartService.addNewEntry(cartEntity, product1, 1L, pieces, null);
        assertNotNull(cartEntry1);
        assertNull(cartEntry1.getSubtotal());
        assertNull(cartEntry1.getTotalAmount());
        assertFalse(cartEntry1.isCalculated());
        assertEquals(1L, cartEntry1.getQuantity().longValue());

        CartEntryEntityDefinition cartEntry2 = cartService.addNewEntry(cartEntity, product1, 1L, pieces, null);
        assertEquals(cartEntry1.getEntryNumber(), cartEntry2.getEntryNumber());
        assertEquals(2L, cartEntry2.getQuantity().longValue());
        assertNull(cartEntry2.getSubtotal());
        assertNull(cartEntry2.getTotalAmount());
        assertFalse(cartEntry2.isCalculated());

        // A third add of one piece raises the merged quantity to 3, and the entry stays
        // uncalculated.
        CartEntryEntityDefinition cartEntry3 = cartService.addNewEntry(cartEntity, product1, 1L, pieces, null);
        assertEquals(cartEntry1.getEntryNumber(), cartEntry3.getEntryNumber());
        assertEquals(3L, cartEntry3.getQuantity().longValue());
        assertNull(cartEntry3.getSubtotal());
        assertNull(cartEntry3.getTotalAmount());
        assertFalse(cartEntry3.isCalculated());

        checkCartEmpty(cartEntity);

        calculationService.calculate((CartEntityDefinition)cartEntity);

        // Three single adds give the same result as one entry of 3: subtotal 3 x 125 = 375, total
        // 375 - 3 x 25 = 300.
        assertThat("1x125$ + 1x125$ + 1x125$ - 1x25$ - 1x25$ -1x25$ = 300", cartEntity.getTotalAmount(), comparesEqualTo(Money.of(300, "USD")));
        assertThat("1x125$ + 1x125$ + 1x125$ = 375", cartEntity.getSubTotal(), comparesEqualTo(Money.of(375, "USD")));
    }

    @Test
    @Transactional
    public void testCalculateWithMultipleProductDifferentEntryWithBaseProductDiscounts() {
        ProductEntityDefinition product1 = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesStaged); //Price 125 USD, Base Discount: 25 USD
        ProductEntityDefinition product2 = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-L", polarClothesStaged); //Price 118 USD, Base Discount: 25 USD
        CartEntryEntityDefinition cartEntry1 = cartService.addNewEntry(cartEntity, product1, 2L, pieces, null);
        assertNotNull(cartEntry1);
        assertNull(cartEntry1.getSubtotal());
        assertNull(cartEntry1.getTotalAmount());
        assertFalse(cartEntry1.isCalculated());
        assertEquals(2L, cartEntry1.getQuantity().longValue());

        // A different product gets its own entry instead of merging into the first one.
        CartEntryEntityDefinition cartEntry2 = cartService.addNewEntry(cartEntity, product2, 4L, pieces, null);
        assertNotSame(cartEntry1.getEntryNumber(), cartEntry2.getEntryNumber());
        assertEquals(4L, cartEntry2.getQuantity().longValue());
        assertNull(cartEntry2.getSubtotal());
        assertNull(cartEntry2.getTotalAmount());
        assertFalse(cartEntry2.isCalculated());

        checkCartEmpty(cartEntity);

        calculationService.calculate((CartEntityDefinition)cartEntity);

        // Subtotal 2 x 125 + 4 x 118 = 250 + 472 = 722; six discounted pieces take off 6 x 25 =
        // 150, leaving 572.
        assertThat("2x125$ + 4x118$ - 2x25$ - 4x25$ = 572", cartEntity.getTotalAmount(), comparesEqualTo(Money.of(572, "USD")));
        assertThat("2x125$ + 4x118$ = 722", cartEntity.getSubTotal(), comparesEqualTo(Money.of(722, "USD")));
    }

    @Test
    @Transactional
    public void testCalculateWithMultipleProductDifferentEntryWithDiscounts() {
        ProductEntityDefinition product1 = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", polarClothesStaged); //Price 120 USD, Base Discount: 25 USD
        ProductEntityDefinition product2 = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-L", polarClothesStaged); //Price 118 USD, Base Discount: 25 USD
        CartEntryEntityDefinition cartEntry1 = cartService.addNewEntry(cartEntity, product1, 2L, pieces, null);
        assertNotNull(cartEntry1);
        assertNull(cartEntry1.getSubtotal());
        assertNull(cartEntry1.getTotalAmount());
        assertFalse(cartEntry1.isCalculated());
        assertEquals(2L, cartEntry1.getQuantity().longValue());

        CartEntryEntityDefinition cartEntry2 = cartService.addNewEntry(cartEntity, product2, 4L, pieces, null);
        assertNotSame(cartEntry1.getEntryNumber(), cartEntry2.getEntryNumber());
        assertEquals(4L, cartEntry2.getQuantity().longValue());
        assertNull(cartEntry2.getSubtotal());
        assertNull(cartEntry2.getTotalAmount());
        assertFalse(cartEntry2.isCalculated());

        checkCartEmpty(cartEntity);

        calculationService.calculate((CartEntityDefinition)cartEntity);

        // Expected total: 2 x 120 + 4 x 118 = 240 + 472 = 712, minus 6 x 25 = 150, gives 562.
        assertThat("2x120$ + 4x118$ - 2x25$ - 4x25$ should equal 512$", cartEntity.getTotalAmount(), comparesEqualTo(Money.of(562, "USD")));
        assertThat("2x120$ + 4x118$ = 712", cartEntity.getSubTotal(), comparesEqualTo(Money.of(712, "USD")));
    }

    @Test
    @Transactional
    public void testCalculateCart() {
        // The session cart starts in USD and gross, so the calculations in this test run on a
        // gross cart.
        assertEquals(curr, cartEntity.getCurrency());
        assertFalse("cart is gross", cartEntity.isNet());

        // Recalculating the still-empty cart must leave every checked total at zero.
        calculationService.recalculate(cartEntity);
        checkCartEmpty(cartEntity);
        ProductEntityDefinition product1 = productRepository.findByCodeEqualsAndCatalogVersionEquals("50001-20", polarClothesStaged);
        ProductEntityDefinition product2 = productRepository.findByCodeEqualsAndCatalogVersionEquals("50001-30", polarClothesStaged);
        CartEntryEntityDefinition cartEntry1 = cartService.addNewEntry(cartEntity, product1, 10L, pieces, null);
        CartEntryEntityDefinition cartEntry2 = cartService.addNewEntry(cartEntity, product2, 3L, pieces, null);

        // The first entry gets a base amount with three decimals, 1.234, before any calculation;
        // neither entry has a total yet.
        cartEntry1.setQuantity(10L);
        cartEntry1.setBaseAmount(Money.of(1.234, "USD"));
        assertNull(cartEntry1.getTotalAmount());
        assertNull(cartEntry2.getTotalAmount());

        // Checkout info is created, linked to the cart in both directions and persisted before the
        // cart is merged, so that the checkout info service can set the delivery address on it.
        CheckoutInfoEntityDefinition checkoutInfo = new CheckoutInfoEntity();
        checkoutInfo.setCart(cartEntity);
        entityService.persist(checkoutInfo);
        cartEntity.setCheckoutInfo(checkoutInfo);
        entityService.merge(cartEntity);

        checkoutInfoService.setDeliveryAddress(cartEntity.getCheckoutInfo(), pe6oSofiaAddress);

        // Repeated calculate calls, with merges in between, exercise the service on the same cart:
        // first after the address is set, then after payment and delivery costs are added. This
        // test asserts nothing afterwards, so it passes as long as no call throws.
        calculationService.calculate(cartEntity);
        entityService.merge(cartEntity);
        calculationService.calculate(cartEntity);
        // The payment and delivery costs have two and three decimal places.
        cartEntity.getCheckoutInfo().setPaymentCost(Money.of(4.44, "USD"));
        cartEntity.getCheckoutInfo().setDeliveryCost(Money.of(2.222, "USD"));
        entityService.merge(cartEntity);
        calculationService.calculate(cartEntity);

        cartEntity.getCheckoutInfo().setDeliveryMode(speedyDeliveryMode);
        // After the delivery mode changes, the calculated flag on the checkout info is cleared, so
        // the final calculate does not find it already marked calculated.
        cartEntity.getCheckoutInfo().setCalculated(Boolean.FALSE);
        calculationService.calculate(cartEntity);
    }

    @Test
    @Transactional
    public void testApplyGlobalDiscounts() {

        // A discount of 2 with a currency acts as a fixed amount in the expectations below; the
        // one of 50 without a currency acts as 50 percent.
        DiscountEntityDefinition discountAbsolute = createDiscount(polarClothesStaged, "2", curr);

        DiscountEntityDefinition discountRelative = createDiscount(polarClothesStaged, "50", null);
        PriceEntityDefinition priceA = createPrice(polarClothesStaged, "10", curr);
        ProductEntityDefinition productA = entityService.create(ProductEntityDefinition.class);
        productA.setCode("productA");
        productA.setCatalogVersion(polarClothesStaged);

        productA.setPrices(new HashSet<>(Arrays.asList(priceA)));
        entityService.persist(productA);
        cartService.addNewEntry(cartEntity, productA, 1L, pieces, null);

        calculationService.calculate(cartEntity);

        // With no discounts assigned, the total equals the price of 10.
        assertThat(Money.of(10, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));

        productA.setDiscounts(new ArrayList<>(Arrays.asList(discountRelative)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // Taking 50 percent off 10 leaves 5.
        assertThat(Money.of(5, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));

        // Relative then absolute: 10 halved to 5, minus 2, gives the expected 3. Taking 2 off
        // first would give (10 - 2) / 2 = 4.
        productA.setDiscounts(new ArrayList<>(Arrays.asList(discountRelative, discountAbsolute)));
        entityService.merge(cartEntity);
        calculationService.recalculate(cartEntity);
        assertThat(Money.of(3, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));

        productA.setDiscounts(new ArrayList<>(Arrays.asList( discountAbsolute)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // With only the fixed discount: 10 - 2 = 8.
        assertThat(Money.of(8, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));

        // A null discount list must be accepted and restore the full price of 10.
        productA.setDiscounts(null);
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        assertThat(Money.of(10, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));
    }

    @Test
    @Transactional
    public void testApplyTaxes() {
        // A relative tax of 25 with no currency and a fixed tax of 2 USD.
        TaxEntityDefinition relativeTax = createTax(polarClothesStaged, "25", null);
        TaxEntityDefinition absoluteTax = createTax(polarClothesStaged, "2", curr);
        PriceEntityDefinition priceA = entityService.create(PriceEntityDefinition.class);
        priceA.setCatalogVersion(polarClothesStaged);
        priceA.setAmount(Money.of(10, curr));
        entityService.persist(priceA);
        ProductEntityDefinition productA = entityService.create(ProductEntityDefinition.class);
        productA.setCode("productA");
        productA.setCatalogVersion(polarClothesStaged);

        productA.setPrices(new HashSet<>(Collections.singleton(priceA)));
        entityService.persist(productA);
        // The cart is switched to net, so in the expectations below the tax comes on top of the
        // price and is reported in totalTax.
        cartEntity.setNet(Boolean.TRUE);
        cartService.addNewEntry(cartEntity, productA, 1L, pieces, null);

        calculationService.calculate(cartEntity);
        productA.setTaxes(new ArrayList<>(Arrays.asList(relativeTax)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // 10 plus 25 percent tax gives a total of 12.5, with tax of 2.5.
        assertThat(Money.of(12.5, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));
        assertThat(Money.of(2.5, "USD"), comparesEqualTo(cartEntity.getTotalTax()));

        productA.setTaxes(new ArrayList<>(Arrays.asList(relativeTax, absoluteTax)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // With both taxes the expected total is 15 and the tax 5. That equals the fixed 2 plus 25
        // percent of 12 (3); 25 percent of 10 plus 2 would give only 4.5.
        assertThat(Money.of(15, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));
        assertThat(Money.of(5, "USD"), comparesEqualTo(cartEntity.getTotalTax()));

        productA.setTaxes(new ArrayList<>(Arrays.asList(absoluteTax)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // With only the fixed tax: total 10 + 2 = 12, tax 2.
        assertThat(Money.of(12, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));
        assertThat(Money.of(2, "USD"), comparesEqualTo(cartEntity.getTotalTax()));
    }

    @Test
    @Transactional
    public void testApplyDiscounts() {

        DiscountEntityDefinition discountAbsolute = createDiscount(polarClothesStaged, "2", curr);
        DiscountEntityDefinition discountRelative = createDiscount(polarClothesStaged, "10", null);
        PriceEntityDefinition priceA = createPrice(polarClothesStaged, "10", curr);
        ProductEntityDefinition productA = entityService.create(ProductEntityDefinition.class);
        productA.setCode("productA");
        // Starts with an empty, non-null discount list, unlike the global discount test, which
        // starts with none set.
        productA.setDiscounts(new ArrayList<>());
        productA.setCatalogVersion(polarClothesStaged);

        productA.setPrices(new HashSet<>(Arrays.asList(priceA)));
        entityService.persist(productA);
        cartService.addNewEntry(cartEntity, productA, 1L, pieces, null);

        calculationService.calculate(cartEntity);


        productA.setDiscounts(new ArrayList<>(Arrays.asList(discountAbsolute)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // With the fixed discount alone: 10 - 2 = 8.
        assertThat(Money.of(8, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));


        productA.setDiscounts(new ArrayList<>(Arrays.asList(discountAbsolute, discountRelative)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // Absolute then 10 percent: (10 - 2) x 0.9 = 7.2. Taking 10 percent first would give 9 - 2
        // = 7. Together with the 3 in the global discount test, the expectations match discounts
        // applied in list order.
        assertThat(Money.of(7.2d, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));

        productA.setDiscounts(new ArrayList<>(Collections.singletonList(discountRelative)));
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        // With the relative discount alone: 10 percent off 10 leaves 9.
        assertThat(Money.of(9, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));

        // An empty list must restore the full price, as null does in the global discount test.
        productA.setDiscounts(Collections.emptyList());
        entityService.merge(productA);
        calculationService.recalculate(cartEntity);
        assertThat(Money.of(10, "USD"), comparesEqualTo(cartEntity.getTotalAmount()));
    }

    /**
     * Creates and persists a tax in the given catalog version. The value is parsed from a string,
     * so the BigDecimal keeps exact decimal digits; the tests pass a null currency for percentage
     * taxes.
     */
    private TaxEntityDefinition createTax(CatalogVersionEntityDefinition polarClothesStaged, String s, CurrencyUnit curr) {
        TaxEntityDefinition tax = entityService.create(TaxEntityDefinition.class);
        tax.setCatalogVersion(polarClothesStaged);
        tax.setValue(new BigDecimal(s));
        tax.setCurrency(curr);
        entityService.persist(tax);
        return tax;
    }

    /**
     * Works like createTax but for discounts; the tests set a currency for fixed discounts and
     * pass null for relative ones.
     */
    private DiscountEntityDefinition createDiscount(CatalogVersionEntityDefinition polarClothesStaged, String s, CurrencyUnit curr) {
        DiscountEntityDefinition discount = entityService.create(DiscountEntityDefinition.class);
        discount.setCatalogVersion(polarClothesStaged);
        discount.setValue(new BigDecimal(s));
        discount.setCurrency(curr);
        entityService.persist(discount);
        return discount;
    }

    /**
     * Persists a price whose amount is built from a BigDecimal parsed from the string, so values
     * such as 1.234 keep their exact digits.
     */
    private PriceEntityDefinition createPrice(CatalogVersionEntityDefinition catalogVersion, String s, CurrencyUnit curr) {
        PriceEntityDefinition price = entityService.create(PriceEntityDefinition.class);
        price.setCatalogVersion(catalogVersion);
        price.setAmount(Money.of(new BigDecimal(s), curr));
        entityService.persist(price);
        return price;
    }

    @Test
    @Transactional
    public void shouldRecalculateEntryEvenWhenItIsAlreadyCalculated()
    {
        // given
        final CartEntryEntityDefinition entry = givenCalculatedOrderEntry();
        // Keeps the correct calculated total, then gives the entry a wrong total 13 USD higher and
        // merges it while it is still marked calculated.
        final MonetaryAmount oldTotal = entry.getTotalAmount();
        MonetaryAmount newTotal = oldTotal.add(Money.of(13d, "USD"));
        entry.setTotalAmount(newTotal);
        entityService.merge(entry);

        //when
        Assert.assertTrue(entry.isCalculated());
        Assert.assertEquals(newTotal, entry.getTotalAmount());
        // After recalculate, the entry must show the old total again, which proves it was
        // recomputed and not skipped because of its calculated flag.
        calculationService.recalculate(entry.getCart());

        // then
        Assert.assertTrue(entry.isCalculated());
        Assert.assertEquals(oldTotal, entry.getTotalAmount());
    }

    /**
     * Builds one entry of 10 pieces of a fresh product priced 1.234 USD, persists the cart and
     * entry, calculates, and asserts that the entry is marked calculated before returning it.
     */
    private CartEntryEntityDefinition givenCalculatedOrderEntry()
    {
        PriceEntityDefinition priceA = createPrice(polarClothesStaged, "1.234", curr);

        ProductEntityDefinition productA = entityService.create(ProductEntityDefinition.class);
        productA.setCode("productA");

        productA.setPrices(new HashSet<>(Collections.singleton(priceA)));
        productA.setCatalogVersion(polarClothesStaged);
        entityService.persist(productA);
        final CartEntryEntityDefinition entry = cartService.addNewEntry(cartEntity, productA, 10L, pieces, null);
        entry.setQuantity(10L);
        entityService.persistAll(cartEntity,entry);

        calculationService.calculate(cartEntity);

        Assert.assertTrue(entry.isCalculated());
        return entry;
    }
    private void checkCartEmpty(final CartEntityDefinition cart)
    {
        // Expects zero total and subtotal, plus zero delivery and payment costs when checkout info
        // exists. A null total or subtotal would end in an exception rather than a failed
        // assertion.
        checkCart(cart, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, Collections.EMPTY_LIST, Collections.EMPTY_LIST);
        // A new cart may have no checkout info yet; when it has some, no delivery mode or address
        // may be set.
        if(cart.getCheckoutInfo() != null)
        {
            assertNull(cart.getCheckoutInfo().getDeliveryMode());
            assertNull(cart.getCheckoutInfo().getDeliveryAddress());
        }
    }

    private void checkCart(final CartEntityDefinition cart, final BigDecimal subtotal, final BigDecimal totalDiscounts, final BigDecimal totalTaxes, final BigDecimal total, final BigDecimal deliveryCost, final BigDecimal paymentCost, final Collection taxValues, final Collection discountValues)
    {
        // Amounts are converted to BigDecimal and compared with compareTo semantics, so scale is
        // ignored: 0 and 0.00 match.
        assertThat((BigDecimal) cart.getTotalAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(total));
        assertThat((BigDecimal)cart.getSubTotal().getNumber().numberValue(BigDecimal.class), comparesEqualTo(subtotal));
        if(cart.getCheckoutInfo() != null)
        {
            assertThat(cart.getCheckoutInfo().getDeliveryCost().getNumber().numberValue(BigDecimal.class), comparesEqualTo(deliveryCost));
            assertThat(cart.getCheckoutInfo().getPaymentCost().getNumber().numberValue(BigDecimal.class), comparesEqualTo(paymentCost));
        }
    }

    private void checkCartEntryEmpty(final CartEntryEntityDefinition cart)
    {
        // Expects a calculated entry whose total and subtotal are both zero.
        checkCartEntry(cart, BigDecimal.ZERO, BigDecimal.ZERO, Collections.emptyList(), Collections.emptyList());
    }

    private void checkCartEntry(final CartEntryEntityDefinition cart, final BigDecimal subtotal, final BigDecimal totalPrice, final Collection taxValues,
                                final List discountValues)
    {
        // The entry must be marked calculated before its amounts are compared; without that, a
        // null total would throw on the next line.
        assertTrue(cart.isCalculated());
        assertThat((BigDecimal)cart.getTotalAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(totalPrice));
        assertThat((BigDecimal)cart.getSubtotal().getNumber().numberValue(BigDecimal.class), comparesEqualTo(subtotal));
    }

}
