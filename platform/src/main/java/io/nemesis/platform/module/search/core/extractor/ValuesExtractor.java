package io.nemesis.platform.module.search.core.extractor;

/**
 * Takes the value of one field of the search index from an entity.
 */
public interface ValuesExtractor<T> {

    Object extract(T source);
}
