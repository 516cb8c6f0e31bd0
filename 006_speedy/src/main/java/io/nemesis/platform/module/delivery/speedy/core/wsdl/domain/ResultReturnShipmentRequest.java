package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resultReturnShipmentRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultReturnShipmentRequest", propOrder = {
    "amountInsuranceBase",
    "fragile",
    "parcelsCount",
    "serviceTypeId"
})
public class ResultReturnShipmentRequest {

    // Nullable, so an absent amount stays null rather than 0.0.
    protected Double amountInsuranceBase;
    // Unlike ResultPickingExtendedInfo.fragile, this is a nullable Boolean, so absence is
    // preserved as null.
    protected Boolean fragile;
    // Primitive int and long default to 0 when the element is absent.
    protected int parcelsCount;
    protected long serviceTypeId;

    /**
     * Gets the value of the amountInsuranceBase property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getAmountInsuranceBase() {
        return amountInsuranceBase;
    }

    /**
     * Sets the value of the amountInsuranceBase property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setAmountInsuranceBase(Double value) {
        this.amountInsuranceBase = value;
    }

    /**
     * Gets the value of the fragile property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFragile() {
        return fragile;
    }

    /**
     * Sets the value of the fragile property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFragile(Boolean value) {
        this.fragile = value;
    }

    /**
     * Gets the value of the parcelsCount property.
     * 
     */
    public int getParcelsCount() {
        return parcelsCount;
    }

    /**
     * Sets the value of the parcelsCount property.
     * 
     */
    public void setParcelsCount(int value) {
        this.parcelsCount = value;
    }

    /**
     * Gets the value of the serviceTypeId property.
     * 
     */
    public long getServiceTypeId() {
        return serviceTypeId;
    }

    /**
     * Sets the value of the serviceTypeId property.
     * 
     */
    public void setServiceTypeId(long value) {
        this.serviceTypeId = value;
    }

}
