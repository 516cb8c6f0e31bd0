package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDescriptionableDtoDefinition;

/**
 * A projection of the tests.
 */
@MixIn
public interface TestProductDtoDefinition extends ProductBasicDtoDefinition, AbstractDescriptionableDtoDefinition {
}
