/*
 * Interface marked @MixIn for product status values, with a nested enum Values that declares the
 * same two constants as ProductStatus.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser.model;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@MixIn
public interface ProductStatusDefinition extends AbstractEntityEnum {
    @MixIn(ProductStatusDefinition.class)
    enum Values implements ProductStatusDefinition { APPROVED, UNAPPROVED }
}
