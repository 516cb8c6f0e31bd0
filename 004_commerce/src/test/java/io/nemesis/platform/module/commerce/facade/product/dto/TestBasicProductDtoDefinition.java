package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * A projection of the tests.
 */
@MixIn
public interface TestBasicProductDtoDefinition extends AbstractProductDtoDefinition, ProductBasicDtoDefinition {
}
