/*
 * Checked exception that JAX-WS raises for this fault, carrying the unmarshalled detail bean
 * beside the message.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.ws.WebFault;

/**
 * The {@code NoUserPermissionsException} fault of the EPS service.
 */
@WebFault(name = "NoUserPermissionsException", targetNamespace = "http://ver01.eps.speedy.sirma.com/")
public class NoUserPermissionsException_Exception extends Exception {

    /**
     * The detail bean that JAX-WS reads back through getFaultInfo.
     */
    private NoUserPermissionsException faultInfo;

    /**
     * The message goes to Exception; the detail is stored as given, null included, and
     * getFaultInfo returns that same reference.
     */
    public NoUserPermissionsException_Exception(String message, NoUserPermissionsException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoUserPermissionsException getFaultInfo() {
        return faultInfo;
    }
}
