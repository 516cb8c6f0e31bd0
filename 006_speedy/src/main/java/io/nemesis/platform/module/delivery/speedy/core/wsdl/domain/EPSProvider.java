/*
 * Declares the client-side JAX-WS view of a SOAP service for a courier system: it covers site,
 * street, office and country lookups, price calculation, bill-of-lading creation and changes,
 * parcel tracking, and PDF label output. Each method maps to one operation and is marshalled
 * through the request and response wrapper classes named in its annotations. Every operation
 * except login takes a sessionId as its first argument, so callers must first call login and then
 * pass a session ID to the later calls. Nearly all of these operations declare
 * InvalidSessionException_Exception; isSessionActive declares no checked exception and can be used
 * to test a session beforehand. The boxed Long, Boolean and Integer parameters can be passed as
 * null to leave a value out, while the primitive long, int, boolean and double parameters always
 * carry a value.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ver01.eps.speedy.sirma.com/", name = "EPSProvider")
@XmlSeeAlso({
    // Pulling ObjectFactory into the JAXB context registers the wrapper, result and fault bean
    // types it creates, including those not reachable from any method signature. Without it,
    // marshalling a request wrapper or unmarshalling a fault could fail with an unknown-type error
    // at runtime.
    ObjectFactory.class
})
public interface EPSProvider {


    /**
     * 
     * @param sessionId
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSpecialDeliveryRequirement>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSpecialDeliveryRequirementsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSpecialDeliveryRequirementsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSpecialDeliveryRequirements/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listSpecialDeliveryRequirements", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListSpecialDeliveryRequirements")
    @ResponseWrapper(localName = "listSpecialDeliveryRequirementsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListSpecialDeliveryRequirementsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultSpecialDeliveryRequirement> listSpecialDeliveryRequirements(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param addrNomen
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSite>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getSitesByAddrNomenTypeRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getSitesByAddrNomenTypeResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getSitesByAddrNomenType/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getSitesByAddrNomenType", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetSitesByAddrNomenType")
    @ResponseWrapper(localName = "getSitesByAddrNomenTypeResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetSitesByAddrNomenTypeResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultSite> getSitesByAddrNomenType(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "addrNomen", targetNamespace = "")
        AddrNomen addrNomen)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultBOL
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/finalizeBillOfLadingCreationRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/finalizeBillOfLadingCreationResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/finalizeBillOfLadingCreation/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "finalizeBillOfLadingCreation", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.FinalizeBillOfLadingCreation")
    @ResponseWrapper(localName = "finalizeBillOfLadingCreationResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.FinalizeBillOfLadingCreationResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultBOL finalizeBillOfLadingCreation(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        long billOfLading)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param serviceTypeId
     * @param senderSiteId
     * @param receiverSiteId
     * @param date
     * @param documents
     * @param senderCountryId
     * @param senderPostCode
     * @param receiverCountryId
     * @param receiverPostCode
     * @param senderId
     * @param receiverId
     * @param senderOfficeId
     * @param receiverOfficeId
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultMinMaxReal
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getWeightIntervalRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getWeightIntervalResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getWeightInterval/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getWeightInterval/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "getWeightInterval", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetWeightInterval")
    @ResponseWrapper(localName = "getWeightIntervalResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetWeightIntervalResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultMinMaxReal getWeightInterval(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "serviceTypeId", targetNamespace = "")
        long serviceTypeId,
        @WebParam(name = "senderSiteId", targetNamespace = "")
        Long senderSiteId,
        @WebParam(name = "receiverSiteId", targetNamespace = "")
        Long receiverSiteId,
        @WebParam(name = "date", targetNamespace = "")
        XMLGregorianCalendar date,
        @WebParam(name = "documents", targetNamespace = "")
        boolean documents,
        @WebParam(name = "senderCountryId", targetNamespace = "")
        Long senderCountryId,
        @WebParam(name = "senderPostCode", targetNamespace = "")
        String senderPostCode,
        @WebParam(name = "receiverCountryId", targetNamespace = "")
        Long receiverCountryId,
        @WebParam(name = "receiverPostCode", targetNamespace = "")
        String receiverPostCode,
        @WebParam(name = "senderId", targetNamespace = "")
        Long senderId,
        @WebParam(name = "receiverId", targetNamespace = "")
        Long receiverId,
        @WebParam(name = "senderOfficeId", targetNamespace = "")
        Long senderOfficeId,
        @WebParam(name = "receiverOfficeId", targetNamespace = "")
        Long receiverOfficeId)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param parcelId
     * @return
     *     returns byte[]
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/createCustomTravelLabelPDFType1Request", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/createCustomTravelLabelPDFType1Response", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createCustomTravelLabelPDFType1/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "createCustomTravelLabelPDFType1", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateCustomTravelLabelPDFType1")
    @ResponseWrapper(localName = "createCustomTravelLabelPDFType1Response", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateCustomTravelLabelPDFType1Response")
    @WebResult(name = "return", targetNamespace = "")
    public byte[] createCustomTravelLabelPDFType1(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "parcelId", targetNamespace = "")
        long parcelId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param filter
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSiteEx>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSitesExRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSitesExResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSitesEx/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listSitesEx", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListSitesEx")
    @ResponseWrapper(localName = "listSitesExResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListSitesExResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultSiteEx> listSitesEx(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "filter", targetNamespace = "")
        ParamFilterSite filter,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param language
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listQuarterTypesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listQuarterTypesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listQuarterTypes/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listQuarterTypes", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListQuarterTypes")
    @ResponseWrapper(localName = "listQuarterTypesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListQuarterTypesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<String> listQuarterTypes(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultParcelInfo>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingParcelsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingParcelsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingParcels/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getPickingParcels", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetPickingParcels")
    @ResponseWrapper(localName = "getPickingParcelsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetPickingParcelsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultParcelInfo> getPickingParcels(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        long billOfLading)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param parcelId
     * @param foreignParcelNumber
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/mapForeignBarcodeRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/mapForeignBarcodeResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/mapForeignBarcode/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "mapForeignBarcode", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.MapForeignBarcode")
    @ResponseWrapper(localName = "mapForeignBarcodeResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.MapForeignBarcodeResponse")
    public void mapForeignBarcode(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "parcelId", targetNamespace = "")
        long parcelId,
        @WebParam(name = "foreignParcelNumber", targetNamespace = "")
        String foreignParcelNumber)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultClientData>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listContractClientsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listContractClientsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listContractClients/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listContractClients", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListContractClients")
    @ResponseWrapper(localName = "listContractClientsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListContractClientsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultClientData> listContractClients(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param paramSearchSecondaryPickings
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultPickingInfo>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchSecondaryPickingsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchSecondaryPickingsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchSecondaryPickings/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "searchSecondaryPickings", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SearchSecondaryPickings")
    @ResponseWrapper(localName = "searchSecondaryPickingsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SearchSecondaryPickingsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultPickingInfo> searchSecondaryPickings(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "paramSearchSecondaryPickings", targetNamespace = "")
        ParamSearchSecondaryPickings paramSearchSecondaryPickings)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param address
     * @return
     *     returns java.lang.String
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/serializeAddressRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/serializeAddressResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/serializeAddress/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/serializeAddress/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "serializeAddress", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SerializeAddress")
    @ResponseWrapper(localName = "serializeAddressResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SerializeAddressResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String serializeAddress(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "address", targetNamespace = "")
        ParamAddress address)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param language
     * @param countryId
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSite>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listAllSitesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listAllSitesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listAllSites/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listAllSites", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListAllSites")
    @ResponseWrapper(localName = "listAllSitesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListAllSitesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultSite> listAllSites(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language,
        @WebParam(name = "countryId", targetNamespace = "")
        Long countryId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param barcodes
     * @param language
     * @param returnOnlyLastOperation
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultTrackPickingEx>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackParcelMultipleRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackParcelMultipleResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackParcelMultiple/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "trackParcelMultiple", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackParcelMultiple")
    @ResponseWrapper(localName = "trackParcelMultipleResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackParcelMultipleResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultTrackPickingEx> trackParcelMultiple(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "barcodes", targetNamespace = "")
        List<String> barcodes,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language,
        @WebParam(name = "returnOnlyLastOperation", targetNamespace = "")
        Boolean returnOnlyLastOperation)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param address
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultAddressSearch>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/addressSearchRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/addressSearchResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/addressSearch/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "addressSearch", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.AddressSearch")
    @ResponseWrapper(localName = "addressSearchResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.AddressSearchResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultAddressSearch> addressSearch(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "address", targetNamespace = "")
        ParamAddressSearch address)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param siteId
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSite
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getSiteByIdRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getSiteByIdResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getSiteById/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getSiteById", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetSiteById")
    @ResponseWrapper(localName = "getSiteByIdResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetSiteByIdResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultSite getSiteById(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "siteId", targetNamespace = "")
        Long siteId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param siteId
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultQuarter>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listQuartersRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listQuartersResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listQuarters/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listQuarters", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListQuarters")
    @ResponseWrapper(localName = "listQuartersResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListQuartersResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultQuarter> listQuarters(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "siteId", targetNamespace = "")
        long siteId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param picking
     * @param language
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultBOL
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLadingRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLadingResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLading/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLading/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "createBillOfLading", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateBillOfLading")
    @ResponseWrapper(localName = "createBillOfLadingResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateBillOfLadingResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultBOL createBillOfLading(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "picking", targetNamespace = "")
        ParamPicking picking,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param picking
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCalculation
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculatePickingRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculatePickingResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculatePicking/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculatePicking/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "calculatePicking", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CalculatePicking")
    @ResponseWrapper(localName = "calculatePickingResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CalculatePickingResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultCalculation calculatePicking(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "picking", targetNamespace = "")
        ParamPicking picking)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param address
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamAddress
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/deserializeAddressRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/deserializeAddressResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/deserializeAddress/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/deserializeAddress/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "deserializeAddress", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.DeserializeAddress")
    @ResponseWrapper(localName = "deserializeAddressResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.DeserializeAddressResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ParamAddress deserializeAddress(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "address", targetNamespace = "")
        String address)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param siteId
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultStreet>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStreetsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStreetsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStreets/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listStreets", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListStreets")
    @ResponseWrapper(localName = "listStreetsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListStreetsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultStreet> listStreets(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "siteId", targetNamespace = "")
        long siteId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param clientQuery
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultClientData>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchClientsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchClientsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchClients/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "searchClients", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SearchClients")
    @ResponseWrapper(localName = "searchClientsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SearchClientsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultClientData> searchClients(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "clientQuery", targetNamespace = "")
        ParamClientSearch clientQuery)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param params
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCreatePDFEx
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/createPDFExRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/createPDFExResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createPDFEx/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "createPDFEx", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreatePDFEx")
    @ResponseWrapper(localName = "createPDFExResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreatePDFExResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultCreatePDFEx createPDFEx(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "params", targetNamespace = "")
        ParamPDF params)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param order
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultOrderPickingInfo>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/createOrderRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/createOrderResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createOrder/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "createOrder", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateOrder")
    @ResponseWrapper(localName = "createOrderResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateOrderResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultOrderPickingInfo> createOrder(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "order", targetNamespace = "")
        ParamOrder order)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param siteId
     * @param language
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listBlocksRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listBlocksResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listBlocks/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listBlocks", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListBlocks")
    @ResponseWrapper(localName = "listBlocksResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListBlocksResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<String> listBlocks(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "siteId", targetNamespace = "")
        long siteId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param params
     * @return
     *     returns java.util.List<java.lang.Long>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchPickingsByRefNumberRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchPickingsByRefNumberResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/searchPickingsByRefNumber/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "searchPickingsByRefNumber", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SearchPickingsByRefNumber")
    @ResponseWrapper(localName = "searchPickingsByRefNumberResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.SearchPickingsByRefNumberResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<Long> searchPickingsByRefNumber(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "params", targetNamespace = "")
        ParamSearchByRefNum params)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param coordX
     * @param coordY
     * @return
     *     returns long
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getMicroregionIdRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getMicroregionIdResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getMicroregionId/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getMicroregionId", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetMicroregionId")
    @ResponseWrapper(localName = "getMicroregionIdResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetMicroregionIdResponse")
    @WebResult(name = "return", targetNamespace = "")
    public long getMicroregionId(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "coordX", targetNamespace = "")
        double coordX,
        @WebParam(name = "coordY", targetNamespace = "")
        double coordY)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCountry>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCountriesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCountriesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCountries/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listCountries", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListCountries")
    @ResponseWrapper(localName = "listCountriesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListCountriesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultCountry> listCountries(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @param language
     * @param returnOnlyLastOperation
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultTrackPickingEx>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackPickingExRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackPickingExResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackPickingEx/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "trackPickingEx", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackPickingEx")
    @ResponseWrapper(localName = "trackPickingExResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackPickingExResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultTrackPickingEx> trackPickingEx(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        String billOfLading,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language,
        @WebParam(name = "returnOnlyLastOperation", targetNamespace = "")
        Boolean returnOnlyLastOperation)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param refreshSession
     * @return
     *     returns boolean
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/isSessionActiveRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/isSessionActiveResponse")
    @RequestWrapper(localName = "isSessionActive", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.IsSessionActive")
    @ResponseWrapper(localName = "isSessionActiveResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.IsSessionActiveResponse")
    @WebResult(name = "return", targetNamespace = "")
    public boolean isSessionActive(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "refreshSession", targetNamespace = "")
        boolean refreshSession);

    /**
     * 
     * @param sessionId
     * @param countryId
     * @param siteId
     * @param postCode
     * @return
     *     returns boolean
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/validatePostCodeRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/validatePostCodeResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/validatePostCode/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "validatePostCode", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ValidatePostCode")
    @ResponseWrapper(localName = "validatePostCodeResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ValidatePostCodeResponse")
    @WebResult(name = "return", targetNamespace = "")
    public boolean validatePostCode(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "countryId", targetNamespace = "")
        long countryId,
        @WebParam(name = "siteId", targetNamespace = "")
        long siteId,
        @WebParam(name = "postCode", targetNamespace = "")
        String postCode)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param parcelId
     * @param language
     * @param returnOnlyLastOperation
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultTrackPickingEx>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackParcelRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackParcelResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackParcel/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "trackParcel", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackParcel")
    @ResponseWrapper(localName = "trackParcelResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackParcelResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultTrackPickingEx> trackParcel(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "parcelId", targetNamespace = "")
        String parcelId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language,
        @WebParam(name = "returnOnlyLastOperation", targetNamespace = "")
        Boolean returnOnlyLastOperation)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @param cancelComment
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/invalidatePickingRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/invalidatePickingResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/invalidatePicking/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "invalidatePicking", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.InvalidatePicking")
    @ResponseWrapper(localName = "invalidatePickingResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.InvalidatePickingResponse")
    public void invalidatePicking(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        long billOfLading,
        @WebParam(name = "cancelComment", targetNamespace = "")
        String cancelComment)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param siteId
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCommonObject>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCommonObjectsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCommonObjectsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCommonObjects/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listCommonObjects", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListCommonObjects")
    @ResponseWrapper(localName = "listCommonObjectsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListCommonObjectsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultCommonObject> listCommonObjects(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "siteId", targetNamespace = "")
        long siteId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param picking
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultBOL
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/updateBillOfLadingRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/updateBillOfLadingResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/updateBillOfLading/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/updateBillOfLading/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "updateBillOfLading", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.UpdateBillOfLading")
    @ResponseWrapper(localName = "updateBillOfLadingResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.UpdateBillOfLadingResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultBOL updateBillOfLading(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "picking", targetNamespace = "")
        ParamPicking picking)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param date
     * @return
     *     returns java.util.List<java.lang.Integer>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAdditionalUserParamsRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAdditionalUserParamsResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAdditionalUserParams/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getAdditionalUserParams", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetAdditionalUserParams")
    @ResponseWrapper(localName = "getAdditionalUserParamsResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetAdditionalUserParamsResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<Integer> getAdditionalUserParams(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "date", targetNamespace = "")
        XMLGregorianCalendar date)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @param includeAutoPrintJS
     * @return
     *     returns byte[]
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLadingPDFRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLadingPDFResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createBillOfLadingPDF/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "createBillOfLadingPDF", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateBillOfLadingPDF")
    @ResponseWrapper(localName = "createBillOfLadingPDFResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreateBillOfLadingPDFResponse")
    @WebResult(name = "return", targetNamespace = "")
    public byte[] createBillOfLadingPDF(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        long billOfLading,
        @WebParam(name = "includeAutoPrintJS", targetNamespace = "")
        boolean includeAutoPrintJS)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param calculation
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCalculation
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculateRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculateResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculate/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculate/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "calculate", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.Calculate")
    @ResponseWrapper(localName = "calculateResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CalculateResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultCalculation calculate(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "calculation", targetNamespace = "")
        ParamCalculation calculation)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param date
     * @param senderSiteId
     * @param receiverSiteId
     * @param senderCountryId
     * @param senderPostCode
     * @param receiverCountryId
     * @param receiverPostCode
     * @param language
     * @param senderId
     * @param receiverId
     * @param senderOfficeId
     * @param receiverOfficeId
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCourierServiceExt>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listServicesForSitesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listServicesForSitesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listServicesForSites/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listServicesForSites", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListServicesForSites")
    @ResponseWrapper(localName = "listServicesForSitesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListServicesForSitesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultCourierServiceExt> listServicesForSites(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "date", targetNamespace = "")
        XMLGregorianCalendar date,
        @WebParam(name = "senderSiteId", targetNamespace = "")
        Long senderSiteId,
        @WebParam(name = "receiverSiteId", targetNamespace = "")
        Long receiverSiteId,
        @WebParam(name = "senderCountryId", targetNamespace = "")
        Long senderCountryId,
        @WebParam(name = "senderPostCode", targetNamespace = "")
        String senderPostCode,
        @WebParam(name = "receiverCountryId", targetNamespace = "")
        Long receiverCountryId,
        @WebParam(name = "receiverPostCode", targetNamespace = "")
        String receiverPostCode,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language,
        @WebParam(name = "senderId", targetNamespace = "")
        Long senderId,
        @WebParam(name = "receiverId", targetNamespace = "")
        Long receiverId,
        @WebParam(name = "senderOfficeId", targetNamespace = "")
        Long senderOfficeId,
        @WebParam(name = "receiverOfficeId", targetNamespace = "")
        Long receiverOfficeId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param address
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultAddressString
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/makeAddressStringRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/makeAddressStringResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/makeAddressString/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/makeAddressString/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "makeAddressString", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.MakeAddressString")
    @ResponseWrapper(localName = "makeAddressStringResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.MakeAddressStringResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultAddressString makeAddressString(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "address", targetNamespace = "")
        ParamAddress address)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param nomenType
     * @param countryId
     * @return
     *     returns java.lang.String
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAddressNomenclatureRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAddressNomenclatureResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAddressNomenclature/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getAddressNomenclature", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetAddressNomenclature")
    @ResponseWrapper(localName = "getAddressNomenclatureResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetAddressNomenclatureResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String getAddressNomenclature(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "nomenType", targetNamespace = "")
        int nomenType,
        @WebParam(name = "countryId", targetNamespace = "")
        Long countryId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param parcelId
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultRoutingLabelInfo
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getRoutingLabelInfoRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getRoutingLabelInfoResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getRoutingLabelInfo/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getRoutingLabelInfo", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetRoutingLabelInfo")
    @ResponseWrapper(localName = "getRoutingLabelInfoResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetRoutingLabelInfoResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultRoutingLabelInfo getRoutingLabelInfo(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "parcelId", targetNamespace = "")
        long parcelId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param minDate
     * @param senderCountryId
     * @param senderPostCode
     * @param serviceTypeId
     * @param senderSiteId
     * @param senderOfficeId
     * @param senderId
     * @return
     *     returns java.util.List<javax.xml.datatype.XMLGregorianCalendar>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAllowedDaysForTakingRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAllowedDaysForTakingResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getAllowedDaysForTaking/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getAllowedDaysForTaking", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetAllowedDaysForTaking")
    @ResponseWrapper(localName = "getAllowedDaysForTakingResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetAllowedDaysForTakingResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<XMLGregorianCalendar> getAllowedDaysForTaking(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "serviceTypeId", targetNamespace = "")
        long serviceTypeId,
        @WebParam(name = "senderSiteId", targetNamespace = "")
        Long senderSiteId,
        @WebParam(name = "senderOfficeId", targetNamespace = "")
        Long senderOfficeId,
        @WebParam(name = "minDate", targetNamespace = "")
        XMLGregorianCalendar minDate,
        @WebParam(name = "senderCountryId", targetNamespace = "")
        Long senderCountryId,
        @WebParam(name = "senderPostCode", targetNamespace = "")
        String senderPostCode,
        @WebParam(name = "senderId", targetNamespace = "")
        Long senderId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @param language
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultTrackPickingEx
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingDeliveryInfoRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingDeliveryInfoResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingDeliveryInfo/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getPickingDeliveryInfo", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetPickingDeliveryInfo")
    @ResponseWrapper(localName = "getPickingDeliveryInfoResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetPickingDeliveryInfoResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultTrackPickingEx getPickingDeliveryInfo(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        long billOfLading,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param parcel
     * @return
     *     returns long
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/addParcelRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/addParcelResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/addParcel/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/addParcel/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "addParcel", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.AddParcel")
    @ResponseWrapper(localName = "addParcelResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.AddParcelResponse")
    @WebResult(name = "return", targetNamespace = "")
    public long addParcel(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "parcel", targetNamespace = "")
        ParamParcel parcel)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param siteId
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultOffice>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listOfficesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listOfficesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listOffices/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listOffices", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListOffices")
    @ResponseWrapper(localName = "listOfficesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListOfficesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultOffice> listOffices(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "siteId", targetNamespace = "")
        Long siteId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param text
     * @return
     *     returns java.lang.String
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/convertToWin1251Request", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/convertToWin1251Response", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/convertToWin1251/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/convertToWin1251/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "convertToWin1251", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ConvertToWin1251")
    @ResponseWrapper(localName = "convertToWin1251Response", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ConvertToWin1251Response")
    @WebResult(name = "return", targetNamespace = "")
    public String convertToWin1251(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "text", targetNamespace = "")
        String text)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param filter
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCountry>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCountriesExRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCountriesExResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listCountriesEx/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listCountriesEx", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListCountriesEx")
    @ResponseWrapper(localName = "listCountriesExResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListCountriesExResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultCountry> listCountriesEx(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "filter", targetNamespace = "")
        ParamFilterCountry filter,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param countryId
     * @param name
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultState>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStatesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStatesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStates/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listStates", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListStates")
    @ResponseWrapper(localName = "listStatesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListStatesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultState> listStates(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "countryId", targetNamespace = "")
        long countryId,
        @WebParam(name = "name", targetNamespace = "")
        String name)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param language
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStreetTypesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStreetTypesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listStreetTypes/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listStreetTypes", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListStreetTypes")
    @ResponseWrapper(localName = "listStreetTypesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListStreetTypesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<String> listStreetTypes(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param params
     * @return
     *     returns byte[]
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/createPDFRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/createPDFResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/createPDF/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "createPDF", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreatePDF")
    @ResponseWrapper(localName = "createPDFResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CreatePDFResponse")
    @WebResult(name = "return", targetNamespace = "")
    public byte[] createPDF(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "params", targetNamespace = "")
        ParamPDF params)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param calculation
     * @param serviceTypeIds
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCalculationMS>
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculateMultipleServicesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculateMultipleServicesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculateMultipleServices/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/calculateMultipleServices/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "calculateMultipleServices", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CalculateMultipleServices")
    @ResponseWrapper(localName = "calculateMultipleServicesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.CalculateMultipleServicesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultCalculationMS> calculateMultipleServices(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "calculation", targetNamespace = "")
        ParamCalculation calculation,
        @WebParam(name = "serviceTypeIds", targetNamespace = "")
        List<Long> serviceTypeIds)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param name
     * @param siteId
     * @param language
     * @param countryId
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultOfficeEx>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listOfficesExRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listOfficesExResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listOfficesEx/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listOfficesEx", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListOfficesEx")
    @ResponseWrapper(localName = "listOfficesExResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListOfficesExResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultOfficeEx> listOfficesEx(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "siteId", targetNamespace = "")
        Long siteId,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language,
        @WebParam(name = "countryId", targetNamespace = "")
        Long countryId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param username
     * @param password
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultLogin
     * @throws InvalidUsernameOrPasswordException_Exception
     * @throws AccountLockedException_Exception
     * @throws NoUserPermissionsException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/loginRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/loginResponse", fault = {
        @FaultAction(className = InvalidUsernameOrPasswordException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/login/Fault/InvalidUsernameOrPasswordException"),
        @FaultAction(className = AccountLockedException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/login/Fault/AccountLockedException"),
        @FaultAction(className = NoUserPermissionsException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/login/Fault/NoUserPermissionsException")
    })
    @RequestWrapper(localName = "login", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.Login")
    @ResponseWrapper(localName = "loginResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.LoginResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultLogin login(
        @WebParam(name = "username", targetNamespace = "")
        String username,
        @WebParam(name = "password", targetNamespace = "")
        String password)
        throws InvalidUsernameOrPasswordException_Exception, AccountLockedException_Exception, NoUserPermissionsException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param date
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCourierService>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listServicesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listServicesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listServices/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listServices", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListServices")
    @ResponseWrapper(localName = "listServicesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListServicesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultCourierService> listServices(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "date", targetNamespace = "")
        XMLGregorianCalendar date,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param type
     * @param name
     * @param language
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSite>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSitesRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSitesResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/listSites/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "listSites", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListSites")
    @ResponseWrapper(localName = "listSitesResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ListSitesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultSite> listSites(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "type", targetNamespace = "")
        String type,
        @WebParam(name = "name", targetNamespace = "")
        String name,
        @WebParam(name = "language", targetNamespace = "")
        ParamLanguage language)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @return
     *     returns java.util.List<io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultTrackPicking>
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackPickingRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackPickingResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/trackPicking/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "trackPicking", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackPicking")
    @ResponseWrapper(localName = "trackPickingResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.TrackPickingResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<ResultTrackPicking> trackPicking(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        String billOfLading)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param billOfLading
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultPickingExtendedInfo
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingExtendedInfoRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingExtendedInfoResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getPickingExtendedInfo/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getPickingExtendedInfo", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetPickingExtendedInfo")
    @ResponseWrapper(localName = "getPickingExtendedInfoResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetPickingExtendedInfoResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultPickingExtendedInfo getPickingExtendedInfo(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "billOfLading", targetNamespace = "")
        long billOfLading)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param clientId
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultClientData
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getClientByIdRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getClientByIdResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getClientById/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getClientById", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetClientById")
    @ResponseWrapper(localName = "getClientByIdResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetClientByIdResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultClientData getClientById(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "clientId", targetNamespace = "")
        long clientId)
        throws InvalidSessionException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param address
     * @param validationMode
     * @return
     *     returns boolean
     * @throws InvalidSessionException_Exception
     * @throws PickingValidationException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/validateAddressRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/validateAddressResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/validateAddress/Fault/InvalidSessionException"),
        @FaultAction(className = PickingValidationException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/validateAddress/Fault/PickingValidationException")
    })
    @RequestWrapper(localName = "validateAddress", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ValidateAddress")
    @ResponseWrapper(localName = "validateAddressResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ValidateAddressResponse")
    @WebResult(name = "return", targetNamespace = "")
    public boolean validateAddress(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "address", targetNamespace = "")
        ParamAddress address,
        @WebParam(name = "validationMode", targetNamespace = "")
        Integer validationMode)
        throws InvalidSessionException_Exception, PickingValidationException_Exception
    ;

    /**
     * 
     * @param sessionId
     * @param stateId
     * @return
     *     returns io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultState
     * @throws InvalidSessionException_Exception
     */
    @WebMethod
    @Action(input = "http://ver01.eps.speedy.sirma.com/EPSProvider/getStateByIdRequest", output = "http://ver01.eps.speedy.sirma.com/EPSProvider/getStateByIdResponse", fault = {
        @FaultAction(className = InvalidSessionException_Exception.class, value = "http://ver01.eps.speedy.sirma.com/EPSProvider/getStateById/Fault/InvalidSessionException")
    })
    @RequestWrapper(localName = "getStateById", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetStateById")
    @ResponseWrapper(localName = "getStateByIdResponse", targetNamespace = "http://ver01.eps.speedy.sirma.com/", className = "io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.GetStateByIdResponse")
    @WebResult(name = "return", targetNamespace = "")
    public ResultState getStateById(
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "stateId", targetNamespace = "")
        String stateId)
        throws InvalidSessionException_Exception
    ;

}
