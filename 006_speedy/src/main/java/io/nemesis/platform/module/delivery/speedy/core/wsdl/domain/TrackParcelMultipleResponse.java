/*
 * Wraps the list of ResultTrackPickingEx records carried by a trackParcelMultipleResponse, bound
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
@XmlType(name = "trackParcelMultipleResponse", propOrder = {"_return"})
public class TrackParcelMultipleResponse {
    // Named _return because return is a Java keyword; it maps to repeated return elements.
    @XmlElement(name = "return")
    protected List<ResultTrackPickingEx> _return;

    // Returns the live list, created empty on first call.
    public List<ResultTrackPickingEx> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
