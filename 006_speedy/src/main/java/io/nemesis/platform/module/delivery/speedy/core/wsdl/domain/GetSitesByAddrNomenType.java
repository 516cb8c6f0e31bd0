package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getSitesByAddrNomenType} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSitesByAddrNomenType", propOrder = {"sessionId", "addrNomen"})
public class GetSitesByAddrNomenType {

    protected String sessionId;
    protected AddrNomen addrNomen;
}
