package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * ResultCreatePDFEx
 * 
 *         <complexType name="resultCreatePDFEx"> 
 *             <sequence> 
 *                 <element name="pdfBytes" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/> 
 *                 <element name="hubId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/> 
 *                 <element name="officeId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/> 
 *                 <element name="deadlineDay" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/> 
 *                 <element name="deadlineMonth" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/> 
 *                 <element name="tourId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/> 
 *                 <element name="fullBarcode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/> 
 *                 <element name="exportPriority" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/> 
 *             </sequence> 
 *         </complexType>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultCreatePDFEx", propOrder = {"pdfBytes", "hubId", "officeId", "deadlineDay", "deadlineMonth",
    "tourId", "fullBarcode", "exportPriority"})
public class ResultCreatePDFEx {

    // Every field here is optional in the schema, hence wrapper types and arrays that stay null
    // when the element is missing.
    protected byte[] pdfBytes;
    protected Long hubId;
    protected Long officeId;
    // Day and month arrive as separate ints with no year and no range check here.
    protected Integer deadlineDay;
    protected Integer deadlineMonth;
    protected Long tourId;
    // Kept as a String so that leading zeros or letters in the barcode survive.
    protected String fullBarcode;
    protected Integer exportPriority;

    /**
     * byte[] attribute
     * @return value
     */
    public byte[] getPdfBytes() {
        return this.pdfBytes;
    }

    /**
     * byte[] attribute
     * @param value value
     */
    public void setPdfBytes(final byte[] value) {
        this.pdfBytes = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public Long getHubId() {
        return this.hubId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setHubId(Long value) {
        this.hubId = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public Long getOfficeId() {
        return this.officeId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setOfficeId(Long value) {
        this.officeId = value;
    }

    /**
     * int attribute
     * @return value
     */
    public Integer getDeadlineDay() {
        return this.deadlineDay;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setDeadlineDay(Integer value) {
        this.deadlineDay = value;
    }

    /**
     * int attribute
     * @return value
     */
    public Integer getDeadlineMonth() {
        return this.deadlineMonth;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setDeadlineMonth(Integer value) {
        this.deadlineMonth = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public Long getTourId() {
        return this.tourId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setTourId(Long value) {
        this.tourId = value;
    }

    /**
     * String attribute
     * @return value
     */
    public String getFullBarcode() {
        return this.fullBarcode;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setFullBarcode(String value) {
        this.fullBarcode = value;
    }

    /**
     * int attribute
     * @return value
     */
    public Integer getExportPriority() {
        return this.exportPriority;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setExportPriority(Integer value) {
        this.exportPriority = value;
    }

}
