package io.nemesis.platform.core.mapper;

import ma.glasnost.orika.MapperFactory;

/**
 * Adds class maps and converters to the platform's mapper factory; every bean of this type is
 * applied before the platform conversion service maps anything.
 */
@FunctionalInterface
public interface MapperFactoryConfigurer {

    void configure(MapperFactory mapperFactory);
}
