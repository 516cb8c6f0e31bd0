package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * ResultOptionsBeforePayment
 * 
 *         <complexType name="resultOptionsBeforePayment"> 
 *             <sequence> 
 *                 <element name="open" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/> 
 *                 <element name="test" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/> 
 *                 <element name="returnServiceTypeId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/> 
 *                 <element name="returnPayerType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/> 
 *             </sequence> 
 *         </complexType> 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultOptionsBeforePayment", propOrder = {"open", "test", "returnServiceTypeId", "returnPayerType"})
public class ResultOptionsBeforePayment {

    // Wrapper Booleans keep three states: true, false, and null for an absent element.
    protected Boolean open;
    protected Boolean test;
    // Both return fields are optional and stay null unless the service sends them.
    protected Long returnServiceTypeId;
    protected Integer returnPayerType;

    /**
     * Boolean attribute
     * @return value
     */
    public Boolean isOpen() {
        return this.open;
    }

    /**
     * Boolean attribute
     * @param value value
     */
    public void setOpen(Boolean value) {
        this.open = value;
    }

    /**
     * Boolean attribute
     * @return value
     */
    public Boolean isTest() {
        return this.test;
    }

    /**
     * Boolean attribute
     * @param value value
     */
    public void setTest(Boolean value) {
        this.test = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public Long getReturnServiceTypeId() {
        return this.returnServiceTypeId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setReturnServiceTypeId(Long value) {
        this.returnServiceTypeId = value;
    }

    /**
     * int attribute
     * @return value
     */
    public Integer getReturnPayerType() {
        return this.returnPayerType;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setReturnPayerType(Integer value) {
        this.returnPayerType = value;
    }

}
