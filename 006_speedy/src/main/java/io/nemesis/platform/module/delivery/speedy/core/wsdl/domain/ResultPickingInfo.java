package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for resultPickingInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultPickingInfo", propOrder = {
    "billOfLading",
    "hasScans",
    "secondaryPickingType",
    "serviceTypeId",
    "takingDate"
})
public class ResultPickingInfo {

    // Primitive fields always marshal, and they read as 0 or false when the element is absent.
    protected long billOfLading;
    protected boolean hasScans;
    // Stays null when absent, unlike the primitive fields beside it.
    protected Integer secondaryPickingType;
    protected long serviceTypeId;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar takingDate;

    /**
     * Gets the value of the billOfLading property.
     * 
     */
    public long getBillOfLading() {
        return billOfLading;
    }

    /**
     * Sets the value of the billOfLading property.
     * 
     */
    public void setBillOfLading(long value) {
        this.billOfLading = value;
    }

    /**
     * Gets the value of the hasScans property.
     * 
     */
    public boolean isHasScans() {
        return hasScans;
    }

    /**
     * Sets the value of the hasScans property.
     * 
     */
    public void setHasScans(boolean value) {
        this.hasScans = value;
    }

    /**
     * Gets the value of the secondaryPickingType property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSecondaryPickingType() {
        return secondaryPickingType;
    }

    /**
     * Sets the value of the secondaryPickingType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSecondaryPickingType(Integer value) {
        this.secondaryPickingType = value;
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

    /**
     * Gets the value of the takingDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTakingDate() {
        return takingDate;
    }

    /**
     * Sets the value of the takingDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTakingDate(XMLGregorianCalendar value) {
        this.takingDate = value;
    }

}
