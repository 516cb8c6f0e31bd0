/*
 * Resolves the price of a priceable entity in the current, default or a requested currency, and
 * prices a payment mode against a cart. Lookups first look for stored prices in the wanted
 * currency. They climb from a variant to its base product when the entity itself has none. Failing
 * that, they take another price and convert it through the i18n service. A converted result is a
 * newly created price entity that carries only the converted amount, so stored prices keep their
 * own currency. Lowest-price queries pool a product's prices with its variants' prices before
 * picking a minimum.
 */
package io.nemesis.platform.module.commerce.core.service.price.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.module.commerce.core.definition.AbstractPriceableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeValueEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.PriceRepository;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import org.apache.commons.collections4.CollectionUtils;
import org.javamoney.moneta.Money;
import org.javamoney.moneta.function.MonetaryOperators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class PriceServiceImpl implements PriceService {
    public static final String NAME = "defaultPriceService";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "priceRepository")
    private PriceRepository priceRepository;

    /**
     * Ordering handed to Collections.min whenever several candidate prices exist; the price it
     * ranks lowest is the one returned.
     */
    @Resource(name = "nemesisExpensableEntityDefinitionComparator")
    private NemesisExpensableEntityDefinitionComparator nemesisExpensableEntityDefinitionComparator;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Resource(name = "entityService")
    private EntityService entityService;

    /**
     * Used to narrow currency-matched prices down to the active ones before a minimum is chosen.
     */
    @Resource(name = "filterService")
    private FilterService filterService;

    @Override
    public Optional<PriceEntityDefinition> getPrice(@NonNull final AbstractPriceableEntityDefinition priceable) {
    	Assert.notNull(priceable, "Parameter priceable cannot be null!");

    	// The first choice is an active price already stored in the current currency, found on the
    	// entity or up its base-product chain; it is returned as the stored entity itself.
    	Optional<PriceEntityDefinition> priceInCurrency = getPriceWithCurrency(priceable,
                getCommerceI18NService().getCurrentCurrency());
        if (priceInCurrency.isPresent())
            return priceInCurrency;
        
        // Fallback ignores currency and activity. The first price with a non-null amount is taken,
        // from the entity or its base products, and converted into the current currency.
        Optional<PriceEntityDefinition> priceEntity = getAnyPrice(priceable);
        if (priceEntity.isPresent()) {
        	PriceEntityDefinition price = priceEntity.get();
        	MonetaryAmount resultValue = getCommerceI18NService().convert(price.getAmount(), getCommerceI18NService().getCurrentCurrency());

        	// A new entity holds the converted amount, so the stored price is left in its original
        	// currency.
        	PriceEntityDefinition result = getEntityService().create(PriceEntityDefinition.class);
        	result.setAmount(resultValue);

        	return Optional.of(result);
        } else {
        	return Optional.empty();
        }
    }

    @Override
    public Optional<PriceEntityDefinition> getLowestPrice(@NonNull final AbstractPriceableEntityDefinition priceable) {
    	Assert.notNull(priceable, "Parameter priceable cannot be null!");

    	// Products go through the variant-aware search, which also considers their variants'
    	// prices. Any other priceable is compared only across its own prices.
    	if (entityService.isEntityInstanceOf(priceable, ProductEntityDefinition.class)) {
            return getLowestVariantPrice((ProductEntityDefinition) priceable);
        }
    	return getLowestPriceAmongstPrices(priceable.getPrices());
    }

    @Override
    public Optional<PriceEntityDefinition> getPriceInDefaultCurrency(final AbstractPriceableEntityDefinition priceable) {
        return getPriceInCurrency(priceable, getCommerceI18NService().getDefaultCurrency());
    }

    @Override
    public Optional<PriceEntityDefinition> getPriceInCurrency(
            @NonNull final AbstractPriceableEntityDefinition priceable, @NonNull final CurrencyUnit currency) {
    	Assert.notNull(priceable, "Parameter priceable cannot be null!");
        Assert.notNull(currency, "Parameter currency cannot be null!");

        Optional<PriceEntityDefinition> priceInCurrency = getPriceWithCurrency(priceable, currency);
        if (priceInCurrency.isPresent()) {
            return priceInCurrency;
        }
        // This branch is needed because the code below calls getPriceInDefaultCurrency. For the
        // default currency itself that call would come straight back here without end, so any
        // price is converted directly instead.
        if (currency.getCurrencyCode().equals(commerceI18NService.getDefaultCurrency().getCurrencyCode())) {
            LOG.warn(String.format("No price for priceable %1$2s and default currency %2$2s", priceable.getCode(),
                    currency.getCurrencyCode()));
            Optional<PriceEntityDefinition> anyPrice = getAnyPrice(priceable);
            // A price whose amount is null cannot be converted, so it is treated the same as no
            // price at all.
            if (anyPrice.isPresent() && anyPrice.get().getAmount() != null) {
            	MonetaryAmount resultValue = getCommerceI18NService().convert(anyPrice.get().getAmount(), currency);

            	PriceEntityDefinition result = getEntityService().create(PriceEntityDefinition.class);
            	result.setAmount(resultValue);

            	return Optional.of(result);
            } else {
                LOG.error("Product: " + priceable.getCode() + " does not have any price!");
                return Optional.empty();
            }
        }

    	// For a non-default currency the price is reached in two steps, through the default
    	// currency. For example, with EUR as default and only a GBP price, a USD request converts
    	// GBP to EUR, then EUR to USD.
    	Optional<PriceEntityDefinition> priceInBaseCurrency = getPriceInDefaultCurrency(priceable);
    	if (priceInBaseCurrency.isPresent()) {
        	MonetaryAmount resultValue = getCommerceI18NService().convert(priceInBaseCurrency.get().getAmount(),
                    currency);

        	PriceEntityDefinition result = getEntityService().create(PriceEntityDefinition.class);
        	result.setAmount(resultValue);

        	return Optional.of(result);
    	}

        return Optional.empty();
    }

    @Override
    public MonetaryAmount getPaymentModePrice(@NonNull PaymentModeEntityDefinition paymentMode, @NonNull CartEntityDefinition cartEntity) {
        // Starts at zero in the current currency. A cart without a subtotal, or a payment mode
        // without values, therefore costs zero.
        MonetaryAmount cost = Money.of(BigDecimal.ZERO, commerceI18NService.getCurrentCurrency());
        if (cartEntity.getSubTotal() != null) {
            MonetaryAmount currentCurrencySubtotal = commerceI18NService.convert(cartEntity.getSubTotal(),
                    commerceI18NService.getCurrentCurrency());
            if (paymentMode.getValues() != null) {
                for (final PaymentModeValueEntityDefinition paymentModeValue : paymentMode.getValues()) {
                    // A value that carries a currency is a fixed fee, converted into the current
                    // currency. A value without one is read as a percentage of the converted
                    // subtotal. With a subtotal of 200 and values 5 EUR and 2, the cost is 5 EUR
                    // converted plus 4.
                    if (paymentModeValue.getCurrency() != null) {
                        cost = cost.add(commerceI18NService.convert(
                                Money.of(paymentModeValue.getValue(), paymentModeValue.getCurrency()),
                                commerceI18NService.getCurrentCurrency()));
                    } else {
                        cost = cost.add(currentCurrencySubtotal
                                .with(MonetaryOperators.percent(paymentModeValue.getValue())));
                    }
                }
            }
        }

        return cost;
    }

    /**
     * Gets any price for the passed priceable object.
     *
     * @param priceable
     *            the object for which a price is needed
     * @return the price information (an {@link PriceEntityDefinition} object)
     */
    protected Optional<PriceEntityDefinition> getAnyPrice(final AbstractPriceableEntityDefinition priceable) {
    	// Returns the first price with a non-null amount in the collection's iteration order.
    	// Neither currency nor active state is checked here.
    	Collection<PriceEntityDefinition> prices = priceable.getPrices();
    	if (!CollectionUtils.isEmpty(prices)) {
    		for (PriceEntityDefinition price : prices) {
    			if (price.getAmount() != null) {
    				return Optional.of(price);
    			}
    		}
    	}

        // Only when the entity has no usable price does the search move to the base product. It
        // recurses, so a chain of variants is climbed until a price or a missing base product is
        // met.
        if (entityService.isEntityInstanceOf(priceable, VariantProductEntityDefinition.class)
                && ((VariantProductEntityDefinition) entityService
                        .initializeAndUnproxy(priceable)).getBaseProduct() != null) {
            return getAnyPrice(((VariantProductEntityDefinition) entityService
                    .initializeAndUnproxy(priceable)).getBaseProduct());
        } else {
        	return Optional.empty();
        }
    }

    protected Optional<PriceEntityDefinition> getPriceWithCurrency(
            final AbstractPriceableEntityDefinition priceable, CurrencyUnit currency) {
        if (priceable.getPrices() != null) {
            // Prices are first matched on currency equality and then passed to the filter service.
            // Only the active ones are left as candidates for the minimum.
            Collection<PriceEntityDefinition> prices = getFilterService().getActiveEntities(
                    priceable.getPrices().stream().filter(price -> price.getAmount().getCurrency().equals(currency))
                    .collect(Collectors.toList()));

            if (!CollectionUtils.isEmpty(prices)) {
                return Optional.of(Collections.min(prices, nemesisExpensableEntityDefinitionComparator));
            }
        }

        // The base product is searched only when the entity's own prices give no active match in
        // the currency. Its own matches therefore always win over inherited ones.
        if (entityService.isEntityInstanceOf(priceable, VariantProductEntityDefinition.class)) {
            if (((VariantProductEntityDefinition) entityService
                    .initializeAndUnproxy(priceable)).getBaseProduct() != null) {
                return getPriceWithCurrency(((VariantProductEntityDefinition) entityService
                        .initializeAndUnproxy(priceable)).getBaseProduct(), currency);
            }
        }

        return Optional.empty();
    }


    protected Optional<PriceEntityDefinition> getLowestVariantPrice(final ProductEntityDefinition priceable) {
        Collection<PriceEntityDefinition> allVariantPrices = getAllPricesForProduct(priceable);
        // getAllPricesForProduct returns a new list, so adding the variants' prices here leaves
        // the product's price collection untouched.
        allVariantPrices.addAll(getAllVariantPricesForProduct(priceable));

        // The pool may mix currencies and inactive prices. The comparator alone picks the minimum,
        // which is converted afterwards if needed.
        Optional<PriceEntityDefinition> lowest = getLowestPriceAmongstPrices(allVariantPrices);

        // An empty pool hands over to getPrice, which applies the current-currency and any-price
        // fallbacks.
        if (!lowest.isPresent()) {
            return getPrice(priceable);
        }

        return lowest;
    }

    protected Optional<PriceEntityDefinition> getLowestPriceAmongstPrices(Collection<PriceEntityDefinition> prices) {
        if (!CollectionUtils.isEmpty(prices)) {
        	PriceEntityDefinition minPrice = Collections.min(prices, nemesisExpensableEntityDefinitionComparator);
        	// A minimum already in the current currency is returned as the stored entity.
        	// Otherwise a new entity holding the converted amount is returned.
        	if(!minPrice.getAmount().getCurrency().equals(getCommerceI18NService().getCurrentCurrency())) {
        		MonetaryAmount monetaryAmount = getCommerceI18NService().convert(minPrice.getAmount(),
                        getCommerceI18NService().getCurrentCurrency());

        		PriceEntityDefinition result = getEntityService().create(PriceEntityDefinition.class);
        		result.setAmount(monetaryAmount);

                return Optional.of(result);
        	} else {
            	return Optional.of(minPrice);
        	}
        } else {
        	return Optional.empty();
        }
    }

    protected Collection<PriceEntityDefinition> getAllVariantPricesForProduct(AbstractPriceableEntityDefinition priceable) {
        List<PriceEntityDefinition> prices = new ArrayList<>();
        if (entityService.isEntityInstanceOf(priceable, ProductEntityDefinition.class)) {
            // Only direct variants are visited. Each variant's own prices are appended, without
            // its base product's prices.
            for (final VariantProductEntityDefinition variant : ((ProductEntityDefinition) priceable).getVariants()) {
                prices.addAll(variant.getPrices());
            }
        }

        return prices;

    }

    protected Collection<PriceEntityDefinition> getAllPricesForProduct(final AbstractPriceableEntityDefinition priceable) {
        // copy so that the entity's own price collection is not modified
        Collection<PriceEntityDefinition> allVariantPrices = new ArrayList<>(priceable.getPrices());
        // For a variant the base product's prices are appended after its own, recursively. A
        // variant of a variant thus yields its prices, then its parent's, then the grandparent's.
        if (entityService.isEntityInstanceOf(priceable, VariantProductEntityDefinition.class)
                && ((VariantProductEntityDefinition) entityService
                        .initializeAndUnproxy(priceable)).getBaseProduct() != null) {
            allVariantPrices.addAll(getAllPricesForProduct(((VariantProductEntityDefinition) entityService
                    .initializeAndUnproxy(priceable)).getBaseProduct()));
        }

        return allVariantPrices;
    }

    /**
     * getPrice, getLowestPriceAmongstPrices and parts of getPriceInCurrency reach the i18n service
     * through this getter. Overriding it changes the currency and conversion those paths use,
     * while other lines read the field directly.
     */
    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }

    public PriceRepository getPriceRepository() {
        return priceRepository;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public FilterService getFilterService() {
        return filterService;
    }
}
