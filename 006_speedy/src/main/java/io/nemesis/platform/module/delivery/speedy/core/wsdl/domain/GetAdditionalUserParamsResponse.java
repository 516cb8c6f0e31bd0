/*
 * JAXB binds this response's return elements straight into the field through field access.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getAdditionalUserParamsResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAdditionalUserParamsResponse", propOrder = {"_return"})
public class GetAdditionalUserParamsResponse {

    // Each repeated return element becomes one Integer in this list, in document order; the Java
    // name avoids the return keyword.
    @XmlElement(name = "return")
    protected List<Integer> _return;
}
