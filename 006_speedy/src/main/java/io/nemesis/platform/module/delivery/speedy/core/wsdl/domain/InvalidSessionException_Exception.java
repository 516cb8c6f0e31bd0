/*
 * Checked exception that JAX-WS raises for this fault, carrying the unmarshalled detail bean
 * beside the message.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.ws.WebFault;

/**
 * The {@code InvalidSessionException} fault of the EPS service.
 */
@WebFault(name = "InvalidSessionException", targetNamespace = "http://ver01.eps.speedy.sirma.com/")
public class InvalidSessionException_Exception extends Exception {

    /**
     * The detail bean that JAX-WS reads back through getFaultInfo.
     */
    private InvalidSessionException faultInfo;

    /**
     * The message goes to Exception; the detail is kept as given, null included, and getFaultInfo
     * returns that same reference.
     */
    public InvalidSessionException_Exception(String message, InvalidSessionException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidSessionException getFaultInfo() {
        return faultInfo;
    }
}
