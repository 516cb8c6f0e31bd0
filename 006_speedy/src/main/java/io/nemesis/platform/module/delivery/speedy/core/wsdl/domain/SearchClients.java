package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code searchClients} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchClients", propOrder = {"sessionId", "clientQuery"})
public class SearchClients {

    protected String sessionId;
    protected ParamClientSearch clientQuery;
}
