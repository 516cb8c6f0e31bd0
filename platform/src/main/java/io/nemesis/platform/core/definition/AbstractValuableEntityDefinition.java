package io.nemesis.platform.core.definition;

import javax.persistence.Column;

/**
 * An entity that holds one text value.
 */
public interface AbstractValuableEntityDefinition extends AbstractEntityDefinition {

    @Column(name = "value")
    String getValue();

    void setValue(String value);
}
