/*
 * Setter-only bean that the program fills and JAXB reads through its fields; with no propOrder
 * given, the element order is left to the JAXB runtime.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An address of a picking's client: the site and the street, or a free-text note.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramAddress")
public class ParamAddress {

    /**
     * Boxed, so an unset site id is left out of the XML instead of being sent as 0.
     */
    protected Long siteId;
    protected String streetName;
    protected String streetType;
    protected String streetNo;
    /**
     * Like every other field here, it is written only when it is non-null.
     */
    protected String addressNote;
    protected String frnAddressLine2;

    /**
     * Each setter stores its value as given, with no checks; passing null clears the field, so its
     * element is omitted.
     */
    public void setSiteId(Long value) {
        this.siteId = value;
    }

    public void setStreetName(String value) {
        this.streetName = value;
    }

    public void setStreetType(String value) {
        this.streetType = value;
    }

    public void setStreetNo(String value) {
        this.streetNo = value;
    }

    public void setAddressNote(String value) {
        this.addressNote = value;
    }

    public void setFrnAddressLine2(String value) {
        this.frnAddressLine2 = value;
    }
}
