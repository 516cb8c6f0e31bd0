/*
 * Renders the product carousel widget view. The overridden fillModel adds two model attributes:
 * "entries", a map from category name to the products under it, and "monetaryAmountConverter", the
 * injected converter passed on unchanged.
 */
package io.nemesis.platform.module.widget.carousel.storefront.controller;

import io.nemesis.platform.core.conversion.MonetaryAmountConverter;
import io.nemesis.platform.module.cms.storefront.controller.AbstractWidgetController;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselProductDtoDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselWidgetDtoDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping(value = "/view/" + ProductCarouselWidgetController.NAME)
public class ProductCarouselWidgetController extends AbstractWidgetController<ProductCarouselWidgetDtoDefinition> {

    /**
     * Also used as the path segment after /view/ in the request mapping.
     */
    public static final String NAME = "product_carousel_cms_widgetController";

    @Resource(name = "monetaryAmountConverter")
    private MonetaryAmountConverter monetaryAmountConverter;

    @Override
    protected void fillModel(final HttpServletRequest request, final Model model, final ProductCarouselWidgetDtoDefinition widget) {

        model.addAttribute("entries", getProductsPerCategory(widget));
        model.addAttribute("monetaryAmountConverter", monetaryAmountConverter);
    }

    /**
     * Products are grouped by the name of their first category. Null products and products without
     * categories are dropped, and a null product list gives an empty map. For example, A (first
     * category X), B (Y) and C (X) give {X: [A, C], Y: [B]}, and each list keeps the products in
     * their input order.
     */
    protected Map<String, List<ProductCarouselProductDtoDefinition>> getProductsPerCategory(final ProductCarouselWidgetDtoDefinition widget) {

        // A HashMap does not keep insertion order, so the order of category keys has no link to
        // the order of the products.
        Map<String, List<ProductCarouselProductDtoDefinition>> entries = new HashMap<>();

        if (widget.getProducts() != null) {
            widget.getProducts().stream().filter(product -> product != null && CollectionUtils.isNotEmpty(product.getCategories())).forEach(product -> {
                // Later categories are ignored, and the one picked first depends on the iteration
                // order of the collection. Products with equal names share one list. A null name
                // is a valid HashMap key.
                String name = product.getCategories().iterator().next().getName();
                entries.putIfAbsent(name, new ArrayList<>());
                entries.get(name).add(product);
            });
        }

        return entries;
    }
}
