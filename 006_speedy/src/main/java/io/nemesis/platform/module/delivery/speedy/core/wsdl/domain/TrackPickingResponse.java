/*
 * Wraps the list of ResultTrackPicking records carried by a trackPickingResponse, one per return
 * element.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackPickingResponse", propOrder = {"_return"})
public class TrackPickingResponse {
    // _return avoids the Java keyword; the annotation restores the element name return.
    @XmlElement(name = "return")
    protected List<ResultTrackPicking> _return;

    // Returns the live list, created on first access, so callers can add to it directly.
    public List<ResultTrackPicking> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
