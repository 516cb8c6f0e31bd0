/*
 * Defines the two promotion result kinds, FIRED and POTENTIAL, behind an interface;
 * @JsonDeserialize makes JSON input bind to the nested Values enum.
 */
package io.nemesis.platform.module.promotion.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = PromotionResultTypeDefinition.Values.class)
@MixIn
public interface PromotionResultTypeDefinition extends AbstractEntityEnum {
     @MixIn(PromotionResultTypeDefinition.class)
     enum Values implements PromotionResultTypeDefinition {
        FIRED,
        POTENTIAL
    }
}
