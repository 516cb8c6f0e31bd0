/*
 * Recalculates a cart's totals and summed tax by overriding the inherited commerce calculation. It
 * reuses the superclass's entry pricing, delivery and payment costs, discount service and entity
 * service. The calculate method runs only when the cart needs it or is forced. It sums the
 * entries, applies the cart-wide discount, writes the amounts back to the cart and merges it, with
 * optional pre and post interceptors around the work. Two helpers give an entry's tax and its
 * tax-inclusive price, counting null tax as zero, and hasNetEntry sets the cart's net flag.
 */
package io.nemesis.platform.module.tax.common.core.service;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.impl.CalculationServiceImpl;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;

import java.math.BigDecimal;
import java.util.List;

import javax.money.MonetaryAmount;

import org.javamoney.moneta.Money;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class TaxCalculationServiceImpl extends CalculationServiceImpl {

    public static final String NAME = "taxCalculationService";

    public TaxCalculationServiceImpl(PriceService priceService,
                                     DiscountService discountService,
                                     TaxService taxService,
                                     CommerceI18NService i18NService,
                                     EntityService entityService,
                                     NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryCostResolverRegistry,
                                     CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain,
                                     List<CalculationInterceptor> calculationInterceptors,
                                     NemesisCommerceProperties nemesisCommerceProperties) {
        super(priceService, discountService, taxService, i18NService, entityService, deliveryCostResolverRegistry, cartEntryPriceCalculatorChain, calculationInterceptors, nemesisCommerceProperties);
    }

    /**
     * Skips all work, interceptors included, when the cart needs no calculation and force is
     * false. The fireInterceptors flag only gates the pre and post hooks, never the sums.
     */
    @Override
    protected void calculate(@NonNull CartEntityDefinition cart, boolean force, boolean fireInterceptors) {
        Assert.notNull(cart, "Parameter cart cannot be null!");

        if (doesCartNeedCalculation(cart) || force) {
            if (getCalculationInterceptors() != null && fireInterceptors) {
                getCalculationInterceptors().forEach(CalculationInterceptor::preCalculation);
            }

            // Every sum starts at zero in the cart's currency, so an empty cart's total is just
            // delivery plus payment cost. Moneta rejects adding amounts in another currency.
            MonetaryAmount totalTax = Money.of(BigDecimal.ZERO, cart.getCurrency());
            MonetaryAmount subTotal = Money.of(BigDecimal.ZERO, cart.getCurrency());
            MonetaryAmount total = Money.of(BigDecimal.ZERO, cart.getCurrency());


            // Each entry's subtotal and tax are read after calculateEntry has run on that entry.
            // Entries with null tax add nothing to the tax sum.
            for (CartEntryEntityDefinition entry : cart.getEntries()) {
                total = total.add(calculateEntry(entry));
                subTotal = subTotal.add(entry.getSubtotal());
                if(entry.getTotalTax() != null) totalTax = totalTax.add(entry.getTotalTax());
            }

            cart.setSubTotal(subTotal);
            // Delivery and payment costs join the total after the subtotal is stored, so the
            // subtotal covers entries only.
            total = total.add(getDeliveryCost(cart)).add(getPaymentCost(cart));

            MonetaryAmount cartGlobalDiscountAmount = getDiscountService().getCartGlobalDiscountAmount(cart);
            cart.setDiscountAmount(cartGlobalDiscountAmount);

            // The discount is capped at the total: with a total of 50 and a discount of 60, or of
            // exactly 50, the total becomes 0 rather than negative.
            if(cartGlobalDiscountAmount.compareTo(total)<0){
                total = total.subtract(cartGlobalDiscountAmount);
            }else{
                total = Money.of(BigDecimal.ZERO, cart.getCurrency());
            }

            cart.setTotalAmount(total);
            cart.setTotalTax(totalTax);
            cart.setNet(hasNetEntry(cart.getEntries()));

            // The merge comes before the post hooks, so they run after the cart's new amounts have
            // been handed to the entity service.
            getEntityService().merge(cart);

            if (getCalculationInterceptors() != null && fireInterceptors) {
                getCalculationInterceptors().forEach(CalculationInterceptor::postCalculation);
            }
        }
    }

    /**
     * Returns the entry's tax, or zero in the owning cart's currency when the tax is null.
     */
    protected MonetaryAmount getTotalTaxForCartEntry(CartEntryEntityDefinition entry) {
        if(entry.getTotalTax()!=null){
            return entry.getTotalTax();
        }else {
            return Money.of(BigDecimal.ZERO, entry.getCart().getCurrency());
        }
    }

    /**
     * Adds the tax on top of the entry's total amount: 100 with tax 20 gives 120, and 100 with
     * null tax gives 100.
     */
    protected MonetaryAmount getTotalPriceForCartEntry(CartEntryEntityDefinition entry) {
        if(entry.getTotalTax()!=null){
            return entry.getTotalAmount().add(entry.getTotalTax());
        }else{
            return entry.getTotalAmount();
        }
    }

    protected boolean hasNetEntry(@NonNull List<CartEntryEntityDefinition> entries) {
        Assert.notNull(entries, "Parameter entries cannot be null!");

        for (CartEntryEntityDefinition cartEntry : entries) {
            // BigDecimal compareTo ignores scale, so a tax of 0.00 counts as zero; a single entry
            // with tax 1.50 makes the result true.
            if(cartEntry.getTotalTax()!=null && cartEntry.getTotalTax().getNumber().numberValue(BigDecimal.class).compareTo(BigDecimal.ZERO) != 0)
                return true;
        }
        return false;
    }
}
