package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resultRoutingLabelInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultRoutingLabelInfo", propOrder = {
    "hubId",
    "officeId",
    "deadlineDay",
    "deadlineMonth",
    "tourId",
    "fullBarcode",
    "exportPriority"
})
public class ResultRoutingLabelInfo {

    // Element order on the wire follows the propOrder list of the type annotation, which matches
    // the declaration order here.
    protected Long hubId;
    protected Long officeId;
    // Day and month are separate nullable fields. Either may be present without the other, so
    // callers must check each one before combining them.
    protected Integer deadlineDay;
    protected Integer deadlineMonth;
    protected Long tourId;
    protected String fullBarcode;
    // The only primitive field in this class. It reads as 0 when the element is absent, so a
    // default of 0 cannot be told apart from a sent value of 0.
    protected int exportPriority;

    /**
     * Gets the value of the hubId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getHubId() {
        return hubId;
    }

    /**
     * Sets the value of the hubId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setHubId(Long value) {
        this.hubId = value;
    }

    /**
     * Gets the value of the officeId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getOfficeId() {
        return officeId;
    }

    /**
     * Sets the value of the officeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setOfficeId(Long value) {
        this.officeId = value;
    }

    /**
     * Gets the value of the deadlineDay property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDeadlineDay() {
        return deadlineDay;
    }

    /**
     * Sets the value of the deadlineDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDeadlineDay(Integer value) {
        this.deadlineDay = value;
    }

    /**
     * Gets the value of the deadlineMonth property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDeadlineMonth() {
        return deadlineMonth;
    }

    /**
     * Sets the value of the deadlineMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDeadlineMonth(Integer value) {
        this.deadlineMonth = value;
    }

    /**
     * Gets the value of the tourId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTourId() {
        return tourId;
    }

    /**
     * Sets the value of the tourId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTourId(Long value) {
        this.tourId = value;
    }

    /**
     * Gets the value of the fullBarcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFullBarcode() {
        return fullBarcode;
    }

    /**
     * Sets the value of the fullBarcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFullBarcode(String value) {
        this.fullBarcode = value;
    }

    /**
     * Gets the value of the exportPriority property.
     * 
     */
    public int getExportPriority() {
        return exportPriority;
    }

    /**
     * Sets the value of the exportPriority property.
     * 
     */
    public void setExportPriority(int value) {
        this.exportPriority = value;
    }

}
