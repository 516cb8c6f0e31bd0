package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code listSitesEx} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listSitesEx", propOrder = {"sessionId", "filter", "language"})
public class ListSitesEx {

    protected String sessionId;
    protected ParamFilterSite filter;
    protected ParamLanguage language;
}
