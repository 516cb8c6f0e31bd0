/*
 * Defines the kinds of product reference, such as accessories, mandatory or similar items and up-
 * or cross-selling, as a mixin enum type. JSON for this interface is deserialized into Values, and
 * references store the constant by name.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = ProductReferenceTypeDefinition.Values.class)
@MixIn
public interface ProductReferenceTypeDefinition extends AbstractEntityEnum {

    @MixIn(ProductReferenceTypeDefinition.class)
    enum Values implements ProductReferenceTypeDefinition {
        ACCESSORIES,
        CONSISTS_OF,
        MANDATORY,
        SIMILAR,
        UPSELLING,
        CROSSELLING;

    }

}
