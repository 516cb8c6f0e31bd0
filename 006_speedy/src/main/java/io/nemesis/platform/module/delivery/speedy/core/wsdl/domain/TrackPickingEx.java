/*
 * Tracking request keyed by bill of lading. Besides the session id, it carries an optional
 * language and a flag to return only the last operation. Its fields and element order match
 * TrackParcel, except that billOfLading takes the place of parcelId.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackPickingEx", propOrder = {"sessionId", "billOfLading", "language", "returnOnlyLastOperation"})
public class TrackPickingEx {
    protected String sessionId;
    protected String billOfLading;
    // Marshalled as a plain string value inside the language element.
    @XmlSchemaType(name = "string")
    protected ParamLanguage language;
    // Boxed, so an unset flag stays null and is omitted from the request.
    protected Boolean returnOnlyLastOperation;


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getBillOfLading() {
        return billOfLading;
    }

    public void setBillOfLading(String value) {
        this.billOfLading = value;
    }

    public ParamLanguage getLanguage() {
        return language;
    }

    public void setLanguage(ParamLanguage value) {
        this.language = value;
    }

    // Returns null when unset; unboxing that result directly throws.
    public Boolean isReturnOnlyLastOperation() {
        return returnOnlyLastOperation;
    }

    public void setReturnOnlyLastOperation(Boolean value) {
        this.returnOnlyLastOperation = value;
    }
}
