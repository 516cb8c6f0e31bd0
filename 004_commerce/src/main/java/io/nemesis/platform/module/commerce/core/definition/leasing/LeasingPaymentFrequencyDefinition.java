/*
 * Lists leasing payment frequencies from DAILY to YEARLY; when JSON is read into the interface
 * type, Jackson builds a Values constant, and the leasing payment entity stores the constant name.
 */
package io.nemesis.platform.module.commerce.core.definition.leasing;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@MixIn
@JsonDeserialize(as = LeasingPaymentFrequencyDefinition.Values.class)
public interface LeasingPaymentFrequencyDefinition
        extends AbstractEntityEnum
{

    @MixIn(LeasingPaymentFrequencyDefinition.class)
    enum Values
            implements LeasingPaymentFrequencyDefinition
    {
        DAILY,
        WEEKLY,
        MONTHLY,
        QUARTERLY,
        YEARLY;
    }
}
