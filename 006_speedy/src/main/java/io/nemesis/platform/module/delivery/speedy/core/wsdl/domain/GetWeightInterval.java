/*
 * Carries the request arguments as fields that JAXB writes in propOrder sequence, so that order
 * has to match the element order the service schema expects.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The {@code getWeightInterval} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getWeightInterval", propOrder = {"sessionId", "serviceTypeId", "senderSiteId", "receiverSiteId", "date", "documents", "senderCountryId", "senderPostCode", "receiverCountryId", "receiverPostCode", "senderId", "receiverId", "senderOfficeId", "receiverOfficeId"})
public class GetWeightInterval {

    protected String sessionId;
    // A primitive, so it is always written, as 0 if it was never set.
    protected long serviceTypeId;
    // Boxed ids like this one are left out of the request while null, so the service sees them as
    // absent rather than as 0.
    protected Long senderSiteId;
    protected Long receiverSiteId;
    // Serialized in XML Schema date form by JAXB.
    protected XMLGregorianCalendar date;
    // Always written as well, false unless it was set.
    protected boolean documents;
    protected Long senderCountryId;
    protected String senderPostCode;
    protected Long receiverCountryId;
    protected String receiverPostCode;
    protected Long senderId;
    protected Long receiverId;
    protected Long senderOfficeId;
    protected Long receiverOfficeId;
}
