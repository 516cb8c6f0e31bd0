package io.nemesis.platform.core.entity.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The number, unique per entity type, that every id of the entity carries (see
 * {@link io.nemesis.platform.core.entity.PlatformIdentifierGenerator}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IdDiscriminator {

    int value();
}
