/*
 * Carries out the entity operations over JPA and Hibernate, mapping each definition type to the
 * class generated for it through the mix-in model's resolveTarget. Instances are built from that
 * generated class. Before an entity reaches the entity manager, persist and merge give a new one
 * an empty-coded entity a code, so the code is part of the insert. Removal and refresh first bring
 * a detached entity into the persistence context with merge, because JPA acts only on managed
 * instances. Hibernate proxies are resolved to their real class for type checks, entity names and
 * property reads, and queries go to JPQL or to the entity repository.
 */
package io.nemesis.platform.core.service.core.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.entity.PlatformIdentifierGenerator;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.resolver.EntityCodeResolver;
import io.nemesis.platform.core.repository.jpa.core.EntityRepository;
import io.nemesis.platform.core.service.core.EntityMetadata;
import io.nemesis.platform.core.service.core.EntityService;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Hibernate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.annotation.Transactional;

/**
 * The JPA implementation of {@link EntityService}.
 */
public class EntityServiceImpl implements EntityService {

    /**
     * The container-managed entity manager, bound to whichever transaction is current when a
     * method runs.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Resource(name = "entityMixInModel")
    private ReflectionMixInModel mixInModel;

    @Resource(name = EntityRepository.NAME)
    private EntityRepository entityRepository;

    @Resource
    private ApplicationContext applicationContext;

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> type) {
        // The type is a definition, and the instance is of the class generated for it;
        // getEntityClassFromDefinition throws IllegalArgumentException when none is generated.
        return (T) BeanUtils.instantiateClass(getEntityClassFromDefinition(type));
    }

    @Override
    public <T> T createFromEntity(Class<T> entityClass) {
        // Unlike create, the class is instantiated as given, with no lookup in the mix-in model.
        return BeanUtils.instantiateClass(entityClass);
    }

    @Override
    public <T> T createPojo(Class<T> type) {
        return create(type);
    }

    @Override
    @Transactional
    public <T> T persist(T entity) {
        // An entity whose isNew is false is merged and the managed copy returned, so callers must
        // go on with the returned instance rather than the one passed in. Objects that are not an
        // AbstractEntityDefinition always take the persist path.
        if (entity instanceof AbstractEntityDefinition && !((AbstractEntityDefinition) entity).isNew()) {
            return entityManager.merge(entity);
        }
        // The code is set before persist so that it is part of the insert.
        resolveCode(entity);
        entityManager.persist(entity);
        return entity;
    }

    /**
     * A new entity without a code gets one from the bean {@code <entity name>entityCodeResolver}
     * where there is one (orders: {@code purchased_orderentityCodeResolver}), else a random UUID.
     */
    protected void resolveCode(Object entity) {
        if (entity instanceof AbstractEntityDefinition && StringUtils.isEmpty(((AbstractEntityDefinition) entity).getCode())) {
            AbstractEntityDefinition newEntity = (AbstractEntityDefinition) entity;
            String resolverName = getEntityName(getEntityClass(entity)) + "entityCodeResolver";
            newEntity.setCode(applicationContext.containsBean(resolverName)
                    ? applicationContext.getBean(resolverName, EntityCodeResolver.class).resolveCodeForEntity(newEntity)
                    : UUID.randomUUID().toString());
        }
    }

    @Override
    @Transactional
    public void persistAll(Object... entities) {
        // The persist calls run in this method's transaction, so the entities are written
        // together.
        for (Object entity : entities) {
            persist(entity);
        }
    }

    @Override
    @Transactional
    public <T> T merge(T entity) {
        // Only new entities get a code here; an existing entity's code is left as it is, even when
        // empty.
        if (entity instanceof AbstractEntityDefinition && ((AbstractEntityDefinition) entity).isNew()) {
            resolveCode(entity);
        }
        return entityManager.merge(entity);
    }

    @Override
    @Transactional
    public void remove(Object entity) {
        // EntityManager.remove rejects a detached instance, so an entity that is not in the
        // persistence context is merged first and its managed copy is removed.
        entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
    }

    @Override
    @Transactional
    public void removeAll(Collection<?> entities) {
        for (Object entity : entities) {
            remove(entity);
        }
    }

    @Override
    @Transactional
    public void refresh(Object entity) {
        // Flushing outside a transaction would throw TransactionRequiredException, so the flush
        // happens only when the entity manager is joined to one.
        if (entityManager.isJoinedToTransaction()) {
            // pending inserts and changes reach the database first, so that there is a row to read
            entityManager.flush();
        }
        // As with remove, refresh needs a managed instance. For a detached entity the merged copy
        // is refreshed, and the argument itself keeps its old state.
        entityManager.refresh(entityManager.contains(entity) ? entity : entityManager.merge(entity));
    }

