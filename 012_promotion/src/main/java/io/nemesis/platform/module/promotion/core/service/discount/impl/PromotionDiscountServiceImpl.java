/*
 * Computes the discount amount of a cart entry with promotion effects applied. A free entry gets
 * zero. An entry with free units is discounted only on its charged units, and any promotional
 * discount stored on the entry is added on top of the regular discount. Entries without free units
 * use the inherited discount calculation for their regular part.
 */
package io.nemesis.platform.module.promotion.core.service.discount.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.module.commerce.core.definition.AbstractDiscountableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.discount.DiscountRepository;
import io.nemesis.platform.module.commerce.core.service.discount.impl.DiscountServiceImpl;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;

import java.math.BigDecimal;

import javax.money.MonetaryAmount;

import org.apache.commons.lang3.BooleanUtils;
import org.javamoney.moneta.Money;

public class PromotionDiscountServiceImpl extends DiscountServiceImpl {

    public static final String NAME = "promotionDiscountService";

    public PromotionDiscountServiceImpl(final DiscountRepository discountRepository,
                                        final CommerceI18NService i18nService,
                                        final EntityService entityService,
                                        final PriceService priceService,
                                        final FilterService filterService) {
        super(discountRepository, i18nService, entityService, priceService, filterService);
    }

    /**
     * Returns total discount prices of a line entry.
     *
     * @param entry the cart entry
     * @return MonetaryAmount
     */
    @Override
    public MonetaryAmount getCartEntryDiscountAmount(final CartEntryEntityDefinition entry) {
        // The cast requires every entry passed in to be a promotionable cart entry.
        final PromotionableCartEntryEntityDefinition e = (PromotionableCartEntryEntityDefinition) entry;

        // free cart entries are not charged
        if (BooleanUtils.isTrue(e.isFree())) {
            // Returns before the promotional discount is added, so a free entry reports zero even
            // if it also carries a promotional discount.
            return Money.of(BigDecimal.ZERO, entry.getCart().getCurrency());
        }

        // This zero is the regular part when free units are set but the entry's entity is not
        // discountable.
        MonetaryAmount result = Money.of(0, entry.getCart().getCurrency());
        if (e.getFreeQuantity() == null) {
            result = super.getCartEntryDiscountAmount(entry);
        } else if (getEntityService().isEntityInstanceOf(entry.getEntity(), AbstractDiscountableEntityDefinition.class)) {
            // The entity's total discount in the cart currency is scaled by the charged units:
            // 2.00 with quantity 5 and freeQuantity 2 gives 2.00 × 3 = 6.00.
            result = getTotalDiscountAmountForEntity((AbstractDiscountableEntityDefinition) entry.getEntity(), entry.getCart().getCurrency())
                    .multiply(BigDecimal.valueOf(entry.getQuantity() - e.getFreeQuantity()));
        }

        // The promotional discount is added to whichever regular amount was computed above.
        // Moneta's add throws for amounts of different currencies, so it has to match the regular
        // amount's currency.
        if (e.getPromotionalDiscount() != null) {
            return result.add(e.getPromotionalDiscount());
        }

        return result;
    }
}
