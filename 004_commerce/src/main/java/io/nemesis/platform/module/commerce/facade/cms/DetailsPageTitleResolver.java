/*
 * Builds an HTML-escaped page title for a product by joining its display name, a chain of category
 * names and the current site's name with " | ". getCategoryNamesPath takes the product's first
 * non-null category from getPrimaryCategoryForProduct and climbs through each category's first
 * parent recursively, collecting names root first. The product-level overload then reverses them
 * so the nearest category follows the product name.
 */
package io.nemesis.platform.module.commerce.facade.cms;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.facade.category.dto.AbstractCategoryDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryBasicDtoDefinition;
import io.nemesis.platform.facade.cms.dto.SiteDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.site.SiteFacade;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Resolves the product page title in format:
 * 'product name | category names | current site name'
 * The category names follow the first non-null category of the product up through its first parent categories.
 * The site name is taken from the current {@link SiteDtoDefinition}, if any.
 * The result is HTML-escaped.
 */
public class DetailsPageTitleResolver<C extends AbstractCategoryDtoDefinition & AbstractCategorizableDtoDefinition<C> & CategoryBasicDtoDefinition> {

    public static final String NAME = "detailsPageTitleResolver";
    
    protected static final String SEPARATOR = " | ";

    @Resource(name = "siteFacade")
    private SiteFacade siteFacade;

    @Transactional
    public <T extends AbstractProductDtoDefinition & ProductBasicDtoDefinition & AbstractCategorizableDtoDefinition<? extends C>>
    String resolveProductPageTitle(final T product) throws GenericFacadeException {

        // A null product fails fast with IllegalArgumentException before any lookups run.
        Assert.notNull(product, "Parameter product cannot be null!");

        List<String> path = getCategoryNamesPath(product);

        String identifier = product.getName();
        String articleNumber = product.getCode();

        // A null or empty name falls back to the product code.
        String productName = StringUtils.isEmpty(identifier) ? articleNumber : identifier;
        StringBuilder builder = new StringBuilder(productName);

        for (String categoryName : path) {
            builder.append(SEPARATOR).append(categoryName);
        }

        Optional<SiteDtoDefinition> currentSite = getSiteFacade().getCurrentSite(SiteDtoDefinition.class);

        // The site segment is added only when a current site is present.
        currentSite.ifPresent(siteDtoDefinition -> builder.append(SEPARATOR).append(siteDtoDefinition.getName()));

        // Escaping runs once over the assembled string, so characters such as & or < in any name
        // become entities.
        return StringEscapeUtils.escapeHtml4(builder.toString());
    }

    protected List<String> getCategoryNamesPath(final AbstractCategorizableDtoDefinition<? extends C> product) {
        C category = getPrimaryCategoryForProduct(product);

        if (category != null) {

            List<String> result = getCategoryNamesPath(category);
            // Example: for product Boots in category Winter whose first parent is Shoes, the
            // category overload returns [Shoes, Winter]. Reversal gives [Winter, Shoes], and the
            // title reads "Boots | Winter | Shoes | " followed by the site name.
            Collections.reverse(result);

            return result;
        }
        // A product with no non-null category adds no names, leaving just the product and site
        // segments.
        return Collections.emptyList();
    }

    protected List<String> getCategoryNamesPath(final C category) {

        if (CollectionUtils.isNotEmpty(category.getCategories())) {

            // Only the first parent in iteration order is followed. The copy is needed because the
            // base case returns an immutable singleton list that cannot be appended to.
            List<String> result = new ArrayList<>(getCategoryNamesPath(category.getCategories().iterator().next()));
            result.add(category.getName());
            return result;

        } else {
            return Collections.singletonList(category.getName());
        }
    }

    @CheckForNull
    protected C getPrimaryCategoryForProduct(final AbstractCategorizableDtoDefinition<? extends C> product) {

        // Null when categories are null, empty or all null.
        if (CollectionUtils.isNotEmpty(product.getCategories())) {
            for (C category : product.getCategories()) {
                if (category != null) {
                    return category;
                }
            }
        }
        return null;
    }

    public SiteFacade getSiteFacade() {
        return siteFacade;
    }

}
