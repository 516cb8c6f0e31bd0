package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * ResultPackings
 * 
 *  <complexType name="resultPackings"> 
 *      <sequence> 
 *          <element name="count" type="{http://www.w3.org/2001/XMLSchema}int"/> 
 *          <element name="packingId" type="{http://www.w3.org/2001/XMLSchema}long"/> 
 *      </sequence> 
 *  </complexType> 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultPackings", propOrder = {"count", "packingId"})
public class ResultPackings {

    // Both values are required by the schema and primitive, so a missing element yields 0.
    protected int count;
    protected long packingId;

    /**
     * int attribute
     * @return value
     */
    public int getCount() {
        return this.count;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setCount(final int value) {
        this.count = value;
    }

    /**
     * Long attribute
     * @return value
     */
    public long getPackingId() {
        return this.packingId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setPackingId(final long value) {
        this.packingId = value;
    }

}
