package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code mapForeignBarcode} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapForeignBarcode", propOrder = {"sessionId", "parcelId", "foreignParcelNumber"})
public class MapForeignBarcode {

    protected String sessionId;
    protected long parcelId;
    protected String foreignParcelNumber;
}