    @Override
    public boolean isEntityInstanceOf(Object entity, Class<?> type) {
        if (entity == null) {
            return false;
        }
        // Hibernate.getClass gives the real class behind a proxy, so a lazy reference is checked
        // by the entity it stands for.
        Class<?> entityClass = Hibernate.getClass(entity);
        if (type.isAssignableFrom(entityClass)) {
            return true;
        }
        // When type is a definition rather than an entity class, the class generated for it is
        // checked instead; a definition with no generated class gives false.
        try {
            return mixInModel.resolveTarget(type).isAssignableFrom(entityClass);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T initializeAndUnproxy(Object entity) {
        return (T) Hibernate.unproxy(entity);
    }

    @Override
    public boolean isEntityActive(Object entity) {
        if (!(entity instanceof AbstractActivatableEntityDefinition)) {
            return true;
        }
        AbstractActivatableEntityDefinition activatable = (AbstractActivatableEntityDefinition) entity;
        LocalDateTime now = LocalDateTime.now();
        // A null active flag counts as active. activeFrom is inclusive and activeTo exclusive:
        // with both at 10:00 the entity is never active, and at exactly 10:00 an entity whose
        // activeTo is 10:00 is already inactive.
        return !Boolean.FALSE.equals(activatable.getActive())
                && (activatable.getActiveFrom() == null || !now.isBefore(activatable.getActiveFrom()))
                && (activatable.getActiveTo() == null || now.isBefore(activatable.getActiveTo()));
    }

    @Override
    public Enum<?> getEntityEnumFromDefinitionEnum(AbstractEntityEnum value) {
        if (value == null) {
            return null;
        }
        // The definition is taken as the first interface the enum declares, and the generated
        // enum's constant of the same name is returned. Enum.valueOf throws
        // IllegalArgumentException when the generated enum has no such constant.
        Class<?> definition = ((Enum<?>) value).getDeclaringClass().getInterfaces()[0];
        return (Enum<?>) getEntityEnumValue(definition.asSubclass(AbstractEntityEnum.class), value.name());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends AbstractEntityEnum> T getEntityEnumValue(Class<T> definition, String name) {
        return (T) Enum.valueOf((Class<? extends Enum>) getEntityClassFromDefinition(definition), name);
    }

    @Override
    public AbstractEntityEnum[] getAllEntityEnumValues(Class<? extends AbstractEntityEnum> definition) {
        // The generated enum's constants, in declaration order.
        return (AbstractEntityEnum[]) getEntityClassFromDefinition(definition).getEnumConstants();
    }

    @Override
    @Transactional(readOnly = true)
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String query, Map<String, Object> parameters) {
        Query jpql = entityManager.createQuery(query);
        // A null map means the query has no parameters; otherwise each entry binds a named
        // parameter by its key.
        if (parameters != null) {
            parameters.forEach(jpql::setParameter);
        }
        return jpql.getResultList();
    }

    @Override
    public <T extends AbstractEntityDefinition> T getEntityByAttributeValue(String entityName, Map<String, Object> attributes) {
        return entityRepository.getEntityByAttributeValue(entityName, attributes);
    }

    @Override
    @Transactional(readOnly = true)
    public <T extends AbstractEntityDefinition> List<T> getAllEntitiesByAttributeValue(String entityName,
            Map<String, Object> attributes) {
        return entityRepository.getAllEntitiesByAttributeValue(entityName, attributes);
    }

    @Override
    public Object getAttributeValue(Object entity, String attribute) {
        // The proxy is resolved first so the bean wrapper sees the real class's properties. The
        // attribute may be a dotted nested path, since BeanWrapperImpl reads those.
        return new BeanWrapperImpl(initializeAndUnproxy(entity)).getPropertyValue(attribute);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Class<T> getEntityClass(T entity) {
        return (Class<T>) Hibernate.getClass(entity);
    }

    @Override
    public Class<?> getEntityClassFromDefinition(Class<?> definition) {
        try {
            return mixInModel.resolveTarget(definition);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No class is generated for " + definition.getName(), e);
        }
    }

    @Override
    public String getEntityName(Class<?> entityClass) {
        // Walks up from the class to the first class annotated @Entity, so a subclass without the
        // annotation takes its parent's name. An empty name gives the simple class name, as JPA
        // does by default, and with no annotation anywhere the result is null.
        for (Class<?> type = entityClass; type != null; type = type.getSuperclass()) {
            Entity entity = type.getAnnotation(Entity.class);
            if (entity != null) {
                return entity.name().isEmpty() ? type.getSimpleName() : entity.name();
            }
        }
        return null;
    }

    @Override
    public String getDefinitionEntityName(Class<?> definition) {
        return getEntityName(getEntityClassFromDefinition(definition));
    }

    @Override
    public EntityMetadata getEntityMetadata(Serializable id) {
        // The id must be a Number or the cast throws ClassCastException; its long value goes to
        // PlatformIdentifierGenerator.getIdDiscriminator.
        return new EntityMetadata(PlatformIdentifierGenerator.getIdDiscriminator(((Number) id).longValue()));
    }
}
