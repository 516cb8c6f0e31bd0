package io.nemesis.platform.core.entity.i18n;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Lob;

/**
 * The value of a localized property in one locale, stored as a large object.
 */
@Embeddable
public class LocalizedLobValue implements Serializable {

    private static final long serialVersionUID = 1L;

    @Lob
    @Column(name = "value")
    private String value;

    public LocalizedLobValue() {
    }

    public LocalizedLobValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
