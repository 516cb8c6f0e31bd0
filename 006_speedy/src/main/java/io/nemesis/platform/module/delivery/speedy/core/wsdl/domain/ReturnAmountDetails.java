/*
 * Pairs a numeric amount with an integer payer type code for JAXB binding, in the order amount
 * then returnPayerType.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnAmountDetails", propOrder = {"amount", "returnPayerType"})
public class ReturnAmountDetails {
    // Primitive double and int: absent elements come back as 0.0 and 0, which look the same as
    // real zeros.
    protected double amount;
    protected int returnPayerType;

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double value) {
        this.amount = value;
    }

    public int getReturnPayerType() {
        return returnPayerType;
    }

    public void setReturnPayerType(int value) {
        this.returnPayerType = value;
    }
}
