/*
 * Produces a product's price for the search index as a Double in the configured default index
 * currency. It returns null when the price service finds no price. A variant, or a product without
 * variants, is priced by its own price, while a product with variants takes the lowest price the
 * price service finds. The amount is converted by the commerce i18n service before its number is
 * read. It follows the same lookup as the discounted-price extractor but has no discount step, and
 * its getters expose the injected collaborators.
 */
package io.nemesis.platform.module.commerce.core.search.extractor;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.search.config.NemesisSearchProperties;
import io.nemesis.platform.module.search.core.extractor.ValuesExtractor;

import java.util.Optional;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.NonNull;

public class ProductPriceExtractor implements ValuesExtractor<ProductEntityDefinition> {

    public static final String NAME = "productPriceExtractor";

    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private NemesisSearchProperties nemesisSearchProperties;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "priceService")
    private PriceService priceService;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;


    @Override
    public Object extract(@NonNull final ProductEntityDefinition source) {

        Optional<PriceEntityDefinition> price;
        // Because of the short-circuit OR, a variant never reaches getVariants and always uses
        // getPrice.
        if (entityService.isEntityInstanceOf(source, VariantProductEntityDefinition.class) ||
                CollectionUtils.isEmpty(source.getVariants())) {
            price = priceService.getPrice(source);
        } else {
            price = priceService.getLowestPrice(source);
        }

        if (price.isPresent()) {
            // For example, a price of 10 in its stored currency is converted to the index currency
            // and returned as that amount's double value. Going from the exact amount to a Double
            // may round decimals.
            return commerceI18NService.convert(
                    price.get().getAmount(),
                    Monetary.getCurrency(nemesisSearchProperties.getDefaultIndexCurrency()))
                    .getNumber().numberValue(Double.class);
        }

        // An absent price leaves the index field null rather than zero.
        return null;
    }

    public NemesisSearchProperties getNemesisSearchProperties() {
        return nemesisSearchProperties;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public PriceService getPriceService() {
        return priceService;
    }

    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }
}
