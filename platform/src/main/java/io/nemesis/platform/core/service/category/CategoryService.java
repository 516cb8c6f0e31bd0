package io.nemesis.platform.core.service.category;

import io.nemesis.platform.core.definition.catalog.AbstractCategorizableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;

import java.util.Collection;
import java.util.List;

/**
 * Walks the category tree upwards.
 */
public interface CategoryService {

    String NAME = "categoryService";

    /**
     * @return the path from the root category down to the first category of {@code entity}; empty
     * when it has none
     */
    List<CategoryEntityDefinition> getPrimaryCategoryPath(AbstractCategorizableEntityDefinition entity);

    /**
     * @return every category above {@code category}, however far up
     */
    Collection<CategoryEntityDefinition> getAllSuperCategories(CategoryEntityDefinition category);
}
