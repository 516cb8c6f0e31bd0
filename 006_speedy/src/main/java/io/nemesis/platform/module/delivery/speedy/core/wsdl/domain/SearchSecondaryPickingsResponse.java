/*
 * Wraps the list of ResultPickingInfo records carried by a searchSecondaryPickingsResponse, bound
 * to XML by JAXB.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchSecondaryPickingsResponse", propOrder = {"_return"})
public class SearchSecondaryPickingsResponse {
    // Named _return because return is reserved in Java; the annotation restores the element name
    // return.
    @XmlElement(name = "return")
    protected List<ResultPickingInfo> _return;

    // Returns the live list, created empty on first call, so callers never get null.
    public List<ResultPickingInfo> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
