package io.nemesis.platform.module.commerce.facade.cms.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;

/**
 * A projection of the tests.
 */
@MixIn
public interface TestDetailsProductDtoDefinition extends DetailsProductDtoDefinition, AbstractProductDtoDefinition, ProductBasicDtoDefinition {
}
