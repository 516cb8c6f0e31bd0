package io.nemesis.platform.module.commerce.facade.product.dto;

import java.util.List;

public interface ProductVariantOptionsDtoDefinition {
    /**
     * Returns product variant commercePropertyGroup name
     */
    String getVariantType();
    void setVariantType(String variantType);

    /**
     * Return current active variant option
     */
    VariantOptionDtoDefinition getSelected();
    void setSelected(VariantOptionDtoDefinition selected);

    /**
     * Returns collection of available variant options
     */
    List<VariantOptionDtoDefinition> getVariantOptions();
    void setVariantOptions(List<VariantOptionDtoDefinition> variantOptions);
}
