package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createBillOfLading complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="createBillOfLading">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="picking" type="{http://ver01.eps.speedy.sirma.com/}paramPicking" minOccurs="0"/>
 *         &lt;element name="language" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBillOfLading", propOrder = {
        "sessionId",
        "picking",
        "language"
})
public class CreateBillOfLading {

    // All three elements are optional; order on the wire follows propOrder: sessionId, picking,
    // then language.
    protected String sessionId;
    // Null omits the picking element entirely from the request.
    protected ParamPicking picking;
    // The enum is written as an xsd:string, so the wire value is the enum's XML value, not its
    // Java constant name.
    @XmlSchemaType(name = "string")
    protected ParamLanguage language;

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

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link ParamLanguage }
     *     
     */
    public ParamLanguage getLanguage() {
        // Null when no language was set, and then no language element is sent.
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParamLanguage }
     *     
     */
    public void setLanguage(ParamLanguage value) {
        // Pass null to leave out the language element.
        this.language = value;
    }

}
