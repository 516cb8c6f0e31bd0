/*
 * Lists the pickup-in-store modes DISABLED, BUY_AND_COLLECT and RESERVE_AND_COLLECT; when JSON is
 * read into the interface type, Jackson builds a Values constant.
 */
package io.nemesis.platform.module.commerce.core.definition.cms;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = PickupInStoreModeDefinition.Values.class)
@MixIn
public interface PickupInStoreModeDefinition
        extends AbstractEntityEnum {
    @MixIn(PickupInStoreModeDefinition.class)
    enum Values implements PickupInStoreModeDefinition {
        DISABLED,
        BUY_AND_COLLECT,
        RESERVE_AND_COLLECT
    }
}
