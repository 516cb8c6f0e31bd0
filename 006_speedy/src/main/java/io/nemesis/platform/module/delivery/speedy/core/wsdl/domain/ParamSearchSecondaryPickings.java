package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <pre>
 * &lt;complexType name="paramSearchSecondaryPickings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="billOfLading" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="secondaryPickingType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramSearchSecondaryPickings", propOrder = {
    "billOfLading",
    "secondaryPickingType"
})
public class ParamSearchSecondaryPickings {

    // The schema above lists billOfLading with no minOccurs, so it is required. As a primitive
    // long it is always written, as 0 when unset.
    protected long billOfLading;
    // The schema lists secondaryPickingType with minOccurs="0", so the boxed Integer may be null
    // and the element is then left out.
    protected Integer secondaryPickingType;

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

}
