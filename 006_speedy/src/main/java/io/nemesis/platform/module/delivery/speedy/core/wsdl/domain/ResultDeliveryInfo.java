package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * ResultDeliveryInfo
 * 
 *         <complexType name="resultDeliveryInfo"> 
 *             <sequence> 
 *                 <element name="consignee" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *                 <element name="deliveryDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/> 
 *                 <element name="deliveryNote" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *             </sequence> 
 *         </complexType> 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultDeliveryInfo", propOrder = {"consignee", "deliveryDate", "deliveryNote"})
public class ResultDeliveryInfo {

    // All three elements are required by the schema, yet nothing enforces that here; absent ones
    // still read as null.
    protected String consignee;
    // Carries the offset the service sent; convert it with toGregorianCalendar before comparing it
    // with local times.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar deliveryDate;
    protected String deliveryNote;

    /**
     * String attribute
     * @return value
     */
    public String getConsignee() {
        return this.consignee;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setConsignee(final String value) {
        this.consignee = value;
    }

    /**
     * DateTime attribute
     * @return value
     */
    public XMLGregorianCalendar getDeliveryDate() {
        return this.deliveryDate;
    }

    /**
     * DateTime attribute
     * @param value value
     */
    public void setDeliveryDate(final XMLGregorianCalendar value) {
        this.deliveryDate = value;
    }

    /**
     * String attribute
     * @return value
     */
    public String getDeliveryNote() {
        return this.deliveryNote;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setDeliveryNote(final String value) {
        this.deliveryNote = value;
    }

}
