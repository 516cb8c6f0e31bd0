package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listAllSitesResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="listAllSitesResponse">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="return" type="{http://service.speedy.com}resultSite" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listAllSitesResponse", propOrder = {
        "_return"
})
public class ListAllSitesResponse {

    // Maps the Java-safe field name onto the XML element "return", which is a reserved word in
    // Java; propOrder refers to the field name, not the element name.
    @XmlElement(name = "return")
    protected List<ResultSite> _return;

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
     * {@link ResultSite }
     */
    public List<ResultSite> getReturn() {
        // Created lazily, so an absent or empty element never yields null to callers, only an
        // empty list.
        if (_return == null) {
            // Not thread-safe: two threads reaching here together can each create a list, and one
            // list's additions are lost.
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
