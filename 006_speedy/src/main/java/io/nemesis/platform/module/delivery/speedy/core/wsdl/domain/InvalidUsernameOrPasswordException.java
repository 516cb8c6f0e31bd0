/*
 * Fault detail bean that JAXB fills from the SOAP fault when a login is refused; its only content
 * is the message.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The detail of the {@code InvalidUsernameOrPasswordException} fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvalidUsernameOrPasswordException", propOrder = {"message"})
public class InvalidUsernameOrPasswordException {

    protected String message;

    // Returns the unmarshalled text, or null when the fault had no message element.
    public String getMessage() {
        return message;
    }
}
