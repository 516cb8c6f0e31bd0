package io.nemesis.platform.module.commerce.facade.leasing.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * A leasing payment as the facades show it: how often it is paid, and to whom.
 */
@MixIn
public interface LeasingPaymentDtoDefinition extends AbstractDtoDefinition {

    String getFrequency();

    void setFrequency(String frequency);

    LeasingProviderDtoDefinition getLeasingProvider();

    void setLeasingProvider(LeasingProviderDtoDefinition leasingProvider);
}
