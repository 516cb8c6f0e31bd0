/*
 * JAXB writes these fields by field access as the request's child elements, in the order propOrder
 * lists them, and that list must name all eight fields.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The {@code getAllowedDaysForTaking} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllowedDaysForTaking", propOrder = {"sessionId", "serviceTypeId", "senderSiteId", "senderOfficeId", "minDate", "senderCountryId", "senderPostCode", "senderId"})
public class GetAllowedDaysForTaking {

    protected String sessionId;
    // A primitive, so it is always written, as 0 when never set.
    protected long serviceTypeId;
    // Boxed like the other Long fields, so JAXB leaves the element out while it is null.
    protected Long senderSiteId;
    protected Long senderOfficeId;
    protected XMLGregorianCalendar minDate;
    protected Long senderCountryId;
    protected String senderPostCode;
    protected Long senderId;
}
