/*
 * Declares the enum definition of user interface kinds. JSON input is read as one of the Values
 * constants.
 */
package io.nemesis.platform.core.definition.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

/**
 * The kind of user interface a visitor gets.
 */
@JsonDeserialize(as = UiExperienceLevelDefinition.Values.class)
@MixIn
public interface UiExperienceLevelDefinition extends AbstractEntityEnum {

    @MixIn(UiExperienceLevelDefinition.class)
    enum Values implements UiExperienceLevelDefinition {
        /**
         * Desktop and mobile are the only two kinds.
         */
        DESKTOP, MOBILE
    }
}
