package io.nemesis.platform.core.mixin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a definition. Bare, it marks a root definition (an enum definition or a bean such as a
 * DTO definition) whose class the mix-in processor generates; with a value, it marks an interface
 * (or the constants of an enum) that the generated class of that definition takes in as well.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MixIn {

    /**
     * The definition this mix-in extends; {@code Void} for a root definition.
     */
    Class<?> value() default Void.class;
}
