package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.ws.WebFault;

/**
 * The name and namespace must match the fault detail element so the runtime maps an incoming SOAP
 * fault to this exception.
 */
@WebFault(name = "AccountLockedException", targetNamespace = "http://ver01.eps.speedy.sirma.com/")
public class AccountLockedException_Exception extends Exception { // NOSONAR

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private AccountLockedException faultInfo;

    public AccountLockedException_Exception() {
        super();
    }

    /**
     * @param message
     *            exception message
     */
    public AccountLockedException_Exception(String message) {
        super(message);
    }

    /**
     * @param message
     *            exception message
     * @param cause
     *            the cause
     */
    public AccountLockedException_Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     *            exception message
     * @param faultInfo
     *            the fault info
     */
    public AccountLockedException_Exception(String message, AccountLockedException faultInfo) {
        super(message);
        // Holds the unmarshalled fault detail; the constructors without faultInfo leave it null,
        // so callers of getFaultInfo must check for null.
        this.faultInfo = faultInfo;
    }

    /**
     * @param message
     *            exception message
     * @param faultInfo
     *            the fault info
     * @param cause
     *            the cause
     */
    public AccountLockedException_Exception(String message, AccountLockedException faultInfo,
            Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Gets fault bean: {@link AccountLockedException}
     * 
     * @return fault bean: {@link AccountLockedException}
     */
    public AccountLockedException getFaultInfo() {
        // Null unless one of the faultInfo constructors was used.
        return faultInfo;
    }

}
