/*
 * Computes one search-index value for a product: the sum of the values of its discounts that have
 * no currency, fetched through the injected discount service. The sum starts at BigDecimal.ZERO,
 * so a product with no discounts, or a null discount collection, gives zero rather than null.
 */
package io.nemesis.platform.module.commerce.core.search.extractor;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.search.core.extractor.ValuesExtractor;

import java.math.BigDecimal;
import java.util.Collection;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;

public class ProductDiscountValueExtractor implements ValuesExtractor<ProductEntityDefinition> {

    public static final String NAME = "productDiscountValueExtractor";

    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());


    @Resource(name = "discountService")
    private DiscountService discountService;


    @Override
    public Object extract(@NonNull final ProductEntityDefinition source) {

        BigDecimal result = BigDecimal.ZERO;
        Collection<DiscountEntityDefinition> discounts = discountService.getDiscountsForEntity(source);

        if (discounts != null) {
            for (DiscountEntityDefinition discount : discounts) {
                // Only discounts without a currency are added. For example, currency-less values 5
                // and 10 plus one discount in a currency give 15.
                if (discount.getCurrency() == null) {
                    result = result.add(discount.getValue());
                }
            }
        }

        return result;
    }
}
