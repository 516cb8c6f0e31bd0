package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listCommonObjectsResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="listCommonObjectsResponse">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="return" type="{http://service.speedy.com}resultCommonObject" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listCommonObjectsResponse", propOrder = {
        "_return"
})
public class ListCommonObjectsResponse {

    // Bound to the XML element "return"; the underscore only avoids the Java keyword.
    @XmlElement(name = "return")
    protected List<ResultCommonObject> _return;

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
     * {@link ResultCommonObject }
     */
    public List<ResultCommonObject> getReturn() {
        // Lazy creation guarantees a non-null result even when no elements were unmarshalled.
        if (_return == null) {
            _return = new ArrayList<>();
        }
        // Returns the live list rather than a copy; this is why the class has no setter.
        return this._return;
    }

}
