package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The amounts of a priced picking: the total and, within it, the cash-on-delivery premium.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultAmounts")
public class ResultAmounts {

    protected double codPremium;
    protected double total;

    public double getCodPremium() {
        return codPremium;
    }

    public double getTotal() {
        return total;
    }
}
