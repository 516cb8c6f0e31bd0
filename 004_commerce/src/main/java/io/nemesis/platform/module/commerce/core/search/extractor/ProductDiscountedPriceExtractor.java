/*
 * Produces a product's discounted price for the search index as a Double in the configured default
 * index currency, or null when there is no price or no positive discount. The price is looked up
 * first: a variant, or a product without variants, uses its own price, and any other product uses
 * the lowest price from the price service. The total discount is requested in that price's
 * currency and subtracted from it. The difference is then converted to the index currency, and the
 * getters expose the injected collaborators.
 */
package io.nemesis.platform.module.commerce.core.search.extractor;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.search.config.NemesisSearchProperties;
import io.nemesis.platform.module.search.core.extractor.ValuesExtractor;

import java.math.BigDecimal;
import java.util.Optional;

import javax.annotation.Resource;
import javax.money.Monetary;
import javax.money.MonetaryAmount;

import org.apache.commons.collections4.CollectionUtils;
import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.NonNull;

public class ProductDiscountedPriceExtractor implements ValuesExtractor<ProductEntityDefinition> {

    public static final String NAME = "productDiscountedPriceExtractor";

    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

    /**
     * Supplies the default index currency code that every returned value is converted into.
     */
    @Autowired
    private NemesisSearchProperties nemesisSearchProperties;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "discountService")
    private DiscountService discountService;

    @Resource(name = "priceService")
    private PriceService priceService;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;


    @Override
    public Object extract(@NonNull final ProductEntityDefinition source) {

        Optional<PriceEntityDefinition> price;
        // The variant check comes first, so a variant always uses its own price even if
        // getVariants is non-empty. Only a non-variant that has variants falls back to the lowest
        // price.
        if (entityService.isEntityInstanceOf(source, VariantProductEntityDefinition.class) ||
                CollectionUtils.isEmpty(source.getVariants())) {
            price = priceService.getPrice(source);
        } else {
            price = priceService.getLowestPrice(source);
        }

        if (price.isPresent()) {
            final MonetaryAmount discount = discountService.getTotalDiscountAmountForEntity(source, price.get().getAmount().getCurrency());
            // A null, zero or negative total returns null below instead of repeating the full
            // price. For example, a price of 100 with a discount of 15 gives 85 before conversion.
            if (discount != null && discount.isGreaterThan(Money.of(BigDecimal.ZERO, discount.getCurrency()))) {

                // The subtraction happens in the price's own currency, which matches the
                // discount's because the discount was requested in it. Only the difference is
                // converted, and turning it into a Double can lose decimal precision.
                return commerceI18NService.convert(
                        price.get().getAmount().subtract(discount),
                        Monetary.getCurrency(nemesisSearchProperties.getDefaultIndexCurrency()))
                        .getNumber().numberValue(Double.class);

            }
        }

        return null;
    }

    public NemesisSearchProperties getNemesisSearchProperties() {
        return nemesisSearchProperties;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public DiscountService getDiscountService() {
        return discountService;
    }

    public PriceService getPriceService() {
        return priceService;
    }

    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }
}
