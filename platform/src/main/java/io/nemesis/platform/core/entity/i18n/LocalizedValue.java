/*
 * Embeddable holder of one locale's text for a localized property.
 */
package io.nemesis.platform.core.entity.i18n;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The value of a localized property in one locale.
 */
@Embeddable
public class LocalizedValue implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The text is stored in a value column of up to 4000 characters; LocalizedLobValue is the
     * large-object counterpart.
     */
    @Column(name = "value", length = 4000)
    private String value;

    public LocalizedValue() {
    }

    public LocalizedValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
