package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code listStreets} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listStreets", propOrder = {"sessionId", "name", "siteId", "language"})
public class ListStreets {

    protected String sessionId;
    protected String name;
    protected long siteId;
    protected ParamLanguage language;
}
