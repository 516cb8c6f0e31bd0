/*
 * Walks a category graph upwards from an entity. getPrimaryCategoryPath follows one parent per
 * level, picked by first as the lowest id, and returns the chain root first. getAllSuperCategories
 * gathers every ancestor breadth-first. Both remember what they have visited, so cyclic parent
 * links end the walk.
 */
package io.nemesis.platform.core.service.category.impl;

import io.nemesis.platform.core.definition.catalog.AbstractCategorizableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.service.category.CategoryService;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.springframework.transaction.annotation.Transactional;

/**
 * A category's categories are its super-categories; the first of several is the one of lowest id.
 */
public class CategoryServiceImpl implements CategoryService {

    @Override
    @Transactional(readOnly = true)
    public List<CategoryEntityDefinition> getPrimaryCategoryPath(AbstractCategorizableEntityDefinition entity) {
        LinkedList<CategoryEntityDefinition> path = new LinkedList<>();
        Set<CategoryEntityDefinition> seen = new LinkedHashSet<>();
        // A null or empty category collection on the entity gives an empty path.
        CategoryEntityDefinition category = first(entity.getCategories());
        // add returns false for a category already on the path, which stops cycles. If the
        // entity's first category is A, A's first parent is B and B's is A, the path is [B, A].
        while (category != null && seen.add(category)) {
            // Prepending puts the most general ancestor first and the entity's own category last.
            path.addFirst(category);
            category = first(category.getCategories());
        }
        return path;
    }

    private static CategoryEntityDefinition first(Collection<CategoryEntityDefinition> categories) {
        // Nulls sort last, so ids 5, null and 3 give 3. A category without an id is chosen only if
        // none has an id. An empty collection gives null.
        return categories == null ? null : categories.stream()
                .min(Comparator.comparing(CategoryEntityDefinition::getId, Comparator.nullsLast(Comparator.naturalOrder())))
                .orElse(null);
    }

    @Override
    @Transactional(readOnly = true)
    public Collection<CategoryEntityDefinition> getAllSuperCategories(CategoryEntityDefinition category) {
        Set<CategoryEntityDefinition> all = new LinkedHashSet<>();
        Deque<CategoryEntityDefinition> queue = new ArrayDeque<>();
        // A null category fails at getCategories. The start category enters the result only if a
        // cycle reaches it as a parent.
        queue.add(category);
        while (!queue.isEmpty()) {
            CategoryEntityDefinition current = queue.poll();
            if (current.getCategories() != null) {
                for (CategoryEntityDefinition parent : current.getCategories()) {
                    // Only unseen parents are queued, so each is expanded once and the result runs
                    // from nearest to farthest ancestor.
                    if (all.add(parent)) {
                        queue.add(parent);
                    }
                }
            }
        }
        return all;
    }
}
