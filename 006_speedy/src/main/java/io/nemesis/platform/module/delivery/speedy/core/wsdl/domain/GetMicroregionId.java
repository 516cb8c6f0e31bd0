package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getMicroregionId} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMicroregionId", propOrder = {"sessionId", "coordX", "coordY"})
public class GetMicroregionId {

    protected String sessionId;
    protected double coordX;
    protected double coordY;
}
