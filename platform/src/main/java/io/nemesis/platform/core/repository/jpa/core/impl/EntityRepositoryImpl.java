/*
 * Builds and runs JPQL at run time: the entity type is found in the JPA metamodel by name, each
 * map key becomes an equality condition and each value a bound parameter. Both public methods
 * share the private builder and differ only in taking one result or all.
 */
package io.nemesis.platform.core.repository.jpa.core.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.repository.jpa.core.EntityRepository;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.metamodel.EntityType;

import org.springframework.transaction.annotation.Transactional;

/**
 * Queries by entity name and attribute names that it checks against the JPA metamodel; the values
 * are query parameters.
 */
public class EntityRepositoryImpl implements EntityRepository {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * getSingleResult throws NoResultException with no match and NonUniqueResultException with
     * several; noRollbackFor keeps the former from marking a surrounding transaction for rollback.
     */
    @Override
    @Transactional(readOnly = true, noRollbackFor = NoResultException.class)
    @SuppressWarnings("unchecked")
    public <T extends AbstractEntityDefinition> T getEntityByAttributeValue(String entityName, Map<String, Object> attributes) {
        return (T) query(entityName, attributes).getSingleResult();
    }

    @Override
    @Transactional(readOnly = true)
    @SuppressWarnings("unchecked")
    public <T extends AbstractEntityDefinition> List<T> getAllEntitiesByAttributeValue(String entityName,
            Map<String, Object> attributes) {
        return (List<T>) query(entityName, attributes).getResultList();
    }

    private TypedQuery<?> query(String entityName, Map<String, Object> attributes) {
        EntityType<?> type = entityManager.getMetamodel().getEntities().stream()
                .filter(e -> e.getName().equals(entityName)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity named " + entityName));
        // A null map becomes empty, so the query has no conditions and returns every entity of the
        // type.
        Map<String, Object> values = attributes == null ? Collections.emptyMap() : attributes;
        // The always-true 1 = 1 lets every condition start with " and "; for entity Foo and {code:
        // "x"} the text becomes "select e from Foo e where 1 = 1 and e.code = :p0".
        StringBuilder jpql = new StringBuilder("select e from ").append(type.getName()).append(" e where 1 = 1");
        int i = 0;
        for (String attribute : values.keySet()) {
            // getAttribute throws IllegalArgumentException for a name the type lacks, so only
            // attribute names the metamodel knows reach the query text.
            type.getAttribute(attribute);
            jpql.append(" and e.").append(attribute).append(" = :p").append(i++);
        }
        TypedQuery<?> query = entityManager.createQuery(jpql.toString(), type.getJavaType());
        i = 0;
        // Binds p0, p1, … in the order values() yields them, which must match the keySet() order
        // used above; a null value matches no row, since = null is never true.
        for (Object value : values.values()) {
            query.setParameter("p" + i++, value);
        }
        return query;
    }
}
