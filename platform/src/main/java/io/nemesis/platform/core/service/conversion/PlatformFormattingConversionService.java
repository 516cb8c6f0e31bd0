package io.nemesis.platform.core.service.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ma.glasnost.orika.MapperFacade;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.impl.DefaultMapperFactory;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.format.support.DefaultFormattingConversionService;

/**
 * Converts values (dates, numbers, strings) with Spring's formatting conversions, and maps beans
 * (entities to DTOs and back) with Orika, configured by every {@link MapperFactoryConfigurer}.
 * Definitions given as target types are resolved to their generated classes.
 */
public class PlatformFormattingConversionService implements ConversionService {

    public static final String NAME = "platformFormattingConversionService";

    private final ConversionService formatting = new DefaultFormattingConversionService();

    private final ReflectionMixInModel mixInModel;

    private final MapperFactory mapperFactory = new DefaultMapperFactory.Builder().build();

    private volatile MapperFacade mapper;

    private final ObjectProvider<MapperFactoryConfigurer> configurers;

    public PlatformFormattingConversionService(ReflectionMixInModel mixInModel, ObjectProvider<MapperFactoryConfigurer> configurers) {
        this.mixInModel = mixInModel;
        this.configurers = configurers;
    }

    private MapperFacade mapper() {
        if (mapper == null) {
            synchronized (mapperFactory) {
                if (mapper == null) {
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
    @SuppressWarnings("unchecked")
    public <T> T convert(Object source, Class<T> targetType) {
        if (source == null) {
            return null;
        }
        if (formatting.canConvert(source.getClass(), targetType)) {
            return formatting.convert(source, targetType);
        }
        return (T) mapper().map(source, resolve(targetType));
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

    private Class<?> resolve(Class<?> type) {
        if (!type.isInterface()) {
            return type;
        }
        try {
            return mixInModel.resolveTarget(type);
        } catch (ClassNotFoundException e) {
            return type;
        }
    }
}
