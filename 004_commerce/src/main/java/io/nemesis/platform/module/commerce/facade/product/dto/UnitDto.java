/*
 * Serializable bean pairing a unit's code with its display name; both start out null, and the
 * setters store whatever they are given.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import java.io.Serializable;

/**
 * A unit of sale as the facades show it.
 */
public class UnitDto implements Serializable {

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
