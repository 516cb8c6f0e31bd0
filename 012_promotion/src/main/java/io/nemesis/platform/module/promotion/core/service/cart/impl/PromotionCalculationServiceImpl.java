/*
 * Extends the commerce calculation service so that promotion data changes two inputs of cart
 * calculation: the delivery cost and the quantity an entry is charged for. The delivery cost
 * override prices a promotional delivery mode from its own amount. For every other mode it falls
 * back to the inherited per-checkout-info cost, then writes the result back onto the checkout
 * info. The quantity override takes away the units an entry receives for free, so every entry
 * handled here must be a promotionable cart entry.
 */
package io.nemesis.platform.module.promotion.core.service.cart.impl;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.impl.CalculationServiceImpl;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionDeliveryModeEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;

import java.util.List;

import javax.money.MonetaryAmount;

import org.apache.commons.lang3.ObjectUtils;
import org.javamoney.moneta.Money;

public class PromotionCalculationServiceImpl extends CalculationServiceImpl {

    public final static String NAME = "promotionCalculationService";

    public PromotionCalculationServiceImpl(final PriceService priceService,
                                           final DiscountService discountService,
                                           final TaxService taxService,
                                           final CommerceI18NService i18NService,
                                           final EntityService entityService,
                                           final NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryCostResolverRegistry,
                                           final CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain,
                                           final List<CalculationInterceptor> calculationInterceptors,
                                           final NemesisCommerceProperties nemesisCommerceProperties) {
        super(priceService, discountService, taxService, i18NService, entityService, deliveryCostResolverRegistry, cartEntryPriceCalculatorChain, calculationInterceptors, nemesisCommerceProperties);
    }

    @Override
    protected MonetaryAmount getDeliveryCost(final CartEntityDefinition cart) {
        // Starts at zero in the cart currency. A cart without checkout info returns this zero, and
        // nothing is written back in that case.
        MonetaryAmount deliveryCost = Money.of(0, cart.getCurrency());
        final CheckoutInfoEntityDefinition checkoutInfo = cart.getCheckoutInfo();
        if (checkoutInfo != null) {
            final DeliveryModeEntityDefinition deliveryMode = checkoutInfo.getDeliveryMode();
            // A promotional delivery mode carries its own amount, which is converted into the cart
            // currency before use instead of going through the inherited cost resolution.
            if (getEntityService().isEntityInstanceOf(deliveryMode, PromotionDeliveryModeEntityDefinition.class)) {
                final PromotionDeliveryModeEntityDefinition dm = (PromotionDeliveryModeEntityDefinition) deliveryMode;
                deliveryCost = getI18NService().convert(dm.getAmount(), cart.getCurrency());
            } else {
                // Other modes use the inherited lookup for the checkout info. If that lookup
                // yields null, the zero amount is kept, so the cost stored and returned on this
                // path is never null.
                deliveryCost = ObjectUtils.defaultIfNull(super.getDeliveryCostForCheckoutInfo(checkoutInfo), deliveryCost);
            }
            // The computed cost is stored on the checkout info as a side effect of calculation, so
            // later readers of the checkout info see the same value this method returns.
            checkoutInfo.setDeliveryCost(deliveryCost);
        }
        return deliveryCost;
    }

    @Override
    protected long getCartEntryQuantity(final CartEntryEntityDefinition entry) {
        // This is an unconditional cast, so any entry that is not a promotionable cart entry
        // causes a ClassCastException here.
        final Integer freeQuantity = ((PromotionableCartEntryEntityDefinition) entry).getFreeQuantity();
        // The charged quantity is the entry quantity minus its free units: quantity 5 with
        // freeQuantity 2 gives 3. A null freeQuantity means no free units, so the full quantity is
        // charged.
        return freeQuantity == null ? entry.getQuantity() : entry.getQuantity() - freeQuantity;
    }
}
