package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listCountriesEx complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="listCountriesEx">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="filter" type="{http://service.speedy.com}paramFilterCountry" minOccurs="0"/>
 * &lt;element name="language" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listCountriesEx", propOrder = {
        "sessionId",
        "filter",
        "language"
})
public class ListCountriesEx {

    // Optional in the schema; null omits the element.
    protected String sessionId;
    // Optional nested filter object; null sends no filter element.
    protected ParamFilterCountry filter;
    // The enum is written as a string to match the schema's xs:string element.
    @XmlSchemaType(name = "string")
    protected ParamLanguage language;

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
     * Gets the value of the filter property.
     *
     * @return possible object is
     * {@link ParamFilterCountry }
     */
    public ParamFilterCountry getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     *
     * @param value allowed object is
     *              {@link ParamFilterCountry }
     */
    public void setFilter(ParamFilterCountry value) {
        this.filter = value;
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

}
