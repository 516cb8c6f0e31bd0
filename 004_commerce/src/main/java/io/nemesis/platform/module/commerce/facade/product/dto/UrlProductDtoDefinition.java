/*
 * Minimal mixin product projection carrying the base DTO fields, a URL and a plain name string.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

@MixIn
public interface UrlProductDtoDefinition extends AbstractProductDtoDefinition,
        AbstractDtoDefinition,
        ProductUrlDtoDefinition {

    String getName();
    void setName(String name);
}
