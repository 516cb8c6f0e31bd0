/*
 * Copies one catalog version's entity onto its counterpart in another, through an Orika mapper
 * that is set up per entity class on first use. Plain properties are copied by Orika, nulls
 * included. Properties that hold entities, enums or other interface-typed values are left out of
 * the default mapping. A custom step sets them afterwards, swapping each catalogable entity for
 * the target version's entity with the same code. One mapper facade is shared by all classes.
 */
package io.nemesis.platform.core.mapper.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFacade;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.converter.ConverterFactory;
import ma.glasnost.orika.impl.DefaultMapperFactory;
import ma.glasnost.orika.metadata.ClassMapBuilder;

import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;
import org.springframework.util.ReflectionUtils;

/**
 * Copies a catalog version's entity onto its counterpart in another version: its values are copied,
 * and an entity that it refers to is the one of the target version with the same code when it is
 * catalogable, else the same entity. The id and the catalog version stay those of the target.
 */
public class Synchronizer {

    public static final String NAME = "synchronizer";

    /**
     * These properties are never copied: id and catalogVersion keep the target's own identity and
     * version, and the rest are computed read-only properties of AbstractEntity.
     */
    private static final Set<String> OWN = Set.of("id", "catalogVersion", "new", "entityName", "idDiscriminator");

    private final EntityService entityService;

    /**
     * Nulls are mapped, so a null in the source clears the target's value.
     */
    private final MapperFactory mapperFactory = new DefaultMapperFactory.Builder().mapNulls(true).build();

    /**
     * Classes whose class map has been registered; it is only changed under the lock of mapper.
     */
    private final Set<Class<?>> registered = new HashSet<>();

    /**
     * Set from the factory each time a new class is registered, and returned for every class.
     */
    private MapperFacade mapper;

    public Synchronizer(EntityService entityService) {
        this.entityService = entityService;
    }

    public ConverterFactory getConverterFactory() {
        return mapperFactory.getConverterFactory();
    }

    /**
     * Copies {@code source} onto {@code target}, whose catalog version is already set.
     */
    public void synchronize(Object source, Object target) {
        mapper(source.getClass()).map(source, target);
    }

    /**
     * Synchronized because the first use of a class changes the registered set and the shared
     * factory; later calls only return the mapper.
     */
    @SuppressWarnings("unchecked")
    private synchronized MapperFacade mapper(Class<?> type) {
        if (registered.add(type)) {
            Map<Method, Method> references = new HashMap<>();
            ClassMapBuilder<Object, Object> builder = mapperFactory.classMap((Class<Object>) type, (Class<Object>) type);
            for (PropertyDescriptor property : BeanUtils.getPropertyDescriptors(type)) {
                Method writer = property.getWriteMethod();
                // Properties that are read-only, write-only or own are left out; for example,
                // entityName has only a getter, and id is in OWN.
                if (property.getReadMethod() == null || writer == null || OWN.contains(property.getName())) {
                    builder.exclude(property.getName());
                } else if (refersToEntities(property) || byReference(property.getPropertyType())) {
                    builder.exclude(property.getName());
                    references.put(property.getReadMethod(), writer);
                }
            }
            builder.customize(new CustomMapper<Object, Object>() {
                @Override
                public void mapAtoB(Object source, Object target, MappingContext context) {
                    // The target's catalog version, set by the caller beforehand, selects the
                    // counterparts; the cast requires a catalogable target.
                    CatalogVersionEntityDefinition targetVersion = ((AbstractCatalogableEntityDefinition) target).getCatalogVersion();
                    // Each collected property is read from the source, turned into counterparts
                    // and written to the target, replacing its previous value.
                    references.forEach((reader, writer) -> ReflectionUtils.invokeMethod(writer, target,
                            counterparts(ReflectionUtils.invokeMethod(reader, source), targetVersion)));
                }
            }).byDefault().register();
            mapper = mapperFactory.getMapperFacade();
        }
        return mapper;
    }

    /**
     * Enums and values of an interface type, such as enum definitions, amounts and currencies, are
     * immutable.
     */
    private static boolean byReference(Class<?> type) {
        // Operator precedence makes this an enum, or an interface that is neither a Collection nor
        // a Map; for example, a List is left to Orika, while a CurrencyUnit is shared.
        return type.isEnum() || type.isInterface() && !Collection.class.isAssignableFrom(type) && !Map.class.isAssignableFrom(type);
    }

    /**
     * Checks the declared type against the entity definition: for a collection the element type,
     * for a map the value type. A generic type that cannot be resolved counts as no entity.
     */
    private static boolean refersToEntities(PropertyDescriptor property) {
        ResolvableType type = ResolvableType.forMethodReturnType(property.getReadMethod());
        Class<?> raw = type.resolve(Object.class);
        if (Collection.class.isAssignableFrom(raw)) {
            raw = type.asCollection().resolveGeneric(0);
        } else if (Map.class.isAssignableFrom(raw)) {
            raw = type.asMap().resolveGeneric(1);
        }
        return raw != null && AbstractEntityDefinition.class.isAssignableFrom(raw);
    }

    @SuppressWarnings("unchecked")
    private Object counterparts(Object value, CatalogVersionEntityDefinition version) {
        if (value instanceof Collection) {
            // A set stays a set and keeps its order, while any other collection becomes a list.
            // Elements with no counterpart in the target version are dropped, so the target may
            // hold fewer elements.
            Collection<Object> result = value instanceof Set ? new LinkedHashSet<>() : new ArrayList<>();
            for (Object element : (Collection<Object>) value) {
                Object counterpart = counterpart(element, version);
                if (counterpart != null) {
                    result.add(counterpart);
                }
            }
            return result;
        }
        if (value instanceof Map) {
            // Map keys are kept; a value with no counterpart becomes a null entry instead of being
            // dropped.
            Map<Object, Object> result = new HashMap<>();
            ((Map<Object, Object>) value).forEach((key, element) -> result.put(key, counterpart(element, version)));
            return result;
        }
        return counterpart(value, version);
    }

    private Object counterpart(Object value, CatalogVersionEntityDefinition version) {
        // Only catalogable entities are swapped; other entities, enums and values are shared as
        // they are.
        return value instanceof AbstractCatalogableEntityDefinition
                ? counterpart((AbstractCatalogableEntityDefinition) value, version) : value;
    }

    /**
     * @return the entity with the code of {@code entity} in {@code version}, or null
     */
    public <T extends AbstractCatalogableEntityDefinition> T counterpart(T entity, CatalogVersionEntityDefinition version) {
        // The entity is unproxied before its code and entity name are read.
        T stored = entityService.initializeAndUnproxy(entity);
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("code", stored.getCode());
        attributes.put("catalogVersion", version);
        // Looks up by code and version: when several match, the first is taken, and when none
        // matches, the result is null.
        List<T> found = entityService.getAllEntitiesByAttributeValue(stored.getEntityName(), attributes);
        return found.isEmpty() ? null : found.get(0);
    }
}
