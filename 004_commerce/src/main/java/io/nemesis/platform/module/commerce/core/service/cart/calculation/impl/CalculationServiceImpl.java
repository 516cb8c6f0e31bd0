/*
 * Prices a cart and its entries, then stores the totals on both and merges them through the entity
 * service. The four public entry points all call the protected calculate with two flags: force,
 * which skips the "already calculated" shortcut, and fireInterceptors, which controls the pre- and
 * post-calculation callbacks. Each entry is priced through the price calculator chain, multiplied
 * by quantity, reduced by its own discount and then adjusted for tax. The cart then adds up the
 * entry amounts, adds delivery and payment cost, subtracts the global discount and, for net carts,
 * adds global tax.
 */
package io.nemesis.platform.module.commerce.core.service.cart.calculation.impl;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.AbstractTaxableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CalculationService;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import javax.money.MonetaryAmount;

import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class CalculationServiceImpl implements CalculationService {
    /**
     * Built from getClass(), so a subclass logs under its own class name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private final PriceService priceService;
    private final DiscountService discountService;
    private final TaxService taxService;
    private final CommerceI18NService i18NService;
    private final EntityService entityService;
    /**
     * Looked up by delivery mode code to find the resolver that prices that mode.
     */
    private final NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryCostResolverRegistry;
    private final CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain;
    /**
     * May be null, in which case no interceptor callbacks run.
     */
    private final List<CalculationInterceptor> calculationInterceptors;
    /**
     * Only the negative-price switch is read, when the global discount meets or exceeds the
     * running total.
     */
    private final NemesisCommerceProperties nemesisCommerceProperties;

    public CalculationServiceImpl(PriceService priceService, DiscountService discountService, TaxService taxService,
                                  CommerceI18NService i18NService, EntityService entityService, NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryCostResolverRegistry, CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain, List<CalculationInterceptor> calculationInterceptors, NemesisCommerceProperties nemesisCommerceProperties) {
        this.priceService = priceService;
        this.discountService = discountService;
        this.taxService = taxService;
        this.i18NService = i18NService;
        this.entityService = entityService;
        this.deliveryCostResolverRegistry = deliveryCostResolverRegistry;
        this.cartEntryPriceCalculatorChain = cartEntryPriceCalculatorChain;
        this.calculationInterceptors = calculationInterceptors;
        this.nemesisCommerceProperties = nemesisCommerceProperties;
    }

    /**
     * Calculate cart price if any {@link CartEntryEntityDefinition} is not calculated yet
     * <br/>-Price for all {@link CartEntryEntityDefinition} <br/>
     * -Global cart discount if any set to {@link CartEntityDefinition}<br/>
     * -Vat for all products in cart (net)<br/>
     * -Shipping price if set<br/>
     *
     * @param cart the cart to be calculated
     */
    @Override
    public void calculate(@NonNull CartEntityDefinition cart) {
        // Not forced, so a cart whose entries are all marked calculated is left untouched.
        calculate(cart, false, true);
    }

    /**
     * Full cart recalculation<br/>
     * All {@link CartEntryEntityDefinition} are calculated <br/>
     * -Global cart discount if any set to {@link CartEntityDefinition}<br/>
     * -Vat for all products in cart (net)<br/>
     * -Shipping price if set<br/>
     * -Recalculate price for already calculated {@link CartEntryEntityDefinition}<br/>
     *
     * @param cart the cart to be calculated.
     */
    @Override
    public void recalculate(@NonNull CartEntityDefinition cart) {
        // Forced, so totals are rebuilt even when every entry is already marked calculated.
        calculate(cart, true, true);
    }

    /**
     * Same as calculate(cart) but lets the caller suppress the interceptor callbacks.
     */
    @Override
    public void calculate(@NonNull CartEntityDefinition cart, boolean fireInterceptors) {
        calculate(cart, false, fireInterceptors);
    }

    @Override
    public void recalculate(@NonNull CartEntityDefinition cart, boolean fireInterceptors) {
        calculate(cart, true, fireInterceptors);
    }

    protected void calculate(@NonNull CartEntityDefinition cart, boolean force, boolean fireInterceptors) {
        Assert.notNull(cart, "Parameter cart cannot be null!");
        // For an empty entry list, anyMatch is false, so an unforced call on an empty cart returns
        // without writing anything. Once any single entry is uncalculated, every entry is priced
        // again in the loop below.
        if (!doesCartNeedCalculation(cart) && !force) {
            return;
        }

        // Pre-calculation fires only after the early return, so skipped carts trigger no
        // callbacks. If an entry throws during pricing, postCalculation is never reached.
        if (calculationInterceptors != null && fireInterceptors) {
            calculationInterceptors.forEach(CalculationInterceptor::preCalculation);
        }

        MonetaryAmount totalTax = Money.of(BigDecimal.ZERO, cart.getCurrency());
        MonetaryAmount subTotal = Money.of(BigDecimal.ZERO, cart.getCurrency());
        MonetaryAmount total = Money.of(BigDecimal.ZERO, cart.getCurrency());

        // The subtotal is read after calculateEntry because that call writes it. The total tax
        // skips entries whose tax is null.
        for (final CartEntryEntityDefinition entry : cart.getEntries()) {
            total = total.add(calculateEntry(entry));
            subTotal = subTotal.add(entry.getSubtotal());
            if (entry.getTotalTax() != null) {
                totalTax = totalTax.add(entry.getTotalTax());
            }
        }

        // entry totals, before delivery, payment and global discount
        cart.setSubTotal(subTotal);
        // Interim value holding the entry sum only. It is set before the delivery, payment and
        // discount lookups below so that any of them reading the cart total see the fresh entry
        // sum. It is overwritten further down.
        cart.setTotalAmount(total);

        //We need to calculate delivery cost after recalculation!
        total = total.add(getDeliveryCost(cart)).add(getPaymentCost(cart));

        // Global discount amount
        MonetaryAmount cartGlobalDiscountAmount = getDiscountService().getCartGlobalDiscountAmount(cart);
        // The discount amount is stored as given, even when the total is clamped to zero below.
        cart.setDiscountAmount(cartGlobalDiscountAmount);
        // Example: total 50 and discount 60 give 0 when negative prices are disabled, and -10 when
        // they are enabled. A discount equal to the total gives 0 either way.
        if (cartGlobalDiscountAmount.compareTo(total) >= 0 && !nemesisCommerceProperties.isEnableNegativePrices()) {
            total = Money.of(BigDecimal.ZERO, cart.getCurrency());
        } else {
            total = total.subtract(cartGlobalDiscountAmount);
        }
        cart.setTotalAmount(total);

        // For net carts, global tax is added on top of the discounted total, e.g. total 100 plus
        // global tax 19 gives 119; gross carts keep the total as is, and both store the tax.
        if (cart.isNet()) {
            MonetaryAmount globalCartTax = getTaxService().getCartGlobalTaxAmount(cart);
            // Increase tax with global taxes
            totalTax = totalTax.add(globalCartTax);
            cart.setTotalAmount(total.add(globalCartTax));
        }
        // Holds the sum of entry taxes, plus the global tax for net carts only.
        cart.setTotalTax(totalTax);
        // The cart is merged only after every entry has been merged inside calculateEntry. An
        // exception from an entry leaves the cart unmerged.
        entityService.merge(cart);

        if (calculationInterceptors != null && fireInterceptors) {
            calculationInterceptors.forEach(CalculationInterceptor::postCalculation);
        }
    }

    /*
        Get the delivery cost for the cart and update cart and CheckoutInfo cost
     */
    protected MonetaryAmount getDeliveryCost(CartEntityDefinition cart) {
        // Stays zero when the cart has no checkout info; in that case nothing is written.
        MonetaryAmount deliveryCost = Money.of(0, cart.getCurrency());
        CheckoutInfoEntityDefinition checkoutInfo = cart.getCheckoutInfo();
        if (checkoutInfo != null) {
            deliveryCost = getDeliveryCostForCheckoutInfo(checkoutInfo);
            // A null resolver result is stored and returned as zero in the cart currency, so the
            // addition in calculate never sees null.
            if (deliveryCost != null) {
                checkoutInfo.setDeliveryCost(deliveryCost);
            } else {
                deliveryCost = Money.of(0, cart.getCurrency());
                checkoutInfo.setDeliveryCost(Money.of(0, cart.getCurrency()));
            }
        }
        return deliveryCost;
    }

    /*
        Calculate and update the cost for Payment Mode for the cart
     */
    protected MonetaryAmount getPaymentCost(CartEntityDefinition cart) {
        // Zero unless both a payment info and its payment mode exist. Whatever is returned is also
        // written to the checkout info, even when zero.
        MonetaryAmount paymentModePrice = Money.of(BigDecimal.ZERO, cart.getCurrency());
        CheckoutInfoEntityDefinition checkoutInfo = cart.getCheckoutInfo();
        if (checkoutInfo != null) {
            if (checkoutInfo.getPaymentInfo() != null && checkoutInfo.getPaymentInfo().getPaymentMode() != null) {
                paymentModePrice = priceService.getPaymentModePrice(checkoutInfo.getPaymentInfo().getPaymentMode(), cart);
                if (paymentModePrice == null) {
                    paymentModePrice = Money.of(BigDecimal.ZERO, cart.getCurrency());
                }
                checkoutInfo.setPaymentCost(paymentModePrice);
            } else {
                checkoutInfo.setPaymentCost(Money.of(BigDecimal.ZERO, cart.getCurrency()));
            }
        }
        return paymentModePrice;
    }

    /*
        Resolve the delivery cost with the registered resolver for the delivery mode. No delivery mode => return Zero
     */
    protected MonetaryAmount getDeliveryCostForCheckoutInfo(final CheckoutInfoEntityDefinition checkoutInfo) {
        final DeliveryModeEntityDefinition deliveryMode = checkoutInfo.getDeliveryMode();
        // Resolvers are picked by the mode's code. With no delivery mode, the cost is zero in the
        // currency of the checkout info's cart.
        return deliveryMode != null
                ? deliveryCostResolverRegistry.get(deliveryMode.getCode()).getDeliveryCost(checkoutInfo, deliveryMode)
                : Money.of(0, checkoutInfo.getCart().getCurrency());
    }

    /**
     * Calculates the entry and marks it as calculated.
     *
     * @param entry the cart entry to be calculated
     */
    protected MonetaryAmount calculateEntry(@NonNull CartEntryEntityDefinition entry) {
        Assert.notNull(entry, "Parameter entry cannot be null!");
        // An empty result aborts the whole cart calculation with IllegalStateException. Entries
        // handled earlier in the loop have already been merged by then.
        Optional<MonetaryAmount> entryPrice = cartEntryPriceCalculatorChain.doCalculate(entry);
        if (entryPrice.isPresent()) {
            entry.setBaseAmount(entryPrice.get());

            // Set before the return, because calculate reads the entry's subtotal right after this
            // method returns.
            MonetaryAmount entrySubtotal = getEntrySubtotal(entry);
            entry.setSubtotal(entrySubtotal);

            //Calculate the subtotal minus the discount -> to be charged
            MonetaryAmount totalAmount = entrySubtotal.subtract(
                    discountService.getCartEntryDiscountAmount(entry));
            // Stored before the tax calls, because getTotalPriceForCartEntry and
            // getTotalTaxForCartEntry both read entry.getTotalAmount().
            entry.setTotalAmount(totalAmount);

            totalAmount = getTotalPriceForCartEntry(entry);
            // Tax is computed while the entry still holds the discounted pre-tax amount; only the
            // next line replaces it with the after-tax amount. Example: base 10, quantity 3 and
            // discount 5 store 25, tax is worked out on 25, then the tax service's result for 25
            // becomes the total.
            entry.setTotalTax(getTotalTaxForCartEntry(entry));
            entry.setTotalAmount(totalAmount);
            entry.setCalculated(true);
            entityService.merge(entry);
            return totalAmount;
        } else {
            LOG.error("Cannot find basePrice for entry with product: "
                    + entry.getEntity().getCode() + " and currency: "
                    + entry.getCart().getCurrency());
            throw new IllegalStateException("Cannot find price for Product with code: " + entry.getEntity().getCode());
        }
    }

    protected MonetaryAmount getTotalTaxForCartEntry(CartEntryEntityDefinition entry) {
        // Entities that are not taxable get zero tax in the cart currency. The tax service is told
        // whether the cart is net.
        return entityService.isEntityInstanceOf(entry.getEntity(), AbstractTaxableEntityDefinition.class)
                ? taxService.getTaxForAmount(entry.getTotalAmount(),
                ((AbstractTaxableEntityDefinition) entry.getEntity()).getTaxes(),
                entry.getCart().isNet())
                : Money.of(0, entry.getCart().getCurrency());
    }

    protected MonetaryAmount getTotalPriceForCartEntry(CartEntryEntityDefinition entry) {
        // Non-taxable entities keep their discounted amount unchanged.
        return entityService.isEntityInstanceOf(entry.getEntity(), AbstractTaxableEntityDefinition.class)
                ? taxService.getAmountAfterTaxes(entry.getTotalAmount(),
                ((AbstractTaxableEntityDefinition) entry.getEntity()).getTaxes(),
                entry.getCart().isNet())
                : entry.getTotalAmount();
    }

    protected MonetaryAmount getEntrySubtotal(@NonNull CartEntryEntityDefinition entry) {
        Assert.notNull(entry, "Parameter entry cannot be null!");
        // Example: base amount 10 and quantity 3 give a subtotal of 30.
        return entry.getBaseAmount().multiply(getCartEntryQuantity(entry));
    }

    /**
     * Overridable hook for the quantity used in the subtotal.
     */
    protected long getCartEntryQuantity(CartEntryEntityDefinition entry) {
        return entry.getQuantity();
    }

    protected boolean doesCartNeedCalculation(CartEntityDefinition cart) {
        return cart.getEntries().stream().anyMatch(e -> !e.isCalculated());
    }

    public PriceService getPriceService() {
        return priceService;
    }

    /**
     * The protected calculate fetches the discount and tax services through these getters, so
     * overriding them changes those lookups. Other calls use the fields directly.
     */
    public DiscountService getDiscountService() {
        return discountService;
    }

    public TaxService getTaxService() {
        return taxService;
    }

    public List<CalculationInterceptor> getCalculationInterceptors() {
        return calculationInterceptors;
    }

    public CommerceI18NService getI18NService() {
        return i18NService;
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
