package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * ResultCourierServiceExt
 * 
 *         <complexType name="resultCourierServiceExt"> 
 *              <sequence> 
 *                  <element name="allowanceBackDocumentsRequest" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceBackReceiptRequest" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceCashOnDelivery" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceFixedTimeDelivery" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceInsurance" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceToBeCalled" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *                  <element name="typeId" type="{http://www.w3.org/2001/XMLSchema}long"/> 
 *                  <element name="deliveryDeadline" type="{http://www.w3.org/2001/XMLSchema}dateTime"/> 
 *                  <element name="cargoType" type="{http://www.w3.org/2001/XMLSchema}int"/> 
 *                  <element name="allowanceDeliveryToFloor" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceOptionsBeforePayment" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="allowanceReturnVoucher" type="{urn:eps.bg:services:order:v49.0}complementaryServiceAllowance" minOccurs="0"/> 
 *                  <element name="requireParcelsData" type="{http://www.w3.org/2001/XMLSchema}boolean"/> 
 *              </sequence> 
 *         </complexType>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultCourierServiceExt", propOrder = {"allowanceBackDocumentsRequest",
    "allowanceBackReceiptRequest", "allowanceCashOnDelivery", "allowanceFixedTimeDelivery", "allowanceInsurance",
    "allowanceToBeCalled", "name", "typeId", "deliveryDeadline", "cargoType", "allowanceDeliveryToFloor",
    "allowanceOptionsBeforePayment", "allowanceReturnVoucher", "requireParcelsData"})
public class ResultCourierServiceExt {

    // Fields bind directly through FIELD access, so renaming one changes the XML element name and
    // breaks the propOrder entry listing it. The string schema type marks this enum-typed
    // allowance as a plain string in the schema; a missing element leaves the field null.
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceBackDocumentsRequest;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceBackReceiptRequest;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceCashOnDelivery;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceFixedTimeDelivery;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceInsurance;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceToBeCalled;
    // The name must be present per the schema, but the String field still stays null if the
    // element is absent from a response.
    protected String name;
    // A primitive long cannot be null, so a missing typeId reads as 0 rather than as absent.
    protected long typeId;
    // Bound to xs:dateTime; the calendar carries the timezone offset exactly as the service sent
    // it, if any.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar deliveryDeadline;
    // A primitive int defaults to 0 when the element is missing, so 0 cannot be told apart from
    // "not sent".
    protected int cargoType;
    // These three allowances come after cargoType in propOrder, not grouped with the other
    // allowances; the order must match the schema sequence or marshalling emits elements out of
    // order.
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceDeliveryToFloor;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceOptionsBeforePayment;
    @XmlSchemaType(name = "string")
    protected ComplementaryServiceAllowance allowanceReturnVoucher;
    // A primitive boolean reads false when the element is absent.
    protected boolean requireParcelsData;

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceBackDocumentsRequest() {
        return this.allowanceBackDocumentsRequest;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceBackDocumentsRequest(final ComplementaryServiceAllowance value) {
        this.allowanceBackDocumentsRequest = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceBackReceiptRequest() {
        return this.allowanceBackReceiptRequest;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceBackReceiptRequest(final ComplementaryServiceAllowance value) {
        this.allowanceBackReceiptRequest = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceCashOnDelivery() {
        return this.allowanceCashOnDelivery;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceCashOnDelivery(final ComplementaryServiceAllowance value) {
        this.allowanceCashOnDelivery = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceFixedTimeDelivery() {
        return this.allowanceFixedTimeDelivery;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceFixedTimeDelivery(final ComplementaryServiceAllowance value) {
        this.allowanceFixedTimeDelivery = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceInsurance() {
        return this.allowanceInsurance;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceInsurance(final ComplementaryServiceAllowance value) {
        this.allowanceInsurance = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceToBeCalled() {
        return this.allowanceToBeCalled;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceToBeCalled(final ComplementaryServiceAllowance value) {
        this.allowanceToBeCalled = value;
    }

    /**
     * String attribute
     * @return value
     */
    public String getName() {
        return this.name;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setName(final String value) {
        this.name = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public long getTypeId() {
        return this.typeId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setTypeId(final long value) {
        this.typeId = value;
    }

    /**
     * DateTime attribute
     * @return XMLGregorianCalendar
     */
    public XMLGregorianCalendar getDeliveryDeadline() {
        return this.deliveryDeadline;
    }

    /**
     * DateTime attribute
     * @param value value
     */
    public void setDeliveryDeadline(final XMLGregorianCalendar value) {
        this.deliveryDeadline = value;
    }

    /**
     * int attribute
     * @return value
     */
    public int getCargoType() {
        return this.cargoType;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setCargoType(final int value) {
        this.cargoType = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceDeliveryToFloor() {
        return this.allowanceDeliveryToFloor;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceDeliveryToFloor(final ComplementaryServiceAllowance value) {
        this.allowanceDeliveryToFloor = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceOptionsBeforePayment() {
        return this.allowanceOptionsBeforePayment;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceOptionsBeforePayment(final ComplementaryServiceAllowance value) {
        this.allowanceOptionsBeforePayment = value;
    }

    /**
     * String attribute
     * @return value
     */
    public ComplementaryServiceAllowance getAllowanceReturnVoucher() {
        return this.allowanceReturnVoucher;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setAllowanceReturnVoucher(final ComplementaryServiceAllowance value) {
        this.allowanceReturnVoucher = value;
    }

    /**
     * Boolean attribute
     * @return value
     */
    public boolean isRequireParcelsData() {
        return this.requireParcelsData;
    }

    /**
     * Boolean attribute
     * @param value value
     */
    public void setRequireParcelsData(final boolean value) {
        this.requireParcelsData = value;
    }

}
