package io.nemesis.platform.core.definition;

import javax.persistence.Column;
import javax.persistence.Lob;

/**
 * An entity that holds one large text value.
 */
public interface AbstractLargeValuableEntityDefinition extends AbstractEntityDefinition {

    @Lob
    @Column(name = "value")
    String getValue();

    void setValue(String value);
}
