/*
 * Defines the approval states of a product, APPROVED and UNAPPROVED, as a mixin enum type. JSON
 * for this interface is deserialized into the nested Values enum, and products store the chosen
 * constant by name.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = ProductApprovalStatusDefinition.Values.class)
@MixIn
public interface ProductApprovalStatusDefinition extends AbstractEntityEnum {

    @MixIn(ProductApprovalStatusDefinition.class)
    enum Values implements ProductApprovalStatusDefinition {

        APPROVED, UNAPPROVED;

    }
}
