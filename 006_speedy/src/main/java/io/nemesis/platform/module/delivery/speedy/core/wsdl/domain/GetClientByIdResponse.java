/*
 * JAXB binds the response's single return element, by field access, to a ResultClientData object.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getClientByIdResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getClientByIdResponse", propOrder = {"_return"})
public class GetClientByIdResponse {

    // Renamed from return, a Java keyword; it stays null if the element is absent.
    @XmlElement(name = "return")
    protected ResultClientData _return;
}
