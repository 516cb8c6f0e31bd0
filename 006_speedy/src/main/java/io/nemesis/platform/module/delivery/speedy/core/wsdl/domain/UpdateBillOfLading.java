package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateBillOfLading complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="updateBillOfLading">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="picking" type="{http://ver01.eps.speedy.sirma.com/}paramPicking" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateBillOfLading", propOrder = {
    "sessionId",
    "picking"
})
public class UpdateBillOfLading {

    // Both fields are optional (minOccurs="0"), so either may be null, and a null field is left
    // out of the XML. The propOrder on the class fixes the element order, sessionId first and then
    // picking.
    protected String sessionId;
    // A null picking still produces an element with only sessionId, and this class does not check
    // that case.
    protected ParamPicking picking;

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the picking property.
     * 
     * @return
     *     possible object is
     *     {@link ParamPicking }
     *     
     */
    public ParamPicking getPicking() {
        return picking;
    }

    /**
     * Sets the value of the picking property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParamPicking }
     *     
     */
    public void setPicking(ParamPicking value) {
        this.picking = value;
    }

}
