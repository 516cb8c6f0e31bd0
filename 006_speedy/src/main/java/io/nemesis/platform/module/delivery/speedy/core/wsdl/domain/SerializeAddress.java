/*
 * Request payload carrying a session id and a ParamAddress, written by JAXB in the order sessionId
 * then address.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serializeAddress", propOrder = {"sessionId", "address"})
public class SerializeAddress {
    // Both fields stay null until set, and JAXB omits null fields from the marshalled XML.
    protected String sessionId;
    protected ParamAddress address;


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public ParamAddress getAddress() {
        return address;
    }

    public void setAddress(ParamAddress value) {
        this.address = value;
    }

}
