package io.nemesis.platform.core.mixin.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names, on a configuration, the mix-in configurations and the packages whose definitions it uses.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MixInClasses {

    Class<?>[] value() default {};

    String[] basePackages() default {};
}
