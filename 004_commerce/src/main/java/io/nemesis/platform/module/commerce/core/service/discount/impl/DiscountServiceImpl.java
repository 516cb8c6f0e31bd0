/*
 * Computes how much discount applies to catalog entities, carts and cart entries, and finds the
 * active discounts attached to an entity. Discounts come from an entity's own discount collection,
 * which falls back to a variant's base product. They can also come from a repository query over
 * variant discounts, or from optional FindDiscountsStrategy beans for carts and entries. Every
 * amount is produced by calculateDiscountAmount: a discount with a currency is a fixed sum,
 * converted and multiplied by quantity, and one without is a percentage of a given amount. Totals
 * start from zero in the relevant currency and are summed with Moneta, which rejects additions
 * across currencies.
 */
package io.nemesis.platform.module.commerce.core.service.discount.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.module.commerce.core.definition.AbstractDiscountableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.AbstractPriceableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.discount.DiscountRepository;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.strategy.FindDiscountsStrategy;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import org.apache.commons.collections4.CollectionUtils;
import org.javamoney.moneta.Money;
import org.javamoney.moneta.function.MonetaryOperators;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Collaborators arrive through the constructor, while the strategy list is field-injected and may
 * stay null when no FindDiscountsStrategy bean exists.
 */
public class DiscountServiceImpl implements DiscountService {

    public static final String NAME = "defaultDiscountService";

    private DiscountRepository discountRepository;
    private CommerceI18NService i18nService;
    private EntityService entityService;
    private PriceService priceService;
    private FilterService filterService;

    /**
     * Each strategy contributes discounts for carts and cart entries; their results are
     * concatenated in list order, which matters for cascading entry discounts.
     */
    @Autowired(required = false)
    private List<FindDiscountsStrategy> findDiscountsStrategies;

    public DiscountServiceImpl(final DiscountRepository discountRepository,
                               final CommerceI18NService i18nService,
                               final EntityService entityService,
                               final PriceService priceService,
                               final FilterService filterService) {
        this.discountRepository = discountRepository;
        this.i18nService = i18nService;
        this.entityService = entityService;
        this.priceService = priceService;
        this.filterService = filterService;
    }

