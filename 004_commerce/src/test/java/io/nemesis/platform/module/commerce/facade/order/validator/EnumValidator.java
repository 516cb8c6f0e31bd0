/*
 * Declares a Bean Validation constraint that EnumValidatorImpl enforces. Runtime retention lets
 * the validator read enumClazz when it initializes, and message, groups and payload are the three
 * members every such constraint annotation must declare.
 */
package io.nemesis.platform.module.commerce.facade.order.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The value must be the name of a constant of {@link #enumClazz()}.
 */
@Documented
@Constraint(validatedBy = EnumValidatorImpl.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface EnumValidator {

    Class<? extends Enum<?>> enumClazz();

    String message() default "Not one of the allowed values";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
