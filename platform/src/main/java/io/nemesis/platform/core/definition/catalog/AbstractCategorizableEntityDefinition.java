/*
 * Gives an entity a set of categories through a many-to-many link, with accessors to read and
 * replace it.
 */
package io.nemesis.platform.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.Set;

import javax.persistence.ManyToMany;

/**
 * An entity filed under categories.
 */
public interface AbstractCategorizableEntityDefinition extends AbstractEntityDefinition {

    /**
     * Because this is a Set, a category is held at most once.
     */
    @ManyToMany
    Set<CategoryEntityDefinition> getCategories();

    void setCategories(Set<CategoryEntityDefinition> categories);
}
