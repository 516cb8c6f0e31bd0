package io.nemesis.platform.core.service.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Creates, stores and queries entities by their definitions.
 */
public interface EntityService {

    String NAME = "entityService";

    /**
     * @return a new instance of the class generated for the definition {@code type}
     */
    <T> T create(Class<T> type);

    <T> T persist(T entity);

    /**
     * Runs a JPQL query with named parameters.
     */
    <T> List<T> query(String query, Map<String, Object> parameters);

    EntityMetadata getEntityMetadata(Serializable id);
}
