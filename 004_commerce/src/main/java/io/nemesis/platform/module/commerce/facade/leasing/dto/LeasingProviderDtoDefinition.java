package io.nemesis.platform.module.commerce.facade.leasing.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * A leasing provider as the facades show it.
 */
@MixIn
public interface LeasingProviderDtoDefinition extends AbstractDtoDefinition {
}
