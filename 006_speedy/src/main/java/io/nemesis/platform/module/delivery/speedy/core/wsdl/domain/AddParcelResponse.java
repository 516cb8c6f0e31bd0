/*
 * JAXB reads the response's return element straight into the field, which is renamed because
 * return is a Java keyword.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code addParcelResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addParcelResponse", propOrder = {"_return"})
public class AddParcelResponse {

    // A primitive, so it reads 0 if the element is absent.
    @XmlElement(name = "return")
    protected long _return;
}
