package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code createBillOfLadingPDF} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBillOfLadingPDF", propOrder = {"sessionId", "billOfLading", "includeAutoPrintJS"})
public class CreateBillOfLadingPDF {

    protected String sessionId;
    protected long billOfLading;
    protected boolean includeAutoPrintJS;
}
