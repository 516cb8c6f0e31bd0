/*
 * A mutable, serializable holder for one search hit's code and name; both stay null until their
 * setters are called.
 */
package io.nemesis.platform.module.search.facade.dto;

import java.io.Serializable;

/**
 * One hit of a search: an entity's code and name.
 */
public class SearchHitDto implements Serializable {

    /**
     * A fixed serial version, so serialized forms stay readable while the fields keep their shape.
     */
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
