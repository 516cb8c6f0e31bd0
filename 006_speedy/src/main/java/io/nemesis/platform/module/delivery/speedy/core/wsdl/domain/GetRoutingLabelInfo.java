package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getRoutingLabelInfo} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRoutingLabelInfo", propOrder = {"sessionId", "parcelId"})
public class GetRoutingLabelInfo {

    protected String sessionId;
    protected long parcelId;
}
