package io.nemesis.platform.core.service.conversion;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import ma.glasnost.orika.CustomConverter;
import ma.glasnost.orika.Mapper;
import ma.glasnost.orika.MapperFacade;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.ObjectFactory;
import ma.glasnost.orika.impl.DefaultMapperFactory;
import ma.glasnost.orika.metadata.ClassMap;
import ma.glasnost.orika.metadata.ClassMapBuilder;
import ma.glasnost.orika.metadata.FieldMap;
import ma.glasnost.orika.metadata.MapperKey;
import ma.glasnost.orika.metadata.Type;
import ma.glasnost.orika.metadata.TypeFactory;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.support.DefaultFormattingConversionService;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;

/**
 * Converts values (dates, numbers, strings) with Spring's formatting conversions, and maps beans
 * (entities to DTOs and back) with Orika, configured by every {@link MapperFactoryConfigurer}.
 * Definitions are mapped to the classes generated for them.
 */
public class PlatformFormattingConversionService implements ConversionService {

    public static final String NAME = "platformFormattingConversionService";

    private final DefaultFormattingConversionService formatting = new DefaultFormattingConversionService();

    private final ReflectionMixInModel mixInModel;

    private final MapperFactory mapperFactory = new DefaultMapperFactory.Builder() {
        @Override
        public DefaultMapperFactory build() {
            return new PlatformMapperFactory(this);
        }
    }.mappingContextFactory(new PlatformMappingContext.Factory(this)).build();

    private volatile MapperFacade mapper;

    private final ObjectProvider<MapperFactoryConfigurer> configurers;

    /**
     * @param converters value converters that replace Spring's defaults, such as the platform's
     * date format
     */
    public PlatformFormattingConversionService(ReflectionMixInModel mixInModel, ObjectProvider<MapperFactoryConfigurer> configurers,
            Converter<?, ?>... converters) {
        this.mixInModel = mixInModel;
        this.configurers = configurers;
        for (Converter<?, ?> converter : converters) {
            formatting.addConverter(converter);
        }
    }

    private MapperFacade mapper() {
        if (mapper == null) {
            synchronized (mapperFactory) {
                if (mapper == null) {
                    mixInModel.getMixInTargets().forEach((definition, generated) -> {
                        if (!generated.isEnum()) {
                            mapperFactory.registerConcreteType(definition, generated);
                        }
                    });
                    // amounts and currencies are values, and an entity that another refers to is the stored
                    // one: they are handed on, not copied
                    mapperFactory.getConverterFactory().registerConverter(new CustomConverter<Object, Object>() {
                        @Override
                        public boolean canConvert(Type<?> sourceType, Type<?> destinationType) {
                            return (MonetaryAmount.class.isAssignableFrom(sourceType.getRawType()) || CurrencyUnit.class.isAssignableFrom(sourceType.getRawType())
                                    || AbstractEntityDefinition.class.isAssignableFrom(sourceType.getRawType()))
                                    && destinationType.isAssignableFrom(sourceType);
                        }

                        @Override
                        public Object convert(Object source, Type<?> destinationType, MappingContext mappingContext) {
                            return source;
                        }
                    });
                    configurers.orderedStream().forEach(c -> c.configure(mapperFactory));
                    mapper = mapperFactory.getMapperFacade();
                }
            }
        }
        return mapper;
    }

    /**
     * Class maps are registered between definitions, which have no instances: a definition without a
     * class of its own is the destination that a class map names exactly (as when mapping onto a
     * given DTO), or else the class generated for the most general definition that a class map pairs
     * with the source and that extends it. A class map to a definition that the destination only
     * extends does not map the destination alone: it is used, with the destination's other class
     * maps, by the mapper made for the pair (so a product maps to a purchasable DTO by default, and
     * its image through the imageable DTO's class map).
     */
    private class PlatformMapperFactory extends DefaultMapperFactory {

        PlatformMapperFactory(DefaultMapperFactory.Builder builder) {
            super(builder);
        }

        @Override
        public Mapper<Object, Object> lookupMapper(MapperKey mapperKey, MappingContext context) {
            Mapper<Object, Object> mapper = super.lookupMapper(mapperKey, context);
            if (mapper == null || !mapperKey.getBType().isConcrete() || names(mapper.getAType(), mapperKey.getBType())) {
                return mapper;
            }
            boolean named = names(mapper.getBType(), mapperKey.getBType());
            List<ClassMap<Object, Object>> mixIns = named ? mixIns(mapperKey, mapper) : new ArrayList<>();
            if (named && mixIns.isEmpty()) {
                return mapper;
            }
            synchronized (this) {
                Mapper<Object, Object> own = registeredMapper(mapperKey);
                if (own == null) {
                    ClassMapBuilder<Object, Object> pair = classMap(mapperKey.getAType(), mapperKey.getBType());
                    if (named) {
                        pair.use(mapper.getAType(), mapper.getBType());
                        mixIns.forEach(mixIn -> pair.use(mixIn.getAType(), mixIn.getBType()));
                    } else {
                        excludedBySuperTypes(mapperKey).forEach(field -> pair.fieldMap(field.getSourceExpression(),
                                field.getDestinationExpression()).exclude().add());
                        pair.byDefault();
                    }
                    registerClassMap(pair.toClassMap());
                    own = registeredMapper(mapperKey);
                }
                return own == null ? mapper : own;
            }
        }

