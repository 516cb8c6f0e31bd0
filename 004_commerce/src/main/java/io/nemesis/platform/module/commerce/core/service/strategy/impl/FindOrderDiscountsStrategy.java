/*
 * Finds discounts for a cart or for one cart entry. Cart discounts come straight from the cart.
 * Entry discounts come from the entry's entity when it is discountable; a variant without
 * discounts falls back to its base product, and only the discounts the filter service reports as
 * active are kept.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.module.commerce.core.definition.AbstractDiscountableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.strategy.FindDiscountsStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Find and return {@link DiscountEntityDefinition} when talking to a {@link CartEntityDefinition}
 */
public class FindOrderDiscountsStrategy implements FindDiscountsStrategy {

    public static final String NAME = "findOrderDiscountValuesStrategy";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "filterService")
    private FilterService filterService;

    @Override
    public List<DiscountEntityDefinition> findDiscountsForCart(final CartEntityDefinition cart) {
        // The cart's own discount list is returned unfiltered, unlike the entry path, which goes
        // through the filter service.
        return cart.getDiscounts();
    }

    @Override
    public List<DiscountEntityDefinition> findDiscountsForCartEntry(final CartEntryEntityDefinition entry) {
        // Entries whose entity is not discountable get an empty list and never reach the cast.
        return entityService.isEntityInstanceOf(entry.getEntity(), AbstractDiscountableEntityDefinition.class) ? getDiscountsForProduct((AbstractDiscountableEntityDefinition) entry.getEntity()) : Collections.emptyList();
    }

    /**
     * Recurses up the variant chain until it finds a product with discounts or one that is not a
     * variant; a null base product fails the assertion with IllegalArgumentException.
     */
    protected List<DiscountEntityDefinition> getDiscountsForProduct(@NonNull final AbstractDiscountableEntityDefinition entity) {
        Assert.notNull(entity, "Parameter entity cannot be null!");
        // A variant without its own discounts falls back to the discounts of its base product
        if (getEntityService().isEntityInstanceOf(entity, VariantProductEntityDefinition.class) && CollectionUtils.isEmpty(entity.getDiscounts())) {
            // The variant is unproxied before the cast so that its base product can be read.
            return getDiscountsForProduct(((VariantProductEntityDefinition) getEntityService().initializeAndUnproxy(entity)).getBaseProduct());
        }

        // A product that is not a variant, or a variant with discounts of its own, ends here; the
        // active subset is copied into a new list.
        return new ArrayList<>(getFilterService().getActiveEntities(entity.getDiscounts()));
    }

    public FilterService getFilterService() {
        return filterService;
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
