/*
 * Holds one state record for JAXB binding: a numeric country id plus the state's name, alpha code
 * and string id, each with a plain getter and setter.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the protected fields directly, not through the
 * accessors. propOrder fixes the child element order as countryId, name, stateAlpha, stateId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultState", propOrder = {"countryId", "name", "stateAlpha", "stateId"})
public class ResultState {
    // Boxed Long, so an absent element leaves null instead of zero.
    protected Long countryId;
    protected String name;
    protected String stateAlpha;
    protected String stateId;


    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long value) {
        this.countryId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getStateAlpha() {
        return stateAlpha;
    }

    public void setStateAlpha(String value) {
        this.stateAlpha = value;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String value) {
        this.stateId = value;
    }
}
