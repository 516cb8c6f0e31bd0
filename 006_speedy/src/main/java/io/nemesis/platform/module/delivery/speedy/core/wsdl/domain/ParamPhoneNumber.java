/*
 * Carries one phone number string to the EPS service; JAXB binds the field directly, so setNumber
 * is the only way Java code fills it.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A phone number of a picking's client.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramPhoneNumber")
public class ParamPhoneNumber {

    protected String number;

    public void setNumber(String value) {
        this.number = value;
    }
}
