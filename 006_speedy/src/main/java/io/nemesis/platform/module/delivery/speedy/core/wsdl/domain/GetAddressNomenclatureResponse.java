/*
 * JAXB fills the field directly from the response's single return element.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getAddressNomenclatureResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAddressNomenclatureResponse", propOrder = {"_return"})
public class GetAddressNomenclatureResponse {

    // Prefixed with an underscore because return is a Java keyword; the annotation keeps the XML
    // name.
    @XmlElement(name = "return")
    protected String _return;
}
