package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listAllSites complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="listAllSites">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="language" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="countryId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listAllSites", propOrder = {
        "sessionId",
        "language",
        "countryId"
})
public class ListAllSites {

    // Optional in the schema; null omits the element from the request.
    protected String sessionId;
    // The enum is written on the wire as its string value, matching the xs:string element in the
    // schema.
    @XmlSchemaType(name = "string")
    protected ParamLanguage language;
    // Boxed rather than long because the element is optional: null omits it, while 0 would be sent
    // as a real country id.
    protected Long countryId;

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the language property.
     *
     * @return possible object is
     * {@link ParamLanguage }
     */
    public ParamLanguage getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     *
     * @param value allowed object is
     *              {@link ParamLanguage }
     */
    public void setLanguage(ParamLanguage value) {
        this.language = value;
    }

    /**
     * Gets the value of the countryId property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getCountryId() {
        return countryId;
    }

    /**
     * Sets the value of the countryId property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setCountryId(Long value) {
        this.countryId = value;
    }

}
