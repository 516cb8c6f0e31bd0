package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The {@code calculateMultipleServices} request of {@link EPSProvider}, document/literal wrapped: one field a part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "calculateMultipleServices", propOrder = {"sessionId", "calculation", "serviceTypeIds"})
public class CalculateMultipleServices {

    protected String sessionId;
    protected ParamCalculation calculation;
    protected List<Long> serviceTypeIds;
}
