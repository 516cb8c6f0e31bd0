/*
 * Declares a mixin DTO contract for product detail pages, combining the URL-bearing product,
 * details and dynamic DTO contracts and adding a manufacturer property.
 */
package io.nemesis.platform.module.commerce.facade.cms.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.cms.dto.DetailsDtoDefinition;
import io.nemesis.platform.facade.dynamic.dto.AbstractDynamicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ManufacturerDto;
import io.nemesis.platform.module.commerce.facade.product.dto.UrlProductDtoDefinition;

@MixIn
public interface DetailsProductDtoDefinition extends UrlProductDtoDefinition, DetailsDtoDefinition, AbstractDynamicDtoDefinition {

    ManufacturerDto getManufacturer();

    void setManufacturer(final ManufacturerDto manufacturer);
}
