package io.nemesis.platform.core.service.core.impl;

import io.nemesis.platform.core.entity.PlatformIdentifierGenerator;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.service.core.EntityMetadata;
import io.nemesis.platform.core.service.core.EntityService;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * The JPA implementation of {@link EntityService}.
 */
public class EntityServiceImpl implements EntityService {

    @PersistenceContext
    private EntityManager entityManager;

    @Resource(name = "entityMixInModel")
    private ReflectionMixInModel mixInModel;

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> type) {
        try {
            return (T) BeanUtils.instantiateClass(mixInModel.resolveTarget(type));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No class is generated for " + type.getName(), e);
        }
    }

    @Override
    @Transactional
    public <T> T persist(T entity) {
        entityManager.persist(entity);
        return entity;
    }

    @Override
    @Transactional(readOnly = true)
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String query, Map<String, Object> parameters) {
        Query jpql = entityManager.createQuery(query);
        parameters.forEach(jpql::setParameter);
        return jpql.getResultList();
    }

    @Override
    public EntityMetadata getEntityMetadata(Serializable id) {
        return new EntityMetadata(PlatformIdentifierGenerator.getIdDiscriminator(((Number) id).longValue()));
    }
}
