package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code listStates} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listStates", propOrder = {"sessionId", "countryId", "name"})
public class ListStates {

    protected String sessionId;
    protected long countryId;
    protected String name;
}
