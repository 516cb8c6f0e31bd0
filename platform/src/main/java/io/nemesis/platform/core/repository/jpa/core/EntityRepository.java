package io.nemesis.platform.core.repository.jpa.core;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.List;
import java.util.Map;

/**
 * Finds entities of any type by their attributes.
 */
public interface EntityRepository {

    String NAME = "entityRepository";

    /**
     * @param entityName the JPA name of the entity type
     * @param attributes the attribute values the entity has
     * @return the one entity of that type with those values
     * @throws javax.persistence.NoResultException when there is none
     */
    <T extends AbstractEntityDefinition> T getEntityByAttributeValue(String entityName, Map<String, Object> attributes);

    /**
     * @return the entities of that type with those attribute values; all of them when
     * {@code attributes} is null
     */
    <T extends AbstractEntityDefinition> List<T> getAllEntitiesByAttributeValue(String entityName, Map<String, Object> attributes);
}
