/*
 * Collects a shipment's parameters in one object that JAXB marshals as the paramPicking XML type,
 * reading the fields directly. The setters are the only way Java code fills it, and none of them
 * checks its value. Primitive fields are always written, so a field that was never set goes out as
 * 0 or false. Wrapper and object fields are left out of the message while they are null.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A picking (shipment) to price or to ship: service, parcels, sender, receiver, insurance and cash on
 * delivery.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramPicking")
public class ParamPicking {

    /**
     * A picking built without setServiceTypeId sends service type 0 rather than omitting the
     * element.
     */
    protected long serviceTypeId;
    protected boolean backDocumentsRequest;
    protected boolean backReceiptRequest;
    protected boolean willBringToOffice;
    /**
     * Long, so it is left out while null, unlike willBringToOffice just above, which always sends
     * true or false.
     */
    protected Long officeToBeCalledId;
    protected XMLGregorianCalendar takingDate;
    /**
     * Neither the count nor the declared weight is checked here: zero or negative values go out
     * unchanged.
     */
    protected int parcelsCount;
    protected double weightDeclared;
    protected String contents;
    protected String packing;
    protected boolean documents;
    protected boolean fragile;
    protected boolean palletized;
    protected ParamClientData sender;
    protected ParamClientData receiver;
    /**
     * Always sent as an int; payerTypeInsurance below is an Integer and is sent only once it is
     * set.
     */
    protected int payerType;
    protected Integer payerTypeInsurance;
    /**
     * Both base amounts and the COD flag are omitted while null, so a picking without insurance or
     * cash on delivery simply leaves them unset.
     */
    protected Double amountInsuranceBase;
    protected Double amountCodBase;
    protected Boolean includeShippingPriceInCod;
    protected ParamOptionsBeforePayment optionsBeforePayment;

    public void setServiceTypeId(long value) {
        this.serviceTypeId = value;
    }

    public void setBackDocumentsRequest(boolean value) {
        this.backDocumentsRequest = value;
    }

    public void setBackReceiptRequest(boolean value) {
        this.backReceiptRequest = value;
    }

    public void setWillBringToOffice(boolean value) {
        this.willBringToOffice = value;
    }

    public void setOfficeToBeCalledId(Long value) {
        this.officeToBeCalledId = value;
    }

    public void setTakingDate(XMLGregorianCalendar value) {
        this.takingDate = value;
    }

    public void setParcelsCount(int value) {
        this.parcelsCount = value;
    }

    public void setWeightDeclared(double value) {
        this.weightDeclared = value;
    }

    public void setContents(String value) {
        this.contents = value;
    }

    public void setPacking(String value) {
        this.packing = value;
    }

    public void setDocuments(boolean value) {
        this.documents = value;
    }

    public void setFragile(boolean value) {
        this.fragile = value;
    }

    public void setPalletized(boolean value) {
        this.palletized = value;
    }

    public void setSender(ParamClientData value) {
        this.sender = value;
    }

    public void setReceiver(ParamClientData value) {
        this.receiver = value;
    }

    public void setPayerType(int value) {
        this.payerType = value;
    }

    public void setPayerTypeInsurance(Integer value) {
        this.payerTypeInsurance = value;
    }

    public void setAmountInsuranceBase(Double value) {
        this.amountInsuranceBase = value;
    }

    public void setAmountCodBase(Double value) {
        this.amountCodBase = value;
    }

    public void setIncludeShippingPriceInCod(Boolean value) {
        this.includeShippingPriceInCod = value;
    }

    public void setOptionsBeforePayment(ParamOptionsBeforePayment value) {
        this.optionsBeforePayment = value;
    }
}
