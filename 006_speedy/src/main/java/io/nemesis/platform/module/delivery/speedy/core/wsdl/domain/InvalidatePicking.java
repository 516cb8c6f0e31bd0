package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for invalidatePicking complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="invalidatePicking">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="billOfLading" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="cancelComment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "invalidatePicking", propOrder = {
        "sessionId",
        "billOfLading",
        "cancelComment"
})
public class InvalidatePicking {

    // The schema allows this element to be absent, so null is a legal value and the element is
    // then left out of the request.
    protected String sessionId;
    // Primitive because the schema makes billOfLading required; an unset value goes out as 0
    // rather than being omitted.
    protected long billOfLading;
    // Optional in the schema; null leaves the element out of the marshalled request.
    protected String cancelComment;

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the billOfLading property.
     *
     */
    public long getBillOfLading() {
        return billOfLading;
    }

    /**
     * Sets the value of the billOfLading property.
     *
     */
    public void setBillOfLading(long value) {
        this.billOfLading = value;
    }

    /**
     * Gets the value of the cancelComment property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCancelComment() {
        return cancelComment;
    }

    /**
     * Sets the value of the cancelComment property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCancelComment(String value) {
        this.cancelComment = value;
    }

}