        /**
         * @return the fields that class maps between super types of the pair exclude (their customizers
         * set them), which the pair's own default mapping leaves alone too
         */
        private Collection<FieldMap> excludedBySuperTypes(MapperKey mapperKey) {
            Map<String, FieldMap> excluded = new LinkedHashMap<>();
            for (ClassMap<Object, Object> superMap : superMaps(mapperKey)) {
                superMap.getFieldsMapping().stream().filter(FieldMap::isExcluded)
                        .forEach(field -> excluded.putIfAbsent(field.getSourceExpression() + ">" + field.getDestinationExpression(), field));
            }
            return excluded.values();
        }

        /**
         * @return the most specific class maps that pair the source with a mix-in definition of the
         * destination that the found mapper's destination neither is nor extends (a cart with its
         * promotions)
         */
        private List<ClassMap<Object, Object>> mixIns(MapperKey mapperKey, Mapper<Object, Object> found) {
            List<ClassMap<Object, Object>> mixIns = new ArrayList<>();
            for (ClassMap<Object, Object> classMap : superMaps(mapperKey)) {
                if (classMap.getBType().getRawType().isInterface()
                        && !classMap.getBType().isAssignableFrom(found.getBType()) && !found.getBType().isAssignableFrom(classMap.getBType())) {
                    mixIns.removeIf(general -> general.getAType().isAssignableFrom(classMap.getAType()) && general.getBType().isAssignableFrom(classMap.getBType()));
                    if (mixIns.stream().noneMatch(specific -> classMap.getAType().isAssignableFrom(specific.getAType())
                            && classMap.getBType().isAssignableFrom(specific.getBType()))) {
                        mixIns.add(classMap);
                    }
                }
            }
            return mixIns;
        }

        /**
         * @return the class maps between super types of the pair (its source's and its destination's)
         */
        private List<ClassMap<Object, Object>> superMaps(MapperKey mapperKey) {
            List<ClassMap<Object, Object>> superMaps = new ArrayList<>();
            for (ClassMap<Object, Object> classMap : classMapRegistry.values()) {
                if (classMap.getAType().isAssignableFrom(mapperKey.getAType()) && classMap.getBType().isAssignableFrom(mapperKey.getBType())) {
                    superMaps.add(classMap);
                }
            }
            return superMaps;
        }

        private Mapper<Object, Object> registeredMapper(MapperKey mapperKey) {
            for (Mapper<Object, Object> registered : mappersRegistry) {
                if (registered.getAType().equals(mapperKey.getAType()) && registered.getBType().equals(mapperKey.getBType())) {
                    return registered;
                }
            }
            return null;
        }

        /**
         * @return whether {@code mapped}, a type of a class map, is {@code type} or its definition
         */
        private boolean names(Type<?> mapped, Type<?> type) {
            return mapped.equals(type) || type.getRawType().equals(mixInModel.getMixInTargets().get(mapped.getRawType()));
        }

        /**
         * A definition without a class of its own that a value within another is made as (the product
         * of a bid) is made as the class generated for the most general definition that extends it.
         */
        @Override
        public <T, S> ObjectFactory<T> lookupObjectFactory(Type<T> destinationType, Type<S> sourceType, MappingContext context) {
            Class<T> generated = destinationType == null ? null : dtoTarget(destinationType.getRawType());
            return super.lookupObjectFactory(generated == null || generated == destinationType.getRawType() ? destinationType
                    : TypeFactory.valueOf(generated), sourceType, context);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <S, D> Type<? extends D> lookupConcreteDestinationType(Type<S> sourceType, Type<D> declared, MappingContext context) {
            // a value within another (a slot's widgets) converts to the DTO of its kind too, once the mapper is made
            Type<D> destinationType = mapper == null || !declared.getRawType().isInterface() ? declared
                    : TypeFactory.valueOf(kindTarget(sourceType.getRawType(), declared.getRawType()));
            Type<? extends D> concrete = super.lookupConcreteDestinationType(sourceType, destinationType, context);
            if (concrete != null || !destinationType.getRawType().isInterface()) {
                return concrete;
            }
            List<Class<?>> mapped = new ArrayList<>();
            for (Class<?> type : ClassUtils.getAllInterfacesForClassAsSet(sourceType.getRawType())) {
                for (Type<?> mappedType : lookupMappedClasses(TypeFactory.valueOf(type))) {
                    if (mappedType.equals(destinationType)) {
                        return destinationType;
                    }
                    mapped.add(mappedType.getRawType());
                }
            }
            Class<?> generated = generatedForMostGeneral(destinationType.getRawType(), mapped);
            return generated == null ? null : (Type<? extends D>) TypeFactory.valueOf(generated);
        }
    }

