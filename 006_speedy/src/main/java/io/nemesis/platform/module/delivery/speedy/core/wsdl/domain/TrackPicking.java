/*
 * Request payload that asks for tracking data by a bill of lading string within a session, with no
 * language or filtering options.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackPicking", propOrder = {"sessionId", "billOfLading"})
public class TrackPicking {
    protected String sessionId;
    // Held as a String, so leading zeros or non-digit characters pass through unchanged.
    protected String billOfLading;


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

}
