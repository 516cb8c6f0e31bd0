/*
 * Declares customer gender as an interface whose constants come from its Values enum. Jackson
 * reads JSON into that enum through @JsonDeserialize.
 */
package io.nemesis.platform.core.definition.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

/**
 * A customer's gender.
 */
@JsonDeserialize(as = CustomerGenderDefinition.Values.class)
@MixIn
public interface CustomerGenderDefinition extends AbstractEntityEnum {

    @MixIn(CustomerGenderDefinition.class)
    enum Values implements CustomerGenderDefinition {
        /**
         * Jackson matches these names, for example FEMALE, when it reads a value.
         */
        MALE, FEMALE
    }
}
