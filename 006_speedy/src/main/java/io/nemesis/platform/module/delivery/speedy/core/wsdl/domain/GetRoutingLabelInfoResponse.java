/*
 * Binds the reply body to one field, which JAXB fills directly since access is by field.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getRoutingLabelInfoResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRoutingLabelInfoResponse", propOrder = {"_return"})
public class GetRoutingLabelInfoResponse {

    // The XML element is return, a Java keyword, so the field carries an underscore; it stays null
    // if the element is missing.
    @XmlElement(name = "return")
    protected ResultRoutingLabelInfo _return;
}
