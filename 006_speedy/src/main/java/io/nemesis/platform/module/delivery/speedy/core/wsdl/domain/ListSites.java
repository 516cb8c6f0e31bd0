package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code listSites} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listSites", propOrder = {"sessionId", "type", "name", "language"})
public class ListSites {

    protected String sessionId;
    protected String type;
    protected String name;
    protected ParamLanguage language;
}
