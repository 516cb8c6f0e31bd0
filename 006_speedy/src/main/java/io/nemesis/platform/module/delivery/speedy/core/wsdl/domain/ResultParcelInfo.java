package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * ResultParcelInfo 
 * 
 *         <complexType name="resultParcelInfo"> 
 *              <sequence> 
 *                  <element name="parcelId" type="{http://www.w3.org/2001/XMLSchema}long"/> 
 *                  <element name="seqNo" type="{http://www.w3.org/2001/XMLSchema}int"/> 
 *              </sequence> 
 *         </complexType>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultParcelInfo", propOrder = {"parcelId", "seqNo"})
@XmlSeeAlso({ResultParcelInfoEx.class})
public class ResultParcelInfo {

    // Primitive fields read as 0 when the element is absent.
    protected long parcelId;
    protected int seqNo;

    /**
     * Long attribute
     * @return value
     */
    public long getParcelId() {
        return this.parcelId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setParcelId(final long value) {
        this.parcelId = value;
    }

    /**
     * int attribute
     * @return value
     */
    public int getSeqNo() {
        return this.seqNo;
    }

    /**
     * int attribute
     * @param value value
     */
    public void setSeqNo(final int value) {
        this.seqNo = value;
    }

}