    @Override
    public boolean canConvert(Class<?> sourceType, Class<?> targetType) {
        return true;
    }

    @Override
    public boolean canConvert(TypeDescriptor sourceType, TypeDescriptor targetType) {
        return true;
    }

    @Override
    public <T> T convert(Object source, Class<T> targetType) {
        Assert.notNull(targetType, "Target type to convert to cannot be null");
        if (source == null) {
            return null;
        }
        if (formatting.canConvert(source.getClass(), targetType)) {
            return formatting.convert(source, targetType);
        }
        // a lazy reference converts as the entity of its kind that it stands for
        Object real = Hibernate.unproxy(source);
        return mapper().map(real, entityTarget(real.getClass(), dtoTarget(kindTarget(real.getClass(), targetType))));
    }

    /**
     * A source converts to the subtype of the target that a class map pairs with the source's more
     * specific definition, down the source's definitions: a promotion of a kind to the DTO of its
     * kind, where a class map pairs promotions with the promotion DTO (or with a DTO that the target
     * extends: a text field to the text field DTO, where only widgets pair with the widget DTO).
     */
    @SuppressWarnings("unchecked")
    private <T> Class<T> kindTarget(Class<?> sourceType, Class<T> targetType) {
        if (AbstractEntityDefinition.class.isAssignableFrom(targetType)) {
            return targetType;
        }
        mapper();
        Set<Class<?>> definitions = ClassUtils.getAllInterfacesForClassAsSet(sourceType);
        Class<?> paired = null;
        for (Class<?> definition : definitions) {
            if (mapperFactory.lookupMappedClasses(TypeFactory.valueOf(definition)).stream().anyMatch(mapped -> mapped.getRawType().isAssignableFrom(targetType))) {
                paired = definition;
            }
        }
        Class<?> result = targetType;
        for (boolean found = paired != null; found; ) {
            found = false;
            for (Class<?> definition : definitions) {
                if (definition != paired && paired.isAssignableFrom(definition)) {
                    for (Type<?> mapped : mapperFactory.lookupMappedClasses(TypeFactory.valueOf(definition))) {
                        if (!found && mapped.getRawType() != result && result.isAssignableFrom(mapped.getRawType())) {
                            paired = definition;
                            result = mapped.getRawType();
                            found = true;
                        }
                    }
                }
            }
        }
        return (Class<T>) result;
    }

    /**
     * A DTO definition without a class of its own is converted to the class generated for the most
     * general definition that extends it (order delivery groups of a cart: a cart DTO).
     */
    @SuppressWarnings("unchecked")
    private <T> Class<T> dtoTarget(Class<T> targetType) {
        Map<Class<?>, Class<?>> targets = mixInModel.getMixInTargets();
        if (!targetType.isInterface() || targets.containsKey(targetType) || AbstractEntityDefinition.class.isAssignableFrom(targetType)) {
            return targetType;
        }
        Class<?> generated = generatedForMostGeneral(targetType, targets.keySet());
        return generated == null ? targetType : (Class<T>) generated;
    }

    /**
     * @return the class generated for the most general of {@code definitions} that extends
     * {@code type}, else null
     */
    private Class<?> generatedForMostGeneral(Class<?> type, Collection<Class<?>> definitions) {
        Map<Class<?>, Class<?>> targets = mixInModel.getMixInTargets();
        Class<?> general = null;
        for (Class<?> definition : definitions) {
            if (type.isAssignableFrom(definition) && targets.containsKey(definition) && !targets.get(definition).isEnum()
                    && (general == null || definition.isAssignableFrom(general))) {
                general = definition;
            }
        }
        return general == null ? null : targets.get(general);
    }

    /**
     * An entity is mapped to the most specific entity type that a class map pairs with the source,
     * e.g. a credit card payment info DTO to a credit card payment info, not a plain payment info.
     */
    @SuppressWarnings("unchecked")
    private <T> Class<T> entityTarget(Class<?> sourceType, Class<T> targetType) {
        Class<?> result = targetType;
        if (AbstractEntityDefinition.class.isAssignableFrom(targetType)) {
            mapper();
            for (Class<?> type : ClassUtils.getAllInterfacesForClassAsSet(sourceType)) {
                for (Type<?> mapped : mapperFactory.lookupMappedClasses(TypeFactory.valueOf(type))) {
                    if (result.isAssignableFrom(mapped.getRawType())) {
                        result = mapped.getRawType();
                    }
                }
            }
        }
        return (Class<T>) result;
    }

    @Override
    public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
        return convert(source, targetType.getType());
    }

    public <T> List<T> convertAll(Collection<?> sources, Class<T> targetType) {
        List<T> result = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                result.add(convert(source, targetType));
            }
        }
        return result;
    }

    /**
     * Maps the properties of {@code source} onto {@code destination}.
     */
    public void map(Object source, Object destination) {
        mapper().map(source, destination);
    }
}
