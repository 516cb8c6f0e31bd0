package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code getSiteById} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSiteById", propOrder = {"sessionId", "siteId"})
public class GetSiteById {

    protected String sessionId;
    protected Long siteId;
}
