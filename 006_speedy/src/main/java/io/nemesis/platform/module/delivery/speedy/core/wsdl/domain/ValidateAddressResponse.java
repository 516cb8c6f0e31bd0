/*
 * Response wrapper whose one boolean JAXB fills from the return element of the answer.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code validateAddressResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validateAddressResponse", propOrder = {"_return"})
public class ValidateAddressResponse {

    // Primitive, so a missing return element reads as false, the same as a failed validation.
    @XmlElement(name = "return")
    protected boolean _return;
}
