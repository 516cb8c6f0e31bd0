package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateBillOfLadingResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="updateBillOfLadingResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://ver01.eps.speedy.sirma.com/}resultBOL" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateBillOfLadingResponse", propOrder = {
    "_return"
})
public class UpdateBillOfLadingResponse {

    // The Java field needs the underscore because "return" is a keyword. The annotation maps it
    // back to the element name "return" that the response uses on the wire.
    @XmlElement(name = "return")
    protected ResultBOL _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link ResultBOL }
     *     
     */
    public ResultBOL getReturn() {
        // The element is optional (minOccurs="0"), so this may be null when the response has no
        // result. Callers should check for that.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultBOL }
     *     
     */
    public void setReturn(ResultBOL value) {
        this._return = value;
    }

}
