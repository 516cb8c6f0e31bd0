package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One operation in the track of a parcel (e.g. 39: taken by the courier).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultTrackPickingEx")
public class ResultTrackPickingEx {

    protected int operationCode;
    protected String operationDescription;

    public int getOperationCode() {
        return operationCode;
    }

    public String getOperationDescription() {
        return operationDescription;
    }
}
