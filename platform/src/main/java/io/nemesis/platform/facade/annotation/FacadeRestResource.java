package io.nemesis.platform.facade.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Marks a facade bean whose mapped methods are served under {@code /facade} plus {@link #value()};
 * what they return is the response's body.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@ResponseBody
public @interface FacadeRestResource {

    String value();
}
