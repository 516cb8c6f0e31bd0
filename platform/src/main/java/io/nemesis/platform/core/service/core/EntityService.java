package io.nemesis.platform.core.service.core;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.AbstractEntityEnum;

import java.io.Serializable;
import java.util.Collection;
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

    /**
     * @return a new instance of the generated entity class {@code entityClass}
     */
    <T> T createFromEntity(Class<T> entityClass);

    /**
     * @return a new instance of the bean generated for the definition {@code type}
     */
    <T> T createPojo(Class<T> type);

    <T> T persist(T entity);

    void persistAll(Object... entities);

    <T> T merge(T entity);

    void remove(Object entity);

    void removeAll(Collection<?> entities);

    /**
     * Reloads the entity's state from the database.
     */
    void refresh(Object entity);

    /**
     * @return whether {@code entity} is an instance of {@code type}, a definition or a generated class
     */
    boolean isEntityInstanceOf(Object entity, Class<?> type);

    /**
     * @return the entity itself rather than a lazy proxy of it
     */
    <T> T initializeAndUnproxy(Object entity);

    /**
     * @return whether the entity is active now: its active flag is not false and now lies within its
     * active dates; an entity that cannot be switched off is always active
     */
    boolean isEntityActive(Object entity);

    /**
     * @return the constant of the generated enum with the name of {@code value}
     */
    Enum<?> getEntityEnumFromDefinitionEnum(AbstractEntityEnum value);

    /**
     * @return the constant named {@code name} of the enum generated for {@code definition}
     */
    <T extends AbstractEntityEnum> T getEntityEnumValue(Class<T> definition, String name);

    /**
     * @return all constants of the enum generated for {@code definition}
     */
    AbstractEntityEnum[] getAllEntityEnumValues(Class<? extends AbstractEntityEnum> definition);

    /**
     * Runs a JPQL query with named parameters.
     */
    <T> List<T> query(String query, Map<String, Object> parameters);

    /**
     * @return the one entity named {@code entityName} with those attribute values
     * @throws javax.persistence.NoResultException when there is none
     */
    <T extends AbstractEntityDefinition> T getEntityByAttributeValue(String entityName, Map<String, Object> attributes);

    /**
     * @return the entities named {@code entityName} with those attribute values, all of them when
     * {@code attributes} is null
     */
    <T extends AbstractEntityDefinition> List<T> getAllEntitiesByAttributeValue(String entityName, Map<String, Object> attributes);

    Object getAttributeValue(Object entity, String attribute);

    /**
     * @return the generated class of {@code entity}, not that of a proxy
     */
    <T> Class<T> getEntityClass(T entity);

    Class<?> getEntityClassFromDefinition(Class<?> definition);

    /**
     * @return the JPA entity name of an entity class
     */
    String getEntityName(Class<?> entityClass);

    /**
     * @return the JPA entity name of the class generated for {@code definition}
     */
    String getDefinitionEntityName(Class<?> definition);

    EntityMetadata getEntityMetadata(Serializable id);
}
