package io.nemesis.platform.core.resolver.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;

/**
 * Resolves a category's URL from a pattern, in which {@code {category-code}} stands for its code
 * and {@code {category-name}} for its name in the current locale.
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

    @Override
    protected String resolveInternal(CategoryEntityDefinition category) {
        return pattern.replace("{category-code}", category.getCode())
                .replace("{category-name}", urlSafe(category.getName(i18NService.getCurrentLocale())));
    }
}
