package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractImageableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;

/**
 * Minimal product view: identity, image and name plus the variant type.
 */
public interface ProductBasicDtoDefinition extends AbstractDtoDefinition, AbstractImageableDtoDefinition, AbstractNameableDtoDefinition {
    /**
     * Returns a product variant commercePropertyGroup name
     */
    String getVariantType();

    /**
     * Sets a product variant commercePropertyGroup name
     */
    void setVariantType(String variantType);
}
