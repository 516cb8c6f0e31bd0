/*
 * Describes the working hours for one date, bound to XML by JAXB: a from value and a to value,
 * each a Short, plus a flag for an exception on that day. Every field is boxed, so absent elements
 * remain null.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultWorkingTime", propOrder = {"date", "workingTimeFrom", "workingTimeTo", "workingTimeException"})
public class ResultWorkingTime {
    // xsd:date carries only the calendar day; any time-of-day part of the XMLGregorianCalendar is
    // not part of the schema value.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    protected Short workingTimeFrom;
    protected Short workingTimeTo;
    protected Boolean workingTimeException;

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public Short getWorkingTimeFrom() {
        return workingTimeFrom;
    }

    public void setWorkingTimeFrom(Short value) {
        this.workingTimeFrom = value;
    }

    public Short getWorkingTimeTo() {
        return workingTimeTo;
    }

    public void setWorkingTimeTo(Short value) {
        this.workingTimeTo = value;
    }

    // Returns null when the flag was never set, so unboxing the result straight into a boolean
    // throws a NullPointerException.
    public Boolean isWorkingTimeException() {
        return workingTimeException;
    }

    public void setWorkingTimeException(Boolean value) {
        this.workingTimeException = value;
    }

}
