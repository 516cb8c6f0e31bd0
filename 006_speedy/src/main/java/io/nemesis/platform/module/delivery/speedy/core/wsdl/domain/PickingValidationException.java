/*
 * Holds the detail fields of a picking validation fault as a plain JAXB-bound bean. Each getter
 * and setter only reads or writes one field, with no checks, so any value may be null.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB marshal the four fields directly, in the propOrder sequence, rather than
 * through the getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PickingValidationException", propOrder = {"errorDescription", "errorId", "errorType", "message"})
public class PickingValidationException {

    protected String errorDescription;
    protected String errorId;

    // The enum is mapped to an xs:string element in the schema.
    @XmlSchemaType(name = "string")
    protected PickingValidationErrorType errorType;
    protected String message;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String value) {
        this.errorId = value;
    }

    public PickingValidationErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(PickingValidationErrorType value) {
        this.errorType = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
