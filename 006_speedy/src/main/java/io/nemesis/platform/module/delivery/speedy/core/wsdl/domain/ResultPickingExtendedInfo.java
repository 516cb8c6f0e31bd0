package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for resultPickingExtendedInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultPickingExtendedInfo", propOrder = {
    "amounts",
    "backDocumentsRequest",
    "backReceiptRequest",
    "billOfLading",
    "codPayment",
    "contents",
    "deadlineDelivery",
    "deferredDeliveryWorkDays",
    "deliveryInfo",
    "deliveryToFloorNo",
    "discCalc",
    "documents",
    "fixedTimeDelivery",
    "fragile",
    "noteClient",
    "officeToBeCalledId",
    "optionsBeforePayment",
    "packing",
    "packings",
    "palletized",
    "palletsListCalculation",
    "palletsListDeclared",
    "palletsListMeasured",
    "parcels",
    "parcelsCount",
    "payCodToThirdParty",
    "payerRefId",
    "payerRefInsuranceId",
    "payerRefPackingsId",
    "payerType",
    "payerTypeInsurance",
    "payerTypePackings",
    "receiver",
    "redirectBillOfLading",
    "ref1",
    "ref2",
    "retMoneyTransferReqAmount",
    "retServicesRequest",
    "retShipmentRequest",
    "retThirdPartyPayer",
    "retToClientId",
    "retToOfficeId",
    "returnBillOfLading",
    "returnVoucher",
    "sender",
    "serviceTypeId",
    "specialDeliveryId",
    "takingDate",
    "weightCalculation",
    "weightDeclared",
    "weightMeasured",
    "willBringToOfficeId",
    "pickingType",
    "primaryPickingBOL",
    "pendingParcelsDescription",
    "pendingShipmentDescription",
    "moneyTransferPayment",
    "consolidationRef"
})
public class ResultPickingExtendedInfo {

    // Fields bind by name under XmlAccessType.FIELD, and their element order on the wire follows
    // the propOrder list, not this declaration order. Renaming a field without updating propOrder
    // makes the JAXB context fail to build.
    protected ResultAmounts amounts;
    // Primitive booleans cannot hold null, so an absent element reads back as false and is always
    // written on marshalling. A missing flag cannot be told apart from an explicit false.
    protected boolean backDocumentsRequest;
    protected boolean backReceiptRequest;
    protected Long billOfLading;
    protected CodPayment codPayment;
    protected String contents;
    // Marshalled as an xs:dateTime. The calendar carries its own timezone offset, which is kept as
    // given and not converted to local time.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar deadlineDelivery;
    // Boxed wrapper types such as Integer, Long, Short and Double stay null when the element is
    // absent. Callers must check for null before unboxing, or a NullPointerException follows.
    protected Integer deferredDeliveryWorkDays;
    protected ResultDeliveryInfo deliveryInfo;
    protected Integer deliveryToFloorNo;
    protected FixedDiscountCardId discCalc;
    protected boolean documents;
    protected Short fixedTimeDelivery;
    protected boolean fragile;
    protected String noteClient;
    protected Long officeToBeCalledId;
    protected ResultOptionsBeforePayment optionsBeforePayment;
    protected String packing;
    // With nillable set, a null entry in the list is written as an element marked xsi:nil instead
    // of being dropped.
    @XmlElement(nillable = true)
    protected List<ResultPackings> packings;
    protected boolean palletized;
    protected String palletsListCalculation;
    protected String palletsListDeclared;
    protected String palletsListMeasured;
    @XmlElement(nillable = true)
    protected List<ResultParcelInfoEx> parcels;
    // The count is independent of the parcels list and is never derived from its size. The two may
    // disagree, for example a count of 3 with an empty list.
    protected int parcelsCount;
    protected Boolean payCodToThirdParty;
    protected Long payerRefId;
    protected Long payerRefInsuranceId;
    protected Long payerRefPackingsId;
    // Primitive int defaults to 0 when absent, so 0 cannot be told apart from a missing value.
    // This differs from payerTypeInsurance and payerTypePackings, which are nullable.
    protected int payerType;
    protected Integer payerTypeInsurance;
    protected Integer payerTypePackings;
    protected ResultClientInfo receiver;
    protected Long redirectBillOfLading;
    protected String ref1;
    protected String ref2;
    protected Double retMoneyTransferReqAmount;
    @XmlElement(nillable = true)
    protected List<ResultReturnServiceRequest> retServicesRequest;
    protected ResultReturnShipmentRequest retShipmentRequest;
    protected Boolean retThirdPartyPayer;
    protected Long retToClientId;
    protected Long retToOfficeId;
    protected Long returnBillOfLading;
    protected ResultReturnVoucher returnVoucher;
    protected ResultClientInfo sender;
    // Primitive long defaults to 0 when the element is absent.
    protected long serviceTypeId;
    protected Integer specialDeliveryId;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar takingDate;
    protected Double weightCalculation;
    // Primitive double defaults to 0.0 when absent, while weightCalculation and weightMeasured
    // stay null.
    protected double weightDeclared;
    protected Double weightMeasured;
    protected Long willBringToOfficeId;
    protected Integer pickingType;
    protected Long primaryPickingBOL;
    protected Boolean pendingParcelsDescription;
    protected Boolean pendingShipmentDescription;
    protected MoneyTransferPayment moneyTransferPayment;
    protected String consolidationRef;

