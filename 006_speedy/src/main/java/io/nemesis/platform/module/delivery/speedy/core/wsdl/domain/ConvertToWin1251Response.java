/*
 * JAXB binds this response's single return element directly to the field; field access means no
 * getters or setters are needed.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code convertToWin1251Response} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "convertToWin1251Response", propOrder = {"_return"})
public class ConvertToWin1251Response {

    // Named _return because return is a Java keyword.
    @XmlElement(name = "return")
    protected String _return;
}
