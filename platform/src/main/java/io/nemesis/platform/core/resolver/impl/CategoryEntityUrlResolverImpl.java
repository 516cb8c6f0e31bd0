package io.nemesis.platform.core.resolver.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

/**
 * Resolves a category's URL from a pattern, in which {@code {category-code}} stands for its code,
 * {@code {category-name}} for its name in the current locale and {@code {category-path}} for the
 * names of the categories from the root down to it, joined by slashes.
 */
public class CategoryEntityUrlResolverImpl extends AbstractEntityUrlResolver<CategoryEntityDefinition> {

    private final String pattern;

    private final I18NService i18NService;

    public CategoryEntityUrlResolverImpl(String pattern, I18NService i18NService, EntityService entityService) {
        super(entityService);
        this.pattern = pattern;
        this.i18NService = i18NService;
    }

    @Override
    public boolean canResolve(AbstractEntityDefinition entity) {
        return getEntityService().isEntityInstanceOf(entity, CategoryEntityDefinition.class);
    }

    @Override
    public String getEntityName() {
        return CategoryEntityDefinition.NAME;
    }

    @Resource(name = CategoryService.NAME)
    private CategoryService categoryService;

    @Override
    protected String resolveInternal(CategoryEntityDefinition category) {
        String url = pattern.replace("{category-code}", category.getCode())
                .replace("{category-name}", urlSafe(category.getName(i18NService.getCurrentLocale())));
        if (url.contains("{category-path}")) {
            List<CategoryEntityDefinition> path = new ArrayList<>(categoryService.getPrimaryCategoryPath(category));
            path.add(category);
            url = url.replace("{category-path}", path.stream()
                    .map(c -> urlSafe(c.getName(i18NService.getCurrentLocale()))).collect(Collectors.joining("/")));
        }
        return url;
    }
}
