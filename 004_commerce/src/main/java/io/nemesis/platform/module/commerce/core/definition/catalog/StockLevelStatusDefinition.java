/*
 * Defines the three reported stock states, LOWSTOCK, INSTOCK and OUTOFSTOCK, as a mixin enum type.
 * JSON for this interface is deserialized into the nested Values enum.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = StockLevelStatusDefinition.Values.class)
@MixIn
public interface StockLevelStatusDefinition extends AbstractEntityEnum {

    @MixIn(StockLevelStatusDefinition.class)
    enum Values implements StockLevelStatusDefinition {
        LOWSTOCK,
        INSTOCK,
        OUTOFSTOCK;
    }
}