    /**
     * Gets the value of the amounts property.
     * 
     * @return
     *     possible object is
     *     {@link ResultAmounts }
     *     
     */
    public ResultAmounts getAmounts() {
        return amounts;
    }

    /**
     * Sets the value of the amounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultAmounts }
     *     
     */
    public void setAmounts(ResultAmounts value) {
        this.amounts = value;
    }

    /**
     * Gets the value of the backDocumentsRequest property.
     * 
     */
    public boolean isBackDocumentsRequest() {
        return backDocumentsRequest;
    }

    /**
     * Sets the value of the backDocumentsRequest property.
     * 
     */
    public void setBackDocumentsRequest(boolean value) {
        this.backDocumentsRequest = value;
    }

    /**
     * Gets the value of the backReceiptRequest property.
     * 
     */
    public boolean isBackReceiptRequest() {
        return backReceiptRequest;
    }

    /**
     * Sets the value of the backReceiptRequest property.
     * 
     */
    public void setBackReceiptRequest(boolean value) {
        this.backReceiptRequest = value;
    }

    /**
     * Gets the value of the billOfLading property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getBillOfLading() {
        return billOfLading;
    }

    /**
     * Sets the value of the billOfLading property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setBillOfLading(Long value) {
        this.billOfLading = value;
    }

    /**
     * Gets the value of the codPayment property.
     * 
     * @return
     *     possible object is
     *     {@link CodPayment }
     *     
     */
    public CodPayment getCodPayment() {
        return codPayment;
    }

    /**
     * Sets the value of the codPayment property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodPayment }
     *     
     */
    public void setCodPayment(CodPayment value) {
        this.codPayment = value;
    }

