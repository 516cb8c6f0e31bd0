/*
 * Wraps the list of ResultTrackPickingEx records carried by a trackParcelResponse, bound to XML by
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
@XmlType(name = "trackParcelResponse", propOrder = {"_return"})
public class TrackParcelResponse {
    // _return avoids the Java keyword; the annotation restores the element name return.
    @XmlElement(name = "return")
    protected List<ResultTrackPickingEx> _return;

    // Returns the live list, created empty when absent, never null.
    public List<ResultTrackPickingEx> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
