package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 
 * ResultParcelInfoEx
 * 
 *         <complexType name="resultParcelInfoEx"> 
 *              <complexContent> 
 *                  <extension base="{urn:eps.bg:services:order:v49.0}resultParcelInfo"> 
 *                      <sequence> 
 *                          <element name="foreignParcelNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/> 
 *                          <element name="packId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/> 
 *                          <element name="sizeDeclared" type="{urn:eps.bg:services:order:v49.0}size" minOccurs="0"/> 
 *                          <element name="sizeMeasured" type="{urn:eps.bg:services:order:v49.0}size" minOccurs="0"/> 
 *                          <element name="weightDeclared" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/> 
 *                          <element name="weightMeasured" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/> 
 *                          <element name="foreignParcelNumbersList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/> 
 *                      </sequence> 
 *                  </extension> 
 *              </complexContent> 
 *         </complexType> 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultParcelInfoEx", propOrder = {"foreignParcelNumber", "packId", "sizeDeclared", "sizeMeasured",
    "weightDeclared", "weightMeasured", "foreignParcelNumbersList"})
public class ResultParcelInfoEx extends ResultParcelInfo {

    protected String foreignParcelNumber;
    protected Long packId;
    protected Size sizeDeclared;
    protected Size sizeMeasured;
    // The weights are boxed Doubles, so they stay null when absent, unlike the inherited
    // primitives.
    protected Double weightDeclared;
    protected Double weightMeasured;
    // nillable lets individual list entries be xsi:nil, which become null Strings inside the list.
    @XmlElement(nillable = true)
    protected List<String> foreignParcelNumbersList;

    /**
     * String attribute
     * @return value - foreign parcel number
     */
    public String getForeignParcelNumber() {
        return this.foreignParcelNumber;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setForeignParcelNumber(final String value) {
        this.foreignParcelNumber = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public Long getPackId() {
        return this.packId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setPackId(final Long value) {
        this.packId = value;
    }

    /**
     * Size attribute
     * @return value
     */
    public Size getSizeDeclared() {
        return this.sizeDeclared;
    }

    /**
     * Size attribute
     * @param value value
     */
    public void setSizeDeclared(final Size value) {
        this.sizeDeclared = value;
    }

    /**
     * Size attribute
     * @return value
     */
    public Size getSizeMeasured() {
        return this.sizeMeasured;
    }

    /**
     * Size attribute
     * @param value value
     */
    public void setSizeMeasured(final Size value) {
        this.sizeMeasured = value;
    }

    /**
     * Double attribute
     * @return value
     */
    public Double getWeightDeclared() {
        return this.weightDeclared;
    }

    /**
     * Double attribute
     * @param value value
     */
    public void setWeightDeclared(final Double value) {
        this.weightDeclared = value;
    }

    /**
     * Double attribute
     * @return value
     */
    public Double getWeightMeasured() {
        return this.weightMeasured;
    }

    /**
     * Double attribute
     * @param value value
     */
    public void setWeightMeasured(final Double value) {
        this.weightMeasured = value;
    }

    /**
     * String attribute
     * @return value
     */
    public List<String> getForeignParcelNumbersList() {
        if (this.foreignParcelNumbersList == null) {
            this.foreignParcelNumbersList = new ArrayList<String>();
        }
        return this.foreignParcelNumbersList;
    }

}
