/*
 * Binds the reply body to one field, which JAXB fills directly through field access.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getStateByIdResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStateByIdResponse", propOrder = {"_return"})
public class GetStateByIdResponse {

    // Maps the return element, a Java keyword, to _return; the field stays null when the element
    // is missing.
    @XmlElement(name = "return")
    protected ResultState _return;
}
