package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for codPayment complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="codPayment">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="totalPayedOutAmount" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "codPayment", propOrder = {
        "date",
        "totalPayedOutAmount"
})
public class CodPayment {

    // Marshalled as xsd:dateTime; optional, so null omits the element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // A primitive double because the schema makes this element required; it defaults to 0.0 if
    // never set, and that value is then sent.
    protected double totalPayedOutAmount;

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the totalPayedOutAmount property.
     * 
     */
    public double getTotalPayedOutAmount() {
        // Cannot tell an unset amount apart from an amount of zero.
        return totalPayedOutAmount;
    }

    /**
     * Sets the value of the totalPayedOutAmount property.
     * 
     */
    public void setTotalPayedOutAmount(double value) {
        this.totalPayedOutAmount = value;
    }

}
