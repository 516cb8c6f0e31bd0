/*
 * Defines the two forced stock states as a mixin enum type. JSON bound to this interface is
 * deserialized into the nested Values enum, so incoming strings must match FORCEOUTOFSTOCK or
 * FORCEINSTOCK.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = InStockStatusDefinition.Values.class)
@MixIn
public interface InStockStatusDefinition extends AbstractEntityEnum {

    @MixIn(InStockStatusDefinition.class)
    enum Values implements InStockStatusDefinition {

        FORCEOUTOFSTOCK, FORCEINSTOCK;


    }

}
