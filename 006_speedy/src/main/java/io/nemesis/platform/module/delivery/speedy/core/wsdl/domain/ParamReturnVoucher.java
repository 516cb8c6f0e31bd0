package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means these four protected fields are what JAXB maps, in the propOrder given. The
 * XML element names come from the field names, so a rename changes the wire format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramReturnVoucher", propOrder = {
    "externalReturnVoucherId",
    "payerType",
    "serviceTypeId",
    "validityPeriod"
})
public class ParamReturnVoucher {

    protected String externalReturnVoucherId;
    // All four fields use wrapper types, so each can be null. A null field is left out of the XML
    // rather than sent as 0 or an empty value.
    protected Integer payerType;
    // serviceTypeId is a Long rather than a long, so unlike the primitive ids elsewhere it can be
    // left unset.
    protected Long serviceTypeId;
    protected Integer validityPeriod;

    /**
     * Gets the value of the externalReturnVoucherId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExternalReturnVoucherId() {
        return externalReturnVoucherId;
    }

    /**
     * Sets the value of the externalReturnVoucherId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExternalReturnVoucherId(String value) {
        this.externalReturnVoucherId = value;
    }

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

    /**
     * Gets the value of the validityPeriod property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getValidityPeriod() {
        return validityPeriod;
    }

    /**
     * Sets the value of the validityPeriod property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setValidityPeriod(Integer value) {
        this.validityPeriod = value;
    }

}
