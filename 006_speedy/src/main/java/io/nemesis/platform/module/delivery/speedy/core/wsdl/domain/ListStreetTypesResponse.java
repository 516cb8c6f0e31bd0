/*
 * Binds the reply body to one list of plain strings, filled directly by JAXB.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code listStreetTypesResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listStreetTypesResponse", propOrder = {"_return"})
public class ListStreetTypesResponse {

    // Each return element in the reply adds one string, in document order; the underscore is
    // needed because return is a Java keyword.
    @XmlElement(name = "return")
    protected List<String> _return;
}
