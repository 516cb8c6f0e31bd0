/*
 * Binds the reply body to one list, which JAXB fills directly since access is by field.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code listSpecialDeliveryRequirementsResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listSpecialDeliveryRequirementsResponse", propOrder = {"_return"})
public class ListSpecialDeliveryRequirementsResponse {

    // Each return element in the reply adds one entry, in document order; the field carries an
    // underscore because return is a Java keyword.
    @XmlElement(name = "return")
    protected List<ResultSpecialDeliveryRequirement> _return;
}
