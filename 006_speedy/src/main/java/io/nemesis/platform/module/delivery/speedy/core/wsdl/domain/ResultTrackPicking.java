/*
 * Carries one tracking operation record bound to XML by JAXB: consignee, moment, operation code
 * with comment and description, site name and type, signature image, barcode, foreign parcel
 * number and a list of exception codes. The scalar fields have plain getters and setters. The
 * exception code list has only a getter, which creates it on first use, so callers add codes to
 * the returned list rather than replacing it.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the element sequence. A new field must also be listed there, or JAXB rejects the
 * mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultTrackPicking", propOrder = {"consignee", "moment", "operationCode", "operationComment", "operationDescription", "siteName", "siteType", "signatureImage", "barcode", "foreignParcelNumber", "exceptionCodes"})
public class ResultTrackPicking {
    protected String consignee;
    // Bound as xsd:dateTime, so the time of day and any zone offset are kept, not just the date.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar moment;
    // Primitive int, so a missing element unmarshals as 0 and cannot be told apart from an
    // explicit code 0.
    protected int operationCode;
    protected String operationComment;
    protected String operationDescription;
    protected String siteName;
    protected String siteType;
    protected String signatureImage;
    // Boxed, so a record without a barcode stays null.
    protected Long barcode;
    protected String foreignParcelNumber;
    // nillable lets a null entry in the list be written as an element marked xsi:nil instead of
    // being dropped.
    @XmlElement(nillable = true)
    protected List<Integer> exceptionCodes;


    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String value) {
        this.consignee = value;
    }

    public XMLGregorianCalendar getMoment() {
        return moment;
    }

    public void setMoment(XMLGregorianCalendar value) {
        this.moment = value;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int value) {
        this.operationCode = value;
    }

    public String getOperationComment() {
        return operationComment;
    }

    public void setOperationComment(String value) {
        this.operationComment = value;
    }

    public String getOperationDescription() {
        return operationDescription;
    }

    public void setOperationDescription(String value) {
        this.operationDescription = value;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String value) {
        this.siteName = value;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String value) {
        this.siteType = value;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String value) {
        this.signatureImage = value;
    }

    public Long getBarcode() {
        return barcode;
    }

    public void setBarcode(Long value) {
        this.barcode = value;
    }

    public String getForeignParcelNumber() {
        return foreignParcelNumber;
    }

    public void setForeignParcelNumber(String value) {
        this.foreignParcelNumber = value;
    }

    // Creates the list lazily and returns the live instance. Additions by the caller, or by JAXB
    // during unmarshalling, therefore land in this object, and a record with no codes yields an
    // empty list, never null.
    public java.util.List<Integer> getExceptionCodes() {
        if (this.exceptionCodes == null) {
            this.exceptionCodes = new ArrayList<>();
        }
        return this.exceptionCodes;
    }

}
