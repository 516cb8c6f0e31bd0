/*
 * Combines the abstract product, basic product and categorizable DTO contracts into one breadcrumb
 * view of a product, with its categories typed as breadcrumb category DTOs; marked as a mix-in.
 */
package io.nemesis.platform.module.commerce.facade.breadcrumb.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.breadcrumb.dto.BreadcrumbCategoryDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;

@MixIn
public interface BreadcrumbProductDtoDefinition extends AbstractProductDtoDefinition, ProductBasicDtoDefinition,
        AbstractCategorizableDtoDefinition<BreadcrumbCategoryDtoDefinition> { }
