/*
 * Request payload pairing a session id with a ParamSearchSecondaryPickings parameter object. JAXB
 * serializes it with the session id first, as propOrder sets.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchSecondaryPickings", propOrder = {"sessionId", "paramSearchSecondaryPickings"})
public class SearchSecondaryPickings {
    // Nothing here checks that the session id is set before the object is marshalled. A null field
    // is left out of the XML.
    protected String sessionId;
    // Held by reference, so later changes to the same parameter object show up when this payload
    // is marshalled.
    protected ParamSearchSecondaryPickings paramSearchSecondaryPickings;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public ParamSearchSecondaryPickings getParamSearchSecondaryPickings() {
        return paramSearchSecondaryPickings;
    }

    public void setParamSearchSecondaryPickings(ParamSearchSecondaryPickings value) {
        this.paramSearchSecondaryPickings = value;
    }

}
