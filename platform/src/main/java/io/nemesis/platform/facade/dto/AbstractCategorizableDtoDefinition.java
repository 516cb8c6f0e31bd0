package io.nemesis.platform.facade.dto;

import java.util.List;

/**
 * The categories something is filed under.
 *
 * @param <C> how a category is shown
 */
public interface AbstractCategorizableDtoDefinition<C> extends AbstractDtoDefinition {

    List<C> getCategories();

    void setCategories(List<C> categories);
}
