/*
 * Read-only result that JAXB fills from the service's answer; getAmounts returns null when the
 * answer carried no amounts element.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The price of a picking.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultCalculation")
public class ResultCalculation {

    protected ResultAmounts amounts;

    public ResultAmounts getAmounts() {
        return amounts;
    }
}