    @Override
    public MonetaryAmount getTotalDiscountAmountForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable) {
        Assert.notNull(discountable, "Parameter discountable cannot be null!");

        Collection<DiscountEntityDefinition> discountEntities = getDiscountsForEntity(discountable);

        // The zero carries the current currency, so every added discount must end up in that
        // currency for Money.add to succeed.
        MonetaryAmount discountValue = Money.of(BigDecimal.ZERO, i18nService.getCurrentCurrency());
        if (discountEntities != null) {
            for (DiscountEntityDefinition discountRowEntity : discountEntities) {
                Optional<PriceEntityDefinition> price = getPriceService().getPrice((AbstractPriceableEntityDefinition) discountable);
                if (price.isPresent()) {
                    discountValue = discountValue.add(calculateDiscountAmount(discountRowEntity, getI18nService().getCurrentCurrency(),
                            1l, price.get().getAmount()));
                }
            }
        }

        return discountValue;
    }

    @Override
    public MonetaryAmount getVariantLowestDiscountAmountForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable, @NonNull final MonetaryAmount price) {
        Assert.notNull(discountable, "Parameter discountable cannot be null!");
        Assert.notNull(price, "Parameter price cannot be null!");

        Optional<DiscountEntityDefinition> discount =  getLowestVariantDiscount(discountable, price);

        // The lowest discount is returned as its computed amount on the price, in the price's
        // currency, whether it is a percentage or a flat amount.
        return discount.map(discountEntityDefinition -> calculateDiscountAmount(discountEntityDefinition, price.getCurrency(), 1l, price))
                .orElseGet(() -> Money.of(BigDecimal.ZERO, price.getCurrency()));
    }

    @Override
    public MonetaryAmount getTotalDiscountAmountForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable, final CurrencyUnit currency) {
        Assert.notNull(discountable, "Parameter discountable cannot be null!");

        Collection<DiscountEntityDefinition> discountEntities = getDiscountsForEntity(discountable);

        MonetaryAmount discount = Money.of(BigDecimal.ZERO, currency);
        if (discountEntities != null) {
            for (DiscountEntityDefinition discountEntity : discountEntities) {
                Optional<PriceEntityDefinition> price = getPriceService().getPriceInCurrency((AbstractPriceableEntityDefinition) discountable, currency);
                if (price.isPresent()) {
                    discount = discount.add(calculateDiscountAmount(discountEntity, currency, 1l, price.get().getAmount()));
                }
            }

        }

        return discount;
    }

    @Override
    public MonetaryAmount getCartGlobalDiscountAmount(@NonNull final CartEntityDefinition cart) {
        Assert.notNull(cart, "Parameter cart cannot be null!");

        MonetaryAmount discountValue = Money.of(BigDecimal.ZERO, cart.getCurrency());
        // The strategies list is optional when autowired, so it is treated as empty if no
        // FindDiscountsStrategy bean exists. A strategy that returns null contributes no
        // discounts.
        List<DiscountEntityDefinition> discountEntities = CollectionUtils.emptyIfNull(findDiscountsStrategies).stream()
                .map(fds -> CollectionUtils.emptyIfNull(fds.findDiscountsForCart(cart)))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());

        if (!discountEntities.isEmpty()) {
            for (DiscountEntityDefinition discount : discountEntities) {
                // A null cart total is replaced by zero, so percentage discounts then add nothing
                // while fixed ones still count in full.
                discountValue = discountValue.add(calculateDiscountAmount(discount, cart.getCurrency(), 1l, Optional.ofNullable(cart.getTotalAmount()).orElse(Money.of(BigDecimal.ZERO, cart.getCurrency()))));
            }
        }

        return discountValue;
    }

    @Override
    public MonetaryAmount getCartDiscountAmount(@NonNull final CartEntityDefinition cart) {
        Assert.notNull(cart, "Parameter cart cannot be null!");

        MonetaryAmount discountValue = Money.of(BigDecimal.ZERO, cart.getCurrency());

        Collection<CartEntryEntityDefinition> entries = cart.getEntries();
        if (entries != null) {
            for (CartEntryEntityDefinition entry : entries) {
                discountValue = discountValue.add(getCartEntryDiscountAmount(entry));
            }
        }

        return discountValue;
    }

    @Override
    public MonetaryAmount getCartEntryDiscountAmount(final CartEntryEntityDefinition entry) {
        Assert.notNull(entry, "Parameter entry cannot be null!");

        CurrencyUnit currency = entry.getCart().getCurrency();

        // As in getCartGlobalDiscountAmount, a missing strategies list counts as empty.
        List<DiscountEntityDefinition> discountEntities = CollectionUtils.emptyIfNull(findDiscountsStrategies).stream()
                .map(fds -> CollectionUtils.emptyIfNull(fds.findDiscountsForCartEntry(entry)))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());

        // To calculate discount for every applied discount we need to count with subtotal
        // and count with already discounted subtotal
        MonetaryAmount value = entry.getSubtotal();

        MonetaryAmount discountValue = Money.of(BigDecimal.ZERO, currency);

        // Discounts cascade in list order, so a percentage applies to what earlier discounts left.
        // Example: subtotal 100 EUR, quantity 2, with 10% then 5 EUR: 10 EUR off leaves 90, then 5
        // × 2 = 10 EUR off leaves 80, for a total of 20 EUR.
        for (DiscountEntityDefinition discountEntity : discountEntities) {
            MonetaryAmount entryDiscount = calculateDiscountAmount(discountEntity, currency, entry.getQuantity(), value);
            discountValue = discountValue.add(entryDiscount);
            value = value.subtract(entryDiscount);
        }

        return discountValue;
    }

    @Override
    public List<DiscountEntityDefinition> getDiscountsForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable) {
        Assert.notNull(discountable, "Parameter discountable cannot be null!");

        // Special base handler for variant products
        if (getEntityService().isEntityInstanceOf(discountable, VariantProductEntityDefinition.class) && CollectionUtils.isEmpty(discountable.getDiscounts())) {
            // Recursion repeats while the base product is itself a variant without discounts of
            // its own. The cast is applied to the instance returned by initializeAndUnproxy.
            return getDiscountsForEntity(((VariantProductEntityDefinition) getEntityService().initializeAndUnproxy(discountable)).getBaseProduct());
        }

        return getFilterService().getActiveEntities(discountable.getDiscounts()).stream()
                .filter(e-> getEntityService().isEntityActive(e))
                .collect(Collectors.toList());
    }

    @Override
    public MonetaryAmount calculateDiscountAmount(final DiscountEntityDefinition discount, final CurrencyUnit currency, final Long quantity, final MonetaryAmount amount) {
        Assert.notNull(discount, "Parameter discount cannot be null!");

        return calculateDiscountAmount(discount.getValue(), discount.getCurrency(), currency, quantity, amount);
    }

    @Override
    public MonetaryAmount calculateDiscountAmount(final BigDecimal value, final CurrencyUnit currency,
                                                  final CurrencyUnit intoCurrency, final Long quantity, final MonetaryAmount amount) {
        Assert.notNull(value, "Parameter value cannot be null!");

        // A discount with a currency is an absolute amount, otherwise it is a percentage
        if (currency != null) {
            return getI18nService().convert(Money.of(value, currency), intoCurrency).multiply(quantity);
        } else {
            return amount.with(MonetaryOperators.percent(value));
        }
    }


    /**
     * The discountable is cast to ProductEntityDefinition so the repository can find discounts
     * attached to its variants. Candidates are compared by their computed amount on the price,
     * with quantity 1, not by raw value.
     */
    protected Optional<DiscountEntityDefinition> getLowestVariantDiscount(final AbstractDiscountableEntityDefinition discountable,
                                                                          final MonetaryAmount price) {
        Collection<DiscountEntityDefinition> allVariantDiscounts = getDiscountRepository().findByVariantsBaseProductOrderByCodeAsc((ProductEntityDefinition) discountable);

        // Variant discounts take precedence; the entity's own discounts are consulted only when
        // the query returns none.
        if (!CollectionUtils.isEmpty(allVariantDiscounts)) {
            return Optional.of(Collections.min(allVariantDiscounts, Comparator.comparing(o -> calculateDiscountAmount(o, price.getCurrency(), 1l, price))));
        }

        // When the repository finds no variant discounts, the entity's own discounts are used.
        // An entity with no discounts of its own gives an empty Optional.
        if (CollectionUtils.isEmpty(discountable.getDiscounts())) {
            return Optional.empty();
        }
        return Optional.of(Collections.min(discountable.getDiscounts(), Comparator.comparing(o -> calculateDiscountAmount(o, price.getCurrency(), 1l, price))));
    }

    /**
     * Methods mostly read collaborators through these getters rather than the fields, so an
     * override changes what those calls use.
     */
    public DiscountRepository getDiscountRepository() {
        return discountRepository;
    }

    public CommerceI18NService getI18nService() {
        return i18nService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public PriceService getPriceService() {
        return priceService;
    }

    public FilterService getFilterService() {
        return filterService;
    }
}
