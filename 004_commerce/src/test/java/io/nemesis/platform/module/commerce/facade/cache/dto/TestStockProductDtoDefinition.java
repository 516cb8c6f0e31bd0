package io.nemesis.platform.module.commerce.facade.cache.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductStockDtoDefinition;

/**
 * A projection of the tests.
 */
@MixIn
public interface TestStockProductDtoDefinition extends ProductStockDtoDefinition {
}
