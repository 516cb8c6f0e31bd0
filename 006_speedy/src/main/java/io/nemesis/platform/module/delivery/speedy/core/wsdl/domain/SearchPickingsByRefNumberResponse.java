/*
 * Wraps the list of Long values carried by a searchPickingsByRefNumberResponse, bound to XML by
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
@XmlType(name = "searchPickingsByRefNumberResponse", propOrder = {"_return"})
public class SearchPickingsByRefNumberResponse {
    // Each repeated return element becomes one Long entry in list order. _return avoids the Java
    // keyword.
    @XmlElement(name = "return", type = Long.class)
    protected List<Long> _return;

    // Returns the live list, created empty when no element was present, so callers never see null.
    public List<Long> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
