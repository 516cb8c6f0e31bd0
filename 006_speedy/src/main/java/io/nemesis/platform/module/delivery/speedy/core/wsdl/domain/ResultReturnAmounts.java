package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resultReturnAmounts complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultReturnAmounts", propOrder = {
    "moneyTransferPremium"
})
public class ResultReturnAmounts {

    // Stays null when the element is absent, so callers must check for null before reading nested
    // details.
    protected ReturnAmountDetails moneyTransferPremium;

    /**
     * Gets the value of the moneyTransferPremium property.
     * 
     * @return
     *     possible object is
     *     {@link ReturnAmountDetails }
     *     
     */
    public ReturnAmountDetails getMoneyTransferPremium() {
        return moneyTransferPremium;
    }

    /**
     * Sets the value of the moneyTransferPremium property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReturnAmountDetails }
     *     
     */
    public void setMoneyTransferPremium(ReturnAmountDetails value) {
        this.moneyTransferPremium = value;
    }

}
