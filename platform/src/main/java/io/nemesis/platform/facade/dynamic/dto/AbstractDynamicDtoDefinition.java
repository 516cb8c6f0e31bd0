package io.nemesis.platform.facade.dynamic.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import java.util.Map;

/**
 * Attributes that are not properties of their own: names to values.
 */
public interface AbstractDynamicDtoDefinition extends AbstractDtoDefinition {

    Map<String, String> getDynamicAttribute();

    void setDynamicAttribute(Map<String, String> dynamicAttribute);

    String getDynamicAttributeValue(String name);
}