    /**
     * Gets the value of the contents property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContents() {
        return contents;
    }

    /**
     * Sets the value of the contents property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContents(String value) {
        this.contents = value;
    }

    /**
     * Gets the value of the deadlineDelivery property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDeadlineDelivery() {
        return deadlineDelivery;
    }

    /**
     * Sets the value of the deadlineDelivery property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDeadlineDelivery(XMLGregorianCalendar value) {
        this.deadlineDelivery = value;
    }

    /**
     * Gets the value of the deferredDeliveryWorkDays property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDeferredDeliveryWorkDays() {
        return deferredDeliveryWorkDays;
    }

    /**
     * Sets the value of the deferredDeliveryWorkDays property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDeferredDeliveryWorkDays(Integer value) {
        this.deferredDeliveryWorkDays = value;
    }

    /**
     * Gets the value of the deliveryInfo property.
     * 
     * @return
     *     possible object is
     *     {@link ResultDeliveryInfo }
     *     
     */
    public ResultDeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * Sets the value of the deliveryInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultDeliveryInfo }
     *     
     */
    public void setDeliveryInfo(ResultDeliveryInfo value) {
        this.deliveryInfo = value;
    }

    /**
     * Gets the value of the deliveryToFloorNo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDeliveryToFloorNo() {
        return deliveryToFloorNo;
    }

    /**
     * Sets the value of the deliveryToFloorNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDeliveryToFloorNo(Integer value) {
        this.deliveryToFloorNo = value;
    }

    /**
     * Gets the value of the discCalc property.
     * 
     * @return
     *     possible object is
     *     {@link FixedDiscountCardId }
     *     
     */
    public FixedDiscountCardId getDiscCalc() {
        return discCalc;
    }

    /**
     * Sets the value of the discCalc property.
     * 
     * @param value
     *     allowed object is
     *     {@link FixedDiscountCardId }
     *     
     */
    public void setDiscCalc(FixedDiscountCardId value) {
        this.discCalc = value;
    }

    /**
     * Gets the value of the documents property.
     * 
     */
    public boolean isDocuments() {
        return documents;
    }

    /**
     * Sets the value of the documents property.
     * 
     */
    public void setDocuments(boolean value) {
        this.documents = value;
    }

    /**
     * Gets the value of the fixedTimeDelivery property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getFixedTimeDelivery() {
        return fixedTimeDelivery;
    }

    /**
     * Sets the value of the fixedTimeDelivery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setFixedTimeDelivery(Short value) {
        this.fixedTimeDelivery = value;
    }

    /**
     * Gets the value of the fragile property.
     * 
     */
    public boolean isFragile() {
        return fragile;
    }

    /**
     * Sets the value of the fragile property.
     * 
     */
    public void setFragile(boolean value) {
        this.fragile = value;
    }

    /**
     * Gets the value of the noteClient property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNoteClient() {
        return noteClient;
    }

    /**
     * Sets the value of the noteClient property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNoteClient(String value) {
        this.noteClient = value;
    }

    /**
     * Gets the value of the officeToBeCalledId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getOfficeToBeCalledId() {
        return officeToBeCalledId;
    }

    /**
     * Sets the value of the officeToBeCalledId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setOfficeToBeCalledId(Long value) {
        this.officeToBeCalledId = value;
    }

    /**
     * Gets the value of the optionsBeforePayment property.
     * 
     * @return
     *     possible object is
     *     {@link ResultOptionsBeforePayment }
     *     
     */
    public ResultOptionsBeforePayment getOptionsBeforePayment() {
        return optionsBeforePayment;
    }

    /**
     * Sets the value of the optionsBeforePayment property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultOptionsBeforePayment }
     *     
     */
    public void setOptionsBeforePayment(ResultOptionsBeforePayment value) {
        this.optionsBeforePayment = value;
    }

    /**
     * Gets the value of the packing property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPacking() {
        return packing;
    }

    /**
     * Sets the value of the packing property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPacking(String value) {
        this.packing = value;
    }

    /**
     * Gets the value of the packings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the packings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultPackings }
     * 
     * 
     */
    public List<ResultPackings> getPackings() {
        // Lazy creation means this getter never returns null. It also mutates the object, so a
        // read here is not side-effect free and is not synchronised.
        if (packings == null) {
            packings = new ArrayList<ResultPackings>();
        }
        return this.packings;
    }

    /**
     * Gets the value of the palletized property.
     * 
     */
    public boolean isPalletized() {
        return palletized;
    }

    /**
     * Sets the value of the palletized property.
     * 
     */
    public void setPalletized(boolean value) {
        this.palletized = value;
    }

    /**
     * Gets the value of the palletsListCalculation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPalletsListCalculation() {
        return palletsListCalculation;
    }

    /**
     * Sets the value of the palletsListCalculation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPalletsListCalculation(String value) {
        this.palletsListCalculation = value;
    }

    /**
     * Gets the value of the palletsListDeclared property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPalletsListDeclared() {
        return palletsListDeclared;
    }

    /**
     * Sets the value of the palletsListDeclared property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPalletsListDeclared(String value) {
        this.palletsListDeclared = value;
    }

    /**
     * Gets the value of the palletsListMeasured property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPalletsListMeasured() {
        return palletsListMeasured;
    }

    /**
     * Sets the value of the palletsListMeasured property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPalletsListMeasured(String value) {
        this.palletsListMeasured = value;
    }

    /**
     * Gets the value of the parcels property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parcels property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParcels().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultParcelInfoEx }
     * 
     * 
     */
    public List<ResultParcelInfoEx> getParcels() {
        // Never returns null. The list is created on first access, so even a read leaves an empty
        // list in place of null.
        if (parcels == null) {
            parcels = new ArrayList<ResultParcelInfoEx>();
        }
        return this.parcels;
    }

    /**
     * Gets the value of the parcelsCount property.
     * 
     */
    public int getParcelsCount() {
        return parcelsCount;
    }

    /**
     * Sets the value of the parcelsCount property.
     * 
     */
    public void setParcelsCount(int value) {
        this.parcelsCount = value;
    }

    /**
     * Gets the value of the payCodToThirdParty property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPayCodToThirdParty() {
        return payCodToThirdParty;
    }

    /**
     * Sets the value of the payCodToThirdParty property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPayCodToThirdParty(Boolean value) {
        this.payCodToThirdParty = value;
    }

    /**
     * Gets the value of the payerRefId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPayerRefId() {
        return payerRefId;
    }

    /**
     * Sets the value of the payerRefId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPayerRefId(Long value) {
        this.payerRefId = value;
    }

    /**
     * Gets the value of the payerRefInsuranceId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPayerRefInsuranceId() {
        return payerRefInsuranceId;
    }

    /**
     * Sets the value of the payerRefInsuranceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPayerRefInsuranceId(Long value) {
        this.payerRefInsuranceId = value;
    }

    /**
     * Gets the value of the payerRefPackingsId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPayerRefPackingsId() {
        return payerRefPackingsId;
    }

    /**
     * Sets the value of the payerRefPackingsId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPayerRefPackingsId(Long value) {
        this.payerRefPackingsId = value;
    }

    /**
     * Gets the value of the payerType property.
     * 
     */
    public int getPayerType() {
        return payerType;
    }

    /**
     * Sets the value of the payerType property.
     * 
     */
    public void setPayerType(int value) {
        this.payerType = value;
    }

    /**
     * Gets the value of the payerTypeInsurance property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPayerTypeInsurance() {
        return payerTypeInsurance;
    }

    /**
     * Sets the value of the payerTypeInsurance property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPayerTypeInsurance(Integer value) {
        this.payerTypeInsurance = value;
    }

    /**
     * Gets the value of the payerTypePackings property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPayerTypePackings() {
        return payerTypePackings;
    }

    /**
     * Sets the value of the payerTypePackings property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPayerTypePackings(Integer value) {
        this.payerTypePackings = value;
    }

    /**
     * Gets the value of the receiver property.
     * 
     * @return
     *     possible object is
     *     {@link ResultClientInfo }
     *     
     */
    public ResultClientInfo getReceiver() {
        return receiver;
    }

    /**
     * Sets the value of the receiver property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultClientInfo }
     *     
     */
    public void setReceiver(ResultClientInfo value) {
        this.receiver = value;
    }

    /**
     * Gets the value of the redirectBillOfLading property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRedirectBillOfLading() {
        return redirectBillOfLading;
    }

    /**
     * Sets the value of the redirectBillOfLading property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRedirectBillOfLading(Long value) {
        this.redirectBillOfLading = value;
    }

    /**
     * Gets the value of the ref1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRef1() {
        return ref1;
    }

    /**
     * Sets the value of the ref1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRef1(String value) {
        this.ref1 = value;
    }

    /**
     * Gets the value of the ref2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRef2() {
        return ref2;
    }

    /**
     * Sets the value of the ref2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRef2(String value) {
        this.ref2 = value;
    }

    /**
     * Gets the value of the retMoneyTransferReqAmount property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getRetMoneyTransferReqAmount() {
        return retMoneyTransferReqAmount;
    }

    /**
     * Sets the value of the retMoneyTransferReqAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setRetMoneyTransferReqAmount(Double value) {
        this.retMoneyTransferReqAmount = value;
    }

    /**
     * Gets the value of the retServicesRequest property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the retServicesRequest property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRetServicesRequest().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultReturnServiceRequest }
     * 
     * 
     */
    public List<ResultReturnServiceRequest> getRetServicesRequest() {
        // Never returns null. The returned list is the live backing list, so entries added to it
        // are marshalled with this object.
        if (retServicesRequest == null) {
            retServicesRequest = new ArrayList<ResultReturnServiceRequest>();
        }
        return this.retServicesRequest;
    }

    /**
     * Gets the value of the retShipmentRequest property.
     * 
     * @return
     *     possible object is
     *     {@link ResultReturnShipmentRequest }
     *     
     */
    public ResultReturnShipmentRequest getRetShipmentRequest() {
        return retShipmentRequest;
    }

    /**
     * Sets the value of the retShipmentRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultReturnShipmentRequest }
     *     
     */
    public void setRetShipmentRequest(ResultReturnShipmentRequest value) {
        this.retShipmentRequest = value;
    }

    /**
     * Gets the value of the retThirdPartyPayer property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRetThirdPartyPayer() {
        return retThirdPartyPayer;
    }

    /**
     * Sets the value of the retThirdPartyPayer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRetThirdPartyPayer(Boolean value) {
        this.retThirdPartyPayer = value;
    }

    /**
     * Gets the value of the retToClientId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRetToClientId() {
        return retToClientId;
    }

    /**
     * Sets the value of the retToClientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRetToClientId(Long value) {
        this.retToClientId = value;
    }

    /**
     * Gets the value of the retToOfficeId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRetToOfficeId() {
        return retToOfficeId;
    }

    /**
     * Sets the value of the retToOfficeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRetToOfficeId(Long value) {
        this.retToOfficeId = value;
    }

    /**
     * Gets the value of the returnBillOfLading property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getReturnBillOfLading() {
        return returnBillOfLading;
    }

    /**
     * Sets the value of the returnBillOfLading property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setReturnBillOfLading(Long value) {
        this.returnBillOfLading = value;
    }

    /**
     * Gets the value of the returnVoucher property.
     * 
     * @return
     *     possible object is
     *     {@link ResultReturnVoucher }
     *     
     */
    public ResultReturnVoucher getReturnVoucher() {
        return returnVoucher;
    }

    /**
     * Sets the value of the returnVoucher property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultReturnVoucher }
     *     
     */
    public void setReturnVoucher(ResultReturnVoucher value) {
        this.returnVoucher = value;
    }

    /**
     * Gets the value of the sender property.
     * 
     * @return
     *     possible object is
     *     {@link ResultClientInfo }
     *     
     */
    public ResultClientInfo getSender() {
        return sender;
    }

    /**
     * Sets the value of the sender property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultClientInfo }
     *     
     */
    public void setSender(ResultClientInfo value) {
        this.sender = value;
    }

    /**
     * Gets the value of the serviceTypeId property.
     * 
     */
    public long getServiceTypeId() {
        return serviceTypeId;
    }

    /**
     * Sets the value of the serviceTypeId property.
     * 
     */
    public void setServiceTypeId(long value) {
        this.serviceTypeId = value;
    }

    /**
     * Gets the value of the specialDeliveryId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSpecialDeliveryId() {
        return specialDeliveryId;
    }

    /**
     * Sets the value of the specialDeliveryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSpecialDeliveryId(Integer value) {
        this.specialDeliveryId = value;
    }

    /**
     * Gets the value of the takingDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTakingDate() {
        return takingDate;
    }

    /**
     * Sets the value of the takingDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTakingDate(XMLGregorianCalendar value) {
        this.takingDate = value;
    }

    /**
     * Gets the value of the weightCalculation property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getWeightCalculation() {
        return weightCalculation;
    }

    /**
     * Sets the value of the weightCalculation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setWeightCalculation(Double value) {
        this.weightCalculation = value;
    }

    /**
     * Gets the value of the weightDeclared property.
     * 
     */
    public double getWeightDeclared() {
        return weightDeclared;
    }

    /**
     * Sets the value of the weightDeclared property.
     * 
     */
    public void setWeightDeclared(double value) {
        this.weightDeclared = value;
    }

    /**
     * Gets the value of the weightMeasured property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getWeightMeasured() {
        return weightMeasured;
    }

    /**
     * Sets the value of the weightMeasured property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setWeightMeasured(Double value) {
        this.weightMeasured = value;
    }

    /**
     * Gets the value of the willBringToOfficeId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getWillBringToOfficeId() {
        return willBringToOfficeId;
    }

    /**
     * Sets the value of the willBringToOfficeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setWillBringToOfficeId(Long value) {
        this.willBringToOfficeId = value;
    }

    /**
     * Gets the value of the pickingType property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPickingType() {
        return pickingType;
    }

    /**
     * Sets the value of the pickingType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPickingType(Integer value) {
        this.pickingType = value;
    }

    /**
     * Gets the value of the primaryPickingBOL property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPrimaryPickingBOL() {
        return primaryPickingBOL;
    }

    /**
     * Sets the value of the primaryPickingBOL property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPrimaryPickingBOL(Long value) {
        this.primaryPickingBOL = value;
    }

    /**
     * Gets the value of the pendingParcelsDescription property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPendingParcelsDescription() {
        return pendingParcelsDescription;
    }

    /**
     * Sets the value of the pendingParcelsDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPendingParcelsDescription(Boolean value) {
        this.pendingParcelsDescription = value;
    }

    /**
     * Gets the value of the pendingShipmentDescription property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPendingShipmentDescription() {
        return pendingShipmentDescription;
    }

    /**
     * Sets the value of the pendingShipmentDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPendingShipmentDescription(Boolean value) {
        this.pendingShipmentDescription = value;
    }

    /**
     * Gets the value of the moneyTransferPayment property.
     * 
     * @return
     *     possible object is
     *     {@link MoneyTransferPayment }
     *     
     */
    public MoneyTransferPayment getMoneyTransferPayment() {
        return moneyTransferPayment;
    }

    /**
     * Sets the value of the moneyTransferPayment property.
     * 
     * @param value
     *     allowed object is
     *     {@link MoneyTransferPayment }
     *     
     */
    public void setMoneyTransferPayment(MoneyTransferPayment value) {
        this.moneyTransferPayment = value;
    }

    /**
     * Gets the value of the consolidationRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConsolidationRef() {
        return consolidationRef;
    }

    /**
     * Sets the value of the consolidationRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConsolidationRef(String value) {
        this.consolidationRef = value;
    }

}
