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
 * The {@code getSitesByAddrNomenTypeResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSitesByAddrNomenTypeResponse", propOrder = {"_return"})
public class GetSitesByAddrNomenTypeResponse {

    // Each return element in the reply adds one entry, in document order; the underscore is needed
    // because return is a Java keyword.
    @XmlElement(name = "return")
    protected List<ResultSite> _return;
}
