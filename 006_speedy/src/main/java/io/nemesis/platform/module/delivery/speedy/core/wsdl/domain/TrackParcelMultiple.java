/*
 * Request payload for tracking several parcels at once: a session id, a list of barcode strings,
 * an optional language and a last-operation-only flag. The barcode list has no setter; callers
 * fill it through its getter before the object is marshalled.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackParcelMultiple", propOrder = {"sessionId", "barcodes", "language", "returnOnlyLastOperation"})
public class TrackParcelMultiple {
    protected String sessionId;
    // Each entry is written as its own repeated barcodes element, in list order.
    protected List<String> barcodes;
    @XmlSchemaType(name = "string")
    protected ParamLanguage language;
    protected Boolean returnOnlyLastOperation;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    // Lazily creates the list and returns the live instance, so adding to the result changes the
    // request. An empty list sends no barcodes elements at all.
    public List<String> getBarcodes() {
        if (this.barcodes == null) {
            this.barcodes = new ArrayList<>();
        }
        return this.barcodes;
    }

    public ParamLanguage getLanguage() {
        return language;
    }

    public void setLanguage(ParamLanguage value) {
        this.language = value;
    }

    // Null when unset, and then the element is omitted from the request.
    public Boolean isReturnOnlyLastOperation() {
        return returnOnlyLastOperation;
    }

    public void setReturnOnlyLastOperation(Boolean value) {
        this.returnOnlyLastOperation = value;
    }
}
