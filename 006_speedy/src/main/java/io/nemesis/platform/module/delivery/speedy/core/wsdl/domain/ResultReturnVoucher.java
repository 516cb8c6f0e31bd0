package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resultReturnVoucher complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultReturnVoucher", propOrder = {
    "payerType",
    "serviceTypeId"
})
public class ResultReturnVoucher {

    // Both fields are boxed and nullable here, unlike the primitive payerType and serviceTypeId in
    // the other result types. They must be null-checked before unboxing.
    protected Integer payerType;
    protected Long serviceTypeId;

    /**
     * Gets the value of the payerType property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPayerType() {
        return payerType;
    }

    /**
     * Sets the value of the payerType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPayerType(Integer value) {
        this.payerType = value;
    }

    /**
     * Gets the value of the serviceTypeId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getServiceTypeId() {
        return serviceTypeId;
    }

    /**
     * Sets the value of the serviceTypeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setServiceTypeId(Long value) {
        this.serviceTypeId = value;
    }

}
