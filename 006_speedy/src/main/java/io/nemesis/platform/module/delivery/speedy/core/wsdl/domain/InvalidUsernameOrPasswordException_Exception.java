/*
 * Checked exception that JAX-WS raises for this fault, pairing the message with the unmarshalled
 * detail bean.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.ws.WebFault;

/**
 * The {@code InvalidUsernameOrPasswordException} fault of the EPS service.
 */
@WebFault(name = "InvalidUsernameOrPasswordException", targetNamespace = "http://ver01.eps.speedy.sirma.com/")
public class InvalidUsernameOrPasswordException_Exception extends Exception {

    /**
     * The detail bean that JAX-WS reads back through getFaultInfo.
     */
    private InvalidUsernameOrPasswordException faultInfo;

    /**
     * The message goes to Exception; the detail is stored as given, null included, and
     * getFaultInfo returns that same reference.
     */
    public InvalidUsernameOrPasswordException_Exception(String message, InvalidUsernameOrPasswordException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidUsernameOrPasswordException getFaultInfo() {
        return faultInfo;
    }
}
