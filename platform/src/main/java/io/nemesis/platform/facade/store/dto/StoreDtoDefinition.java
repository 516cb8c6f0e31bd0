package io.nemesis.platform.facade.store.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;

import java.math.BigDecimal;

/**
 * A store as the facades show it, with its distance from the visitor.
 */
@MixIn
public interface StoreDtoDefinition extends AbstractNameableDtoDefinition {

    AddressDtoDefinition getAddress();

    void setAddress(AddressDtoDefinition address);

    /**
     * The distance from the visitor, in kilometres; null when either place is unknown.
     */
    BigDecimal getDistance();

    void setDistance(BigDecimal distance);
}
