package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listCountriesExResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="listCountriesExResponse">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="return" type="{http://service.speedy.com}resultCountry" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listCountriesExResponse", propOrder = {
        "_return"
})
public class ListCountriesExResponse {

    // Bound to the XML element "return"; the underscore only avoids the Java keyword.
    @XmlElement(name = "return")
    protected List<ResultCountry> _return;

    /**
     * Gets the value of the return property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultCountry }
     */
    public List<ResultCountry> getReturn() {
        // Lazy creation ensures a non-null list, empty when the response holds no countries.
        if (_return == null) {
            _return = new ArrayList<>();
        }
        // Returns the live list, not a snapshot.
        return this._return;
    }

}
