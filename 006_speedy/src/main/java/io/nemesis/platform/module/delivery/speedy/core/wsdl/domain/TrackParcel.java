/*
 * Request payload for tracking one parcel by its string id within a session. It also carries an
 * optional language and a flag that asks for only the last operation; JAXB writes the four fields
 * in that order.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackParcel", propOrder = {"sessionId", "parcelId", "language", "returnOnlyLastOperation"})
public class TrackParcel {
    protected String sessionId;
    protected String parcelId;
    // With schema type string, JAXB writes the language as a text value inside the language
    // element.
    @XmlSchemaType(name = "string")
    protected ParamLanguage language;
    // Boxed, so null leaves the element out rather than sending false.
    protected Boolean returnOnlyLastOperation;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getParcelId() {
        return parcelId;
    }

    public void setParcelId(String value) {
        this.parcelId = value;
    }

    public ParamLanguage getLanguage() {
        return language;
    }

    public void setLanguage(ParamLanguage value) {
        this.language = value;
    }

    // Returns null when the flag was never set, so callers must check before unboxing.
    public Boolean isReturnOnlyLastOperation() {
        return returnOnlyLastOperation;
    }

    public void setReturnOnlyLastOperation(Boolean value) {
        this.returnOnlyLastOperation = value;
    }
}
