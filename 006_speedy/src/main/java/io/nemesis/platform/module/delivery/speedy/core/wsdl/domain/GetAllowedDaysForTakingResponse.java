/*
 * JAXB reads the response by field access into a list of calendar values.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The {@code getAllowedDaysForTakingResponse} of {@link EPSProvider}, document/literal wrapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllowedDaysForTakingResponse", propOrder = {"_return"})
public class GetAllowedDaysForTakingResponse {

    // Each return element becomes one XMLGregorianCalendar, in document order; the underscore
    // avoids the Java keyword.
    @XmlElement(name = "return")
    protected List<XMLGregorianCalendar> _return;
}
