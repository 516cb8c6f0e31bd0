package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * ResultLogin
 * 
 *         <complexType name="resultLogin"> 
 *              <sequence> 
 *                  <element name="clientId" type="{http://www.w3.org/2001/XMLSchema}long"/> 
 *                  <element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *                  <element name="serverTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/> 
 *              </sequence> 
 *         </complexType>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultLogin", propOrder = {"clientId", "sessionId", "serverTime"})
public class ResultLogin {

    // clientId is a primitive long, so it reads as 0 if the response lacks it.
    protected long clientId;
    // The sessionId is returned as received; it stays null if the element is absent.
    protected String sessionId;
    // serverTime is the service's clock, useful for working out skew against the local time.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar serverTime;

    /**
     * Long attribute
     * @return value
     */
    public long getClientId() {
        return this.clientId;
    }

    /**
     * Long attribute
     * @param value value
     */
    public void setClientId(final long value) {
        this.clientId = value;
    }

    /**
     * String attribute
     * @return value
     */
    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * String attribute
     * @param value value
     */
    public void setSessionId(final String value) {
        this.sessionId = value;
    }

    /**
     * DateTime attribute
     * @return value
     */
    public XMLGregorianCalendar getServerTime() {
        return this.serverTime;
    }

    /**
     * DateTime attribute
     * @param value value
     */
    public void setServerTime(final XMLGregorianCalendar value) {
        this.serverTime = value;
    }

}
