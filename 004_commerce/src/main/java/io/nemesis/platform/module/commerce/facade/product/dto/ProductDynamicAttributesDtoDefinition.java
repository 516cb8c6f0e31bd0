package io.nemesis.platform.module.commerce.facade.product.dto;

import java.util.Map;

/**
 * Dynamic attributes are defined as Key/Value pairs.
 *
 * They are available as a map of all dynamic attributes, or each attribute separately.
 */
public interface ProductDynamicAttributesDtoDefinition {
    /**
     * The map holds every dynamic attribute, while the per-key accessors below read or write a
     * single entry of it.
     */
    Map<String, String> getDynamicAttribute();

    void setDynamicAttribute(Map<String, String> dynamicAttribute);

    String getDynamicAttributeValue(String key);
    void setDynamicAttributeValue(String key, String value);
}
