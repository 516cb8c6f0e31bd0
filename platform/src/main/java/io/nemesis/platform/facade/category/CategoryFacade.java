package io.nemesis.platform.facade.category;

/**
 * Categories as DTOs of the projection asked for.
 *
 * @param <T> the projections
 */
public interface CategoryFacade<T> {

    /**
     * Forgets what is cached of the category in that projection.
     */
    void resetCategory(String categoryCode, Class<?> projection);
}
