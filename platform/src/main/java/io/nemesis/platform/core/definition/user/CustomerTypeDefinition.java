/*
 * Declares the customer account type as an interface whose constants come from its Values enum.
 * Jackson reads JSON into that enum through @JsonDeserialize.
 */
package io.nemesis.platform.core.definition.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

/**
 * What kind of account a customer has.
 */
@JsonDeserialize(as = CustomerTypeDefinition.Values.class)
@MixIn
public interface CustomerTypeDefinition extends AbstractEntityEnum {

    @MixIn(CustomerTypeDefinition.class)
    enum Values implements CustomerTypeDefinition {
        /**
         * Jackson matches these names, for example GUEST, when it reads a value.
         */
        GUEST, REGISTERED
    }
}
