/*
 * Enum with two product statuses that implements ProductStatusDefinition and converts any
 * definition value into one of its own constants.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser.model;

import io.nemesis.platform.core.mixin.MixIn;

@MixIn(ProductStatusDefinition.class)
public enum ProductStatus implements ProductStatusDefinition {
    APPROVED, UNAPPROVED;

    /**
     * An instance of this enum is returned as is and null gives null; any other value is looked up
     * by name(), so ProductStatusDefinition.Values.APPROVED maps to APPROVED, and a name this enum
     * lacks makes valueOf throw IllegalArgumentException.
     */
    public static ProductStatus valueOf(ProductStatusDefinition value) {
        if (value instanceof ProductStatus) {
            return (ProductStatus) value;
        }
        return value == null ? null : ProductStatus.valueOf(value.name());
    }

}
