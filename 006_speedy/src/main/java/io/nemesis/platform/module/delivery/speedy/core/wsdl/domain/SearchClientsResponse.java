/*
 * Wraps the list of ResultClientData records carried by a searchClientsResponse, bound to XML by
 * JAXB.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchClientsResponse", propOrder = {"_return"})
public class SearchClientsResponse {
    // The field is named _return because return is a Java keyword. The annotation maps it back to
    // the element name return, repeated once per record.
    @XmlElement(name = "return")
    protected List<ResultClientData> _return;

    // Lazily creates and returns the live list; an empty response yields an empty list rather than
    // null.
    public List<ResultClientData> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
