/*
 * Tracks which category DTO projection classes have entered a cache, so that one category can
 * later be reset in every projection seen. onCreated reads the projection class from the last
 * element of each new entry's key and records it. resetCategory then asks the category facade to
 * reset the given code once for each recorded projection. Projections are only added, never
 * removed.
 */
package io.nemesis.platform.module.commerce.facade.cache;

import io.nemesis.platform.core.cache.NemesisCacheKey;
import io.nemesis.platform.facade.category.CategoryFacade;
import io.nemesis.platform.facade.category.dto.AbstractCategoryDtoDefinition;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.cache.event.CacheEntryCreatedListener;
import javax.cache.event.CacheEntryEvent;
import javax.cache.event.CacheEntryListenerException;

public class CategoryDtoCacheListener<K extends NemesisCacheKey, V extends AbstractCategoryDtoDefinition> implements CacheEntryCreatedListener<K, V> {

    public static final String NAME = "categoryDataCacheListener";

    /**
     * The copy-on-write set collapses duplicate projections to one entry and lets resetCategory
     * iterate while new events add projections.
     */
    private final Set<Class<? extends AbstractCategoryDtoDefinition>> cachedProjections = new CopyOnWriteArraySet<>();
    private final CategoryFacade<V> categoryFacade;

    public CategoryDtoCacheListener(final CategoryFacade<V> categoryFacade) {
        this.categoryFacade = categoryFacade;
    }

    @Override
    public void onCreated(final Iterable<CacheEntryEvent<? extends K, ? extends V>> cacheEntryEvents) throws CacheEntryListenerException {
        for (CacheEntryEvent<? extends K, ? extends V> cacheEntryEvent : cacheEntryEvents) {
            K key = cacheEntryEvent.getKey();
            // the last element of the key is the projection class
            Class<? extends AbstractCategoryDtoDefinition> projection = (Class<? extends AbstractCategoryDtoDefinition>) key.get(key.size() - 1);

            this.cachedProjections.add(projection);
        }
    }

    public void resetCategory(String categoryCode) {
        // If no entry has been created yet, the set is empty and nothing is reset.
        for (Class<? extends AbstractCategoryDtoDefinition> projection : this.cachedProjections) {
            getCategoryFacade().resetCategory(categoryCode, projection);
        }
    }

    public CategoryFacade<V> getCategoryFacade() {
        return categoryFacade;
    }
}
