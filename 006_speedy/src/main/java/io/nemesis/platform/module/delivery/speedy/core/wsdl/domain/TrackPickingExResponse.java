/*
 * Wraps the list of ResultTrackPickingEx records carried by a trackPickingExResponse, bound to XML
 * by JAXB.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackPickingExResponse", propOrder = {"_return"})
public class TrackPickingExResponse {
    // Named _return because return is reserved in Java; it maps to repeated return elements.
    @XmlElement(name = "return")
    protected List<ResultTrackPickingEx> _return;


    // Lazily creates the list, so an empty answer yields an empty list rather than null.
    public List<ResultTrackPickingEx> getReturn() {
        if (this._return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
