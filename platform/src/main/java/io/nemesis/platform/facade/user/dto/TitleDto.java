package io.nemesis.platform.facade.user.dto;

import java.io.Serializable;

/**
 * A title: its code and its name in the current locale.
 */
public class TitleDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
