/*
 * Collects the enum's constant names once in initialize, which the validation framework calls
 * before isValid, then checks each value against that set. Matching is exact and case-sensitive,
 * and null counts as invalid: with DayOfWeek, MONDAY passes and Monday fails.
 */
package io.nemesis.platform.module.commerce.facade.order.validator;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Accepts the names of the constants of the annotation's enum.
 */
public class EnumValidatorImpl implements ConstraintValidator<EnumValidator, String> {

    private Set<String> names;

    @Override
    public void initialize(EnumValidator annotation) {
        names = Stream.of(annotation.enumClazz().getEnumConstants()).map(Enum::name).collect(Collectors.toSet());
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        return value != null && names.contains(value);
    }
}
