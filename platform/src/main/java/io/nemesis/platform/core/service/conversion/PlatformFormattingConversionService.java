package io.nemesis.platform.core.service.conversion;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import ma.glasnost.orika.CustomConverter;
import ma.glasnost.orika.MapperFacade;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.impl.DefaultMapperFactory;
import ma.glasnost.orika.metadata.Type;
import ma.glasnost.orika.metadata.TypeFactory;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.support.DefaultFormattingConversionService;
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

    private final MapperFactory mapperFactory = new DefaultMapperFactory.Builder()
            .mappingContextFactory(new PlatformMappingContext.Factory(this)).build();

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
        if (source == null) {
            return null;
        }
        if (formatting.canConvert(source.getClass(), targetType)) {
            return formatting.convert(source, targetType);
        }
        return mapper().map(source, entityTarget(source.getClass(), targetType));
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
