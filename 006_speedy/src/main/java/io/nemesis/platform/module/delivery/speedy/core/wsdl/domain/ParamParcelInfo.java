package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly rather than the getters and setters, so a renamed field changes
 * the XML element name. The propOrder lists these names and fixes the order of the child elements,
 * so adding a field without listing it here fails the binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramParcelInfo", propOrder = {
    "foreignParcelNumber",
    "packId",
    "parcelId",
    "predefinedSize",
    "ref1",
    "ref2",
    "seqNo",
    "size",
    "weight"
})
public class ParamParcelInfo {

    protected String foreignParcelNumber;
    // The wrapper types (Long, Double, String, Size) may stay null, and JAXB then omits the
    // element, while the primitives below are always sent.
    protected Long packId;
    // A primitive long is never null, so an unset parcelId is still written as 0 rather than left
    // out.
    protected long parcelId;
    protected String predefinedSize;
    protected String ref1;
    protected String ref2;
    // seqNo is a primitive int, so it defaults to 0 and is always written even when no caller sets
    // it.
    protected int seqNo;
    // Size is held by reference, so a caller that later changes the object it passed in also
    // changes what gets marshalled.
    protected Size size;
    // weight is a boxed Double, so null means no weight was given, which differs from an explicit
    // 0.0.
    protected Double weight;

    /**
     * Gets the value of the foreignParcelNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getForeignParcelNumber() {
        return foreignParcelNumber;
    }

    /**
     * Sets the value of the foreignParcelNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setForeignParcelNumber(String value) {
        this.foreignParcelNumber = value;
    }

    /**
     * Gets the value of the packId property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getPackId() {
        return packId;
    }

    /**
     * Sets the value of the packId property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setPackId(Long value) {
        this.packId = value;
    }

    /**
     * Gets the value of the parcelId property.
     *
     */
    public long getParcelId() {
        return parcelId;
    }

    /**
     * Sets the value of the parcelId property.
     *
     */
    public void setParcelId(long value) {
        this.parcelId = value;
    }

    /**
     * Gets the value of the predefinedSize property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPredefinedSize() {
        return predefinedSize;
    }

    /**
     * Sets the value of the predefinedSize property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPredefinedSize(String value) {
        this.predefinedSize = value;
    }

    /**
     * Gets the value of the ref1 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRef1() {
        return ref1;
    }

    /**
     * Sets the value of the ref1 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRef1(String value) {
        this.ref1 = value;
    }

    /**
     * Gets the value of the ref2 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRef2() {
        return ref2;
    }

    /**
     * Sets the value of the ref2 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRef2(String value) {
        this.ref2 = value;
    }

    /**
     * Gets the value of the seqNo property.
     *
     */
    public int getSeqNo() {
        return seqNo;
    }

    /**
     * Sets the value of the seqNo property.
     *
     */
    public void setSeqNo(int value) {
        this.seqNo = value;
    }

    /**
     * Gets the value of the size property.
     *
     * @return
     *     possible object is
     *     {@link Size }
     *
     */
    public Size getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value
     *     allowed object is
     *     {@link Size }
     *
     */
    public void setSize(Size value) {
        this.size = value;
    }

    /**
     * Gets the value of the weight property.
     *
     * @return
     *     possible object is
     *     {@link Double }
     *
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     *
     * @param value
     *     allowed object is
     *     {@link Double }
     *
     */
    public void setWeight(Double value) {
        this.weight = value;
    }

}
