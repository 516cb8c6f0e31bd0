/*
 * Fault detail bean that JAXB fills from the SOAP fault, holding only its message text.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The detail of the {@code NoUserPermissionsException} fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoUserPermissionsException", propOrder = {"message"})
public class NoUserPermissionsException {

    protected String message;

    // Returns the unmarshalled text, or null when the fault carried no message element.
    public String getMessage() {
        return message;
    }
}
