package io.nemesis.platform.core.definition.dynamic;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.MapKeyColumn;

/**
 * An entity with attributes that are not columns of its own: a map of names to values.
 */
public interface AbstractDynamicEntityDefinition extends AbstractEntityDefinition {

    @ElementCollection(fetch = FetchType.EAGER)
    @MapKeyColumn(name = "attribute_name")
    @Column(name = "attribute_value", length = 4000)
    Map<String, String> getDynamicAttribute();

    void setDynamicAttribute(Map<String, String> dynamicAttribute);

    String getDynamicAttributeValue(String name);
}
