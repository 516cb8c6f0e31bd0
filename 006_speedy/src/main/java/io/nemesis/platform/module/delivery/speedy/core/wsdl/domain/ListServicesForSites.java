/*
 * Carries the request arguments as fields that JAXB writes in propOrder sequence, which has to
 * match the element order of the service schema.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The {@code listServicesForSites} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listServicesForSites", propOrder = {"sessionId", "date", "senderSiteId", "receiverSiteId", "senderCountryId", "senderPostCode", "receiverCountryId", "receiverPostCode", "language", "senderId", "receiverId", "senderOfficeId", "receiverOfficeId"})
public class ListServicesForSites {

    protected String sessionId;
    // Serialized in XML Schema date form by JAXB.
    protected XMLGregorianCalendar date;
    // Every field here is a reference type, so any field left null, such as this id, is omitted
    // from the request instead of being sent as 0.
    protected Long senderSiteId;
    protected Long receiverSiteId;
    protected Long senderCountryId;
    protected String senderPostCode;
    protected Long receiverCountryId;
    protected String receiverPostCode;
    // Optional like the rest: while null, no language element is sent.
    protected ParamLanguage language;
    protected Long senderId;
    protected Long receiverId;
    protected Long senderOfficeId;
    protected Long receiverOfficeId;
}
