/*
 * Builds the trail in a fixed order inside one read-only transaction. It starts with a home entry,
 * then adds one entry per category of the source's primary category path in the order
 * CategoryService returns them, and ends with an entry for the source itself. Category names are
 * taken in the current locale, and their links come from the URL resolver passed to the
 * constructor. The two services are injected by name as fields, so they are set only when the
 * builder is a container-managed bean.
 */
package io.nemesis.platform.facade.breadcrumb.impl;

import io.nemesis.platform.core.definition.catalog.AbstractCategorizableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.resolver.UrlResolver;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.breadcrumb.BreadcrumbBuilder;
import io.nemesis.platform.facade.breadcrumb.dto.BreadcrumbDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * The trail to something filed under categories: home, the categories of its primary category
 * path from the root down, and the thing itself (by its name where it has one, else its code),
 * which links to the current page.
 */
public class CategorizableNameableBreadcrumbBuilder<T extends AbstractCategorizableEntityDefinition> implements BreadcrumbBuilder<T> {

    /**
     * The home entry's name is this key as it stands, not a translated text.
     */
    public static final String HOME = "breadcrumb.home";

    private final UrlResolver<CategoryEntityDefinition> categoryUrlResolver;

    @Resource(name = CategoryService.NAME)
    private CategoryService categoryService;

    @Resource(name = I18NService.NAME)
    private I18NService i18NService;

    public CategorizableNameableBreadcrumbBuilder(UrlResolver<CategoryEntityDefinition> categoryUrlResolver) {
        this.categoryUrlResolver = categoryUrlResolver;
    }

    @Override
    @Transactional(readOnly = true)
    public List<BreadcrumbDto> getBreadcrumbs(T source) {
        // A null source fails here with IllegalArgumentException before any service is called.
        Assert.notNull(source, "Parameter [source] cannot be null!");
        List<BreadcrumbDto> breadcrumbs = new ArrayList<>();
        breadcrumbs.add(breadcrumb(HOME, "/"));
        for (CategoryEntityDefinition category : categoryService.getPrimaryCategoryPath(source)) {
            breadcrumbs.add(breadcrumb(category.getName(i18NService.getCurrentLocale()), categoryUrlResolver.resolve(category)));
        }
        // A nameable source shows its name in the current locale, and any other categorizable
        // source shows its code. Its URL "#" points at the current page.
        breadcrumbs.add(breadcrumb(source instanceof AbstractNameableEntityDefinition
                ? ((AbstractNameableEntityDefinition) source).getName(i18NService.getCurrentLocale()) : source.getCode(), "#"));
        return breadcrumbs;
    }

    private static BreadcrumbDto breadcrumb(String name, String url) {
        BreadcrumbDto breadcrumb = new BreadcrumbDto();
        breadcrumb.setName(name);
        breadcrumb.setUrl(url);
        return breadcrumb;
    }
}
