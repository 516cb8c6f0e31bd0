/*
 * Checked exception that carries a SOAP fault whose detail is a PickingValidationException bean.
 * The bean is kept as faultInfo and read back through getFaultInfo.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.ws.WebFault;

/**
 * The WebFault name matches the XmlType name of the detail bean, which ties this exception to that
 * fault element in the given namespace.
 */
@WebFault(name = "PickingValidationException", targetNamespace = "http://ver01.eps.speedy.sirma.com/")
public class PickingValidationException_Exception
        extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private PickingValidationException faultInfo;

    /**
     * Only the constructors that take the detail bean set faultInfo; after this one and the next
     * two, getFaultInfo returns null.
     */
    public PickingValidationException_Exception() {
        super();
    }

    public PickingValidationException_Exception(String message) {
        super(message);
    }

    public PickingValidationException_Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public PickingValidationException_Exception(String message, PickingValidationException pickingValidationException) {
        super(message);
        this.faultInfo = pickingValidationException;
    }

    public PickingValidationException_Exception(String message, PickingValidationException pickingValidationException, Throwable cause) {
        super(message, cause);
        this.faultInfo = pickingValidationException;
    }

    /**
     * @return @soapenv:Fault/detail/PickingValidationException
     */
    public PickingValidationException getFaultInfo() {
        return faultInfo;
    }

}
