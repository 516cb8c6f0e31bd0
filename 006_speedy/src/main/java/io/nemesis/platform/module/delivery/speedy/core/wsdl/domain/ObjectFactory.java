package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the io.nemesis.platform.module.delivery.speedy.core.wsdl.domain package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _AccountLockedException_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "AccountLockedException");
    private static final QName _InvalidSessionException_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "InvalidSessionException");
    private static final QName _InvalidUsernameOrPasswordException_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "InvalidUsernameOrPasswordException");
    private static final QName _NoUserPermissionsException_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "NoUserPermissionsException");
    private static final QName _PickingValidationException_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "PickingValidationException");
    private static final QName _AddParcel_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "addParcel");
    private static final QName _AddParcelResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "addParcelResponse");
    private static final QName _AddressSearch_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "addressSearch");
    private static final QName _AddressSearchResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "addressSearchResponse");
    private static final QName _Calculate_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "calculate");
    private static final QName _CalculateMultipleServices_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "calculateMultipleServices");
    private static final QName _CalculateMultipleServicesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "calculateMultipleServicesResponse");
    private static final QName _CalculatePicking_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "calculatePicking");
    private static final QName _CalculatePickingResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "calculatePickingResponse");
    private static final QName _CalculateResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "calculateResponse");
    private static final QName _ConvertToWin1251_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "convertToWin1251");
    private static final QName _ConvertToWin1251Response_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "convertToWin1251Response");
    private static final QName _CreateBillOfLading_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createBillOfLading");
    private static final QName _CreateBillOfLadingPDF_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createBillOfLadingPDF");
    private static final QName _CreateBillOfLadingPDFResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createBillOfLadingPDFResponse");
    private static final QName _CreateBillOfLadingResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createBillOfLadingResponse");
    private static final QName _CreateCustomTravelLabelPDFType1_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createCustomTravelLabelPDFType1");
    private static final QName _CreateCustomTravelLabelPDFType1Response_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createCustomTravelLabelPDFType1Response");
    private static final QName _CreateOrder_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createOrder");
    private static final QName _CreateOrderResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createOrderResponse");
    private static final QName _CreatePDF_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createPDF");
    private static final QName _CreatePDFEx_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createPDFEx");
    private static final QName _CreatePDFExResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createPDFExResponse");
    private static final QName _CreatePDFResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "createPDFResponse");
    private static final QName _DeserializeAddress_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "deserializeAddress");
    private static final QName _DeserializeAddressResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "deserializeAddressResponse");
    private static final QName _FinalizeBillOfLadingCreation_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "finalizeBillOfLadingCreation");
    private static final QName _FinalizeBillOfLadingCreationResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "finalizeBillOfLadingCreationResponse");
    private static final QName _GetAdditionalUserParams_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getAdditionalUserParams");
    private static final QName _GetAdditionalUserParamsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getAdditionalUserParamsResponse");
    private static final QName _GetAddressNomenclature_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getAddressNomenclature");
    private static final QName _GetAddressNomenclatureResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getAddressNomenclatureResponse");
    private static final QName _GetAllowedDaysForTaking_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getAllowedDaysForTaking");
    private static final QName _GetAllowedDaysForTakingResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getAllowedDaysForTakingResponse");
    private static final QName _GetClientById_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getClientById");
    private static final QName _GetClientByIdResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getClientByIdResponse");
    private static final QName _GetMicroregionId_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getMicroregionId");
    private static final QName _GetMicroregionIdResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getMicroregionIdResponse");
    private static final QName _GetPickingDeliveryInfo_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getPickingDeliveryInfo");
    private static final QName _GetPickingDeliveryInfoResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getPickingDeliveryInfoResponse");
    private static final QName _GetPickingExtendedInfo_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getPickingExtendedInfo");
    private static final QName _GetPickingExtendedInfoResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getPickingExtendedInfoResponse");
    private static final QName _GetPickingParcels_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getPickingParcels");
    private static final QName _GetPickingParcelsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getPickingParcelsResponse");
    private static final QName _GetRoutingLabelInfo_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getRoutingLabelInfo");
    private static final QName _GetRoutingLabelInfoResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getRoutingLabelInfoResponse");
    private static final QName _GetSiteById_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getSiteById");
    private static final QName _GetSiteByIdResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getSiteByIdResponse");
    private static final QName _GetSitesByAddrNomenType_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getSitesByAddrNomenType");
    private static final QName _GetSitesByAddrNomenTypeResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getSitesByAddrNomenTypeResponse");
    private static final QName _GetStateById_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getStateById");
    private static final QName _GetStateByIdResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getStateByIdResponse");
    private static final QName _GetWeightInterval_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getWeightInterval");
    private static final QName _GetWeightIntervalResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "getWeightIntervalResponse");
    private static final QName _InvalidatePicking_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "invalidatePicking");
    private static final QName _InvalidatePickingResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "invalidatePickingResponse");
    private static final QName _IsSessionActive_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "isSessionActive");
    private static final QName _IsSessionActiveResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "isSessionActiveResponse");
    private static final QName _ListAllSites_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listAllSites");
    private static final QName _ListAllSitesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listAllSitesResponse");
    private static final QName _ListBlocks_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listBlocks");
    private static final QName _ListBlocksResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listBlocksResponse");
    private static final QName _ListCommonObjects_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listCommonObjects");
    private static final QName _ListCommonObjectsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listCommonObjectsResponse");
    private static final QName _ListContractClients_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listContractClients");
    private static final QName _ListContractClientsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listContractClientsResponse");
    private static final QName _ListCountries_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listCountries");
    private static final QName _ListCountriesEx_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listCountriesEx");
    private static final QName _ListCountriesExResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listCountriesExResponse");
    private static final QName _ListCountriesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listCountriesResponse");
    private static final QName _ListOffices_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listOffices");
    private static final QName _ListOfficesEx_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listOfficesEx");
    private static final QName _ListOfficesExResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listOfficesExResponse");
    private static final QName _ListOfficesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listOfficesResponse");
    private static final QName _ListQuarterTypes_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listQuarterTypes");
    private static final QName _ListQuarterTypesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listQuarterTypesResponse");
    private static final QName _ListQuarters_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listQuarters");
    private static final QName _ListQuartersResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listQuartersResponse");
    private static final QName _ListServices_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listServices");
    private static final QName _ListServicesForSites_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listServicesForSites");
    private static final QName _ListServicesForSitesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listServicesForSitesResponse");
    private static final QName _ListServicesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listServicesResponse");
    private static final QName _ListSites_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listSites");
    private static final QName _ListSitesEx_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listSitesEx");
    private static final QName _ListSitesExResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listSitesExResponse");
    private static final QName _ListSitesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listSitesResponse");
    private static final QName _ListSpecialDeliveryRequirements_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listSpecialDeliveryRequirements");
    private static final QName _ListSpecialDeliveryRequirementsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listSpecialDeliveryRequirementsResponse");
    private static final QName _ListStates_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listStates");
    private static final QName _ListStatesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listStatesResponse");
    private static final QName _ListStreetTypes_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listStreetTypes");
    private static final QName _ListStreetTypesResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listStreetTypesResponse");
    private static final QName _ListStreets_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listStreets");
    private static final QName _ListStreetsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "listStreetsResponse");
    private static final QName _Login_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "login");
    private static final QName _LoginResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "loginResponse");
    private static final QName _MakeAddressString_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "makeAddressString");
    private static final QName _MakeAddressStringResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "makeAddressStringResponse");
    private static final QName _MapForeignBarcode_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "mapForeignBarcode");
    private static final QName _MapForeignBarcodeResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "mapForeignBarcodeResponse");
    private static final QName _SearchClients_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "searchClients");
    private static final QName _SearchClientsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "searchClientsResponse");
    private static final QName _SearchPickingsByRefNumber_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "searchPickingsByRefNumber");
    private static final QName _SearchPickingsByRefNumberResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "searchPickingsByRefNumberResponse");
    private static final QName _SearchSecondaryPickings_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "searchSecondaryPickings");
    private static final QName _SearchSecondaryPickingsResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "searchSecondaryPickingsResponse");
    private static final QName _SerializeAddress_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "serializeAddress");
    private static final QName _SerializeAddressResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "serializeAddressResponse");
    private static final QName _TrackParcel_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackParcel");
    private static final QName _TrackParcelMultiple_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackParcelMultiple");
    private static final QName _TrackParcelMultipleResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackParcelMultipleResponse");
    private static final QName _TrackParcelResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackParcelResponse");
    private static final QName _TrackPicking_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackPicking");
    private static final QName _TrackPickingEx_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackPickingEx");
    private static final QName _TrackPickingExResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackPickingExResponse");
    private static final QName _TrackPickingResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "trackPickingResponse");
    private static final QName _UpdateBillOfLading_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "updateBillOfLading");
    private static final QName _UpdateBillOfLadingResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "updateBillOfLadingResponse");
    private static final QName _ValidateAddress_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "validateAddress");
    private static final QName _ValidateAddressResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "validateAddressResponse");
    private static final QName _ValidatePostCode_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "validatePostCode");
    private static final QName _ValidatePostCodeResponse_QNAME = new QName("http://ver01.eps.speedy.sirma.com/", "validatePostCodeResponse");
    /**
     * This QName has an empty namespace, so it names an unqualified local element called "return",
     * not one in the service namespace used by every other constant here. It is shared by the
     * three scoped factories at the end of this class. Giving it the service namespace would stop
     * those payloads from matching on unmarshal and would write them under the wrong name on
     * marshal.
     */
    private static final QName _CreatePDFResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: io.nemesis.platform.module.delivery.speedy.core.wsdl.domain
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AccountLockedException }
     * 
     */
    public AccountLockedException createAccountLockedException() {
        // The no-argument factories only call the default constructor. JAXB can use them to
        // instantiate bound classes registered through this @XmlRegistry, so their return types
        // define which classes the context knows about.
        return new AccountLockedException();
    }

    /**
     * Create an instance of {@link InvalidSessionException }
     * 
     */
    public InvalidSessionException createInvalidSessionException() {
        return new InvalidSessionException();
    }

    /**
     * Create an instance of {@link InvalidUsernameOrPasswordException }
     * 
     */
    public InvalidUsernameOrPasswordException createInvalidUsernameOrPasswordException() {
        return new InvalidUsernameOrPasswordException();
    }

    /**
     * Create an instance of {@link NoUserPermissionsException }
     * 
     */
    public NoUserPermissionsException createNoUserPermissionsException() {
        return new NoUserPermissionsException();
    }

    /**
     * Create an instance of {@link PickingValidationException }
     * 
     */
    public PickingValidationException createPickingValidationException() {
        return new PickingValidationException();
    }

    /**
     * Create an instance of {@link AddParcel }
     * 
     */
    public AddParcel createAddParcel() {
        return new AddParcel();
    }

    /**
     * Create an instance of {@link AddParcelResponse }
     * 
     */
    public AddParcelResponse createAddParcelResponse() {
        return new AddParcelResponse();
    }

    /**
     * Create an instance of {@link AddressSearch }
     * 
     */
    public AddressSearch createAddressSearch() {
        return new AddressSearch();
    }

    /**
     * Create an instance of {@link AddressSearchResponse }
     * 
     */
    public AddressSearchResponse createAddressSearchResponse() {
        return new AddressSearchResponse();
    }

    /**
     * Create an instance of {@link Calculate }
     * 
     */
    public Calculate createCalculate() {
        return new Calculate();
    }

    /**
     * Create an instance of {@link CalculateMultipleServices }
     * 
     */
    public CalculateMultipleServices createCalculateMultipleServices() {
        return new CalculateMultipleServices();
    }

    /**
     * Create an instance of {@link CalculateMultipleServicesResponse }
     * 
     */
    public CalculateMultipleServicesResponse createCalculateMultipleServicesResponse() {
        return new CalculateMultipleServicesResponse();
    }

    /**
     * Create an instance of {@link CalculatePicking }
     * 
     */
    public CalculatePicking createCalculatePicking() {
        return new CalculatePicking();
    }

    /**
     * Create an instance of {@link CalculatePickingResponse }
     * 
     */
    public CalculatePickingResponse createCalculatePickingResponse() {
        return new CalculatePickingResponse();
    }

    /**
     * Create an instance of {@link CalculateResponse }
     * 
     */
    public CalculateResponse createCalculateResponse() {
        return new CalculateResponse();
    }

    /**
     * Create an instance of {@link ConvertToWin1251 }
     * 
     */
    public ConvertToWin1251 createConvertToWin1251() {
        return new ConvertToWin1251();
    }

    /**
     * Create an instance of {@link ConvertToWin1251Response }
     * 
     */
    public ConvertToWin1251Response createConvertToWin1251Response() {
        return new ConvertToWin1251Response();
    }

    /**
     * Create an instance of {@link CreateBillOfLading }
     * 
     */
    public CreateBillOfLading createCreateBillOfLading() {
        return new CreateBillOfLading();
    }

    /**
     * Create an instance of {@link CreateBillOfLadingPDF }
     * 
     */
    public CreateBillOfLadingPDF createCreateBillOfLadingPDF() {
        return new CreateBillOfLadingPDF();
    }

    /**
     * Create an instance of {@link CreateBillOfLadingPDFResponse }
     * 
     */
    public CreateBillOfLadingPDFResponse createCreateBillOfLadingPDFResponse() {
        return new CreateBillOfLadingPDFResponse();
    }

    /**
     * Create an instance of {@link CreateBillOfLadingResponse }
     * 
     */
    public CreateBillOfLadingResponse createCreateBillOfLadingResponse() {
        return new CreateBillOfLadingResponse();
    }

    /**
     * Create an instance of {@link CreateCustomTravelLabelPDFType1 }
     * 
     */
    public CreateCustomTravelLabelPDFType1 createCreateCustomTravelLabelPDFType1() {
        return new CreateCustomTravelLabelPDFType1();
    }

    /**
     * Create an instance of {@link CreateCustomTravelLabelPDFType1Response }
     * 
     */
    public CreateCustomTravelLabelPDFType1Response createCreateCustomTravelLabelPDFType1Response() {
        return new CreateCustomTravelLabelPDFType1Response();
    }

    /**
     * Create an instance of {@link CreateOrder }
     * 
     */
    public CreateOrder createCreateOrder() {
        return new CreateOrder();
    }

    /**
     * Create an instance of {@link CreateOrderResponse }
     * 
     */
    public CreateOrderResponse createCreateOrderResponse() {
        return new CreateOrderResponse();
    }

    /**
     * Create an instance of {@link CreatePDF }
     * 
     */
    public CreatePDF createCreatePDF() {
        return new CreatePDF();
    }

    /**
     * Create an instance of {@link CreatePDFEx }
     * 
     */
    public CreatePDFEx createCreatePDFEx() {
        return new CreatePDFEx();
    }

    /**
     * Create an instance of {@link CreatePDFExResponse }
     * 
     */
    public CreatePDFExResponse createCreatePDFExResponse() {
        return new CreatePDFExResponse();
    }

    /**
     * Create an instance of {@link CreatePDFResponse }
     * 
     */
    public CreatePDFResponse createCreatePDFResponse() {
        return new CreatePDFResponse();
    }

    /**
     * Create an instance of {@link DeserializeAddress }
     * 
     */
    public DeserializeAddress createDeserializeAddress() {
        return new DeserializeAddress();
    }

    /**
     * Create an instance of {@link DeserializeAddressResponse }
     * 
     */
    public DeserializeAddressResponse createDeserializeAddressResponse() {
        return new DeserializeAddressResponse();
    }

    /**
     * Create an instance of {@link FinalizeBillOfLadingCreation }
     * 
     */
    public FinalizeBillOfLadingCreation createFinalizeBillOfLadingCreation() {
        return new FinalizeBillOfLadingCreation();
    }

    /**
     * Create an instance of {@link FinalizeBillOfLadingCreationResponse }
     * 
     */
    public FinalizeBillOfLadingCreationResponse createFinalizeBillOfLadingCreationResponse() {
        return new FinalizeBillOfLadingCreationResponse();
    }

    /**
     * Create an instance of {@link GetAdditionalUserParams }
     * 
     */
    public GetAdditionalUserParams createGetAdditionalUserParams() {
        return new GetAdditionalUserParams();
    }

    /**
     * Create an instance of {@link GetAdditionalUserParamsResponse }
     * 
     */
    public GetAdditionalUserParamsResponse createGetAdditionalUserParamsResponse() {
        return new GetAdditionalUserParamsResponse();
    }

    /**
     * Create an instance of {@link GetAddressNomenclature }
     * 
     */
    public GetAddressNomenclature createGetAddressNomenclature() {
        return new GetAddressNomenclature();
    }

    /**
     * Create an instance of {@link GetAddressNomenclatureResponse }
     * 
     */
    public GetAddressNomenclatureResponse createGetAddressNomenclatureResponse() {
        return new GetAddressNomenclatureResponse();
    }

    /**
     * Create an instance of {@link GetAllowedDaysForTaking }
     * 
     */
    public GetAllowedDaysForTaking createGetAllowedDaysForTaking() {
        return new GetAllowedDaysForTaking();
    }

    /**
     * Create an instance of {@link GetAllowedDaysForTakingResponse }
     * 
     */
    public GetAllowedDaysForTakingResponse createGetAllowedDaysForTakingResponse() {
        return new GetAllowedDaysForTakingResponse();
    }

    /**
     * Create an instance of {@link GetClientById }
     * 
     */
    public GetClientById createGetClientById() {
        return new GetClientById();
    }

    /**
     * Create an instance of {@link GetClientByIdResponse }
     * 
     */
    public GetClientByIdResponse createGetClientByIdResponse() {
        return new GetClientByIdResponse();
    }

    /**
     * Create an instance of {@link GetMicroregionId }
     * 
     */
    public GetMicroregionId createGetMicroregionId() {
        return new GetMicroregionId();
    }

    /**
     * Create an instance of {@link GetMicroregionIdResponse }
     * 
     */
    public GetMicroregionIdResponse createGetMicroregionIdResponse() {
        return new GetMicroregionIdResponse();
    }

    /**
     * Create an instance of {@link GetPickingDeliveryInfo }
     * 
     */
    public GetPickingDeliveryInfo createGetPickingDeliveryInfo() {
        return new GetPickingDeliveryInfo();
    }

    /**
     * Create an instance of {@link GetPickingDeliveryInfoResponse }
     * 
     */
    public GetPickingDeliveryInfoResponse createGetPickingDeliveryInfoResponse() {
        return new GetPickingDeliveryInfoResponse();
    }

    /**
     * Create an instance of {@link GetPickingExtendedInfo }
     * 
     */
    public GetPickingExtendedInfo createGetPickingExtendedInfo() {
        return new GetPickingExtendedInfo();
    }

    /**
     * Create an instance of {@link GetPickingExtendedInfoResponse }
     * 
     */
    public GetPickingExtendedInfoResponse createGetPickingExtendedInfoResponse() {
        return new GetPickingExtendedInfoResponse();
    }

    /**
     * Create an instance of {@link GetPickingParcels }
     * 
     */
    public GetPickingParcels createGetPickingParcels() {
        return new GetPickingParcels();
    }

    /**
     * Create an instance of {@link GetPickingParcelsResponse }
     * 
     */
    public GetPickingParcelsResponse createGetPickingParcelsResponse() {
        return new GetPickingParcelsResponse();
    }

    /**
     * Create an instance of {@link GetRoutingLabelInfo }
     * 
     */
    public GetRoutingLabelInfo createGetRoutingLabelInfo() {
        return new GetRoutingLabelInfo();
    }

    /**
     * Create an instance of {@link GetRoutingLabelInfoResponse }
     * 
     */
    public GetRoutingLabelInfoResponse createGetRoutingLabelInfoResponse() {
        return new GetRoutingLabelInfoResponse();
    }

    /**
     * Create an instance of {@link GetSiteById }
     * 
     */
    public GetSiteById createGetSiteById() {
        return new GetSiteById();
    }

    /**
     * Create an instance of {@link GetSiteByIdResponse }
     * 
     */
    public GetSiteByIdResponse createGetSiteByIdResponse() {
        return new GetSiteByIdResponse();
    }

    /**
     * Create an instance of {@link GetSitesByAddrNomenType }
     * 
     */
    public GetSitesByAddrNomenType createGetSitesByAddrNomenType() {
        return new GetSitesByAddrNomenType();
    }

    /**
     * Create an instance of {@link GetSitesByAddrNomenTypeResponse }
     * 
     */
    public GetSitesByAddrNomenTypeResponse createGetSitesByAddrNomenTypeResponse() {
        return new GetSitesByAddrNomenTypeResponse();
    }

    /**
     * Create an instance of {@link GetStateById }
     * 
     */
    public GetStateById createGetStateById() {
        return new GetStateById();
    }

    /**
     * Create an instance of {@link GetStateByIdResponse }
     * 
     */
    public GetStateByIdResponse createGetStateByIdResponse() {
        return new GetStateByIdResponse();
    }

    /**
     * Create an instance of {@link GetWeightInterval }
     * 
     */
    public GetWeightInterval createGetWeightInterval() {
        return new GetWeightInterval();
    }

    /**
     * Create an instance of {@link GetWeightIntervalResponse }
     * 
     */
    public GetWeightIntervalResponse createGetWeightIntervalResponse() {
        return new GetWeightIntervalResponse();
    }

    /**
     * Create an instance of {@link InvalidatePicking }
     * 
     */
    public InvalidatePicking createInvalidatePicking() {
        return new InvalidatePicking();
    }

    /**
     * Create an instance of {@link InvalidatePickingResponse }
     * 
     */
    public InvalidatePickingResponse createInvalidatePickingResponse() {
        return new InvalidatePickingResponse();
    }

    /**
     * Create an instance of {@link IsSessionActive }
     * 
     */
    public IsSessionActive createIsSessionActive() {
        return new IsSessionActive();
    }

    /**
     * Create an instance of {@link IsSessionActiveResponse }
     * 
     */
    public IsSessionActiveResponse createIsSessionActiveResponse() {
        return new IsSessionActiveResponse();
    }

    /**
     * Create an instance of {@link ListAllSites }
     * 
     */
    public ListAllSites createListAllSites() {
        return new ListAllSites();
    }

    /**
     * Create an instance of {@link ListAllSitesResponse }
     * 
     */
    public ListAllSitesResponse createListAllSitesResponse() {
        return new ListAllSitesResponse();
    }

    /**
     * Create an instance of {@link ListBlocks }
     * 
     */
    public ListBlocks createListBlocks() {
        return new ListBlocks();
    }

    /**
     * Create an instance of {@link ListBlocksResponse }
     * 
     */
    public ListBlocksResponse createListBlocksResponse() {
        return new ListBlocksResponse();
    }

    /**
     * Create an instance of {@link ListCommonObjects }
     * 
     */
    public ListCommonObjects createListCommonObjects() {
        return new ListCommonObjects();
    }

    /**
     * Create an instance of {@link ListCommonObjectsResponse }
     * 
     */
    public ListCommonObjectsResponse createListCommonObjectsResponse() {
        return new ListCommonObjectsResponse();
    }

    /**
     * Create an instance of {@link ListContractClients }
     * 
     */
    public ListContractClients createListContractClients() {
        return new ListContractClients();
    }

    /**
     * Create an instance of {@link ListContractClientsResponse }
     * 
     */
    public ListContractClientsResponse createListContractClientsResponse() {
        return new ListContractClientsResponse();
    }

    /**
     * Create an instance of {@link ListCountries }
     * 
     */
    public ListCountries createListCountries() {
        return new ListCountries();
    }

    /**
     * Create an instance of {@link ListCountriesEx }
     * 
     */
    public ListCountriesEx createListCountriesEx() {
        return new ListCountriesEx();
    }

    /**
     * Create an instance of {@link ListCountriesExResponse }
     * 
     */
    public ListCountriesExResponse createListCountriesExResponse() {
        return new ListCountriesExResponse();
    }

    /**
     * Create an instance of {@link ListCountriesResponse }
     * 
     */
    public ListCountriesResponse createListCountriesResponse() {
        return new ListCountriesResponse();
    }

    /**
     * Create an instance of {@link ListOffices }
     * 
     */
    public ListOffices createListOffices() {
        return new ListOffices();
    }

    /**
     * Create an instance of {@link ListOfficesEx }
     * 
     */
    public ListOfficesEx createListOfficesEx() {
        return new ListOfficesEx();
    }

    /**
     * Create an instance of {@link ListOfficesExResponse }
     * 
     */
    public ListOfficesExResponse createListOfficesExResponse() {
        return new ListOfficesExResponse();
    }

    /**
     * Create an instance of {@link ListOfficesResponse }
     * 
     */
    public ListOfficesResponse createListOfficesResponse() {
        return new ListOfficesResponse();
    }

    /**
     * Create an instance of {@link ListQuarterTypes }
     * 
     */
    public ListQuarterTypes createListQuarterTypes() {
        return new ListQuarterTypes();
    }

    /**
     * Create an instance of {@link ListQuarterTypesResponse }
     * 
     */
    public ListQuarterTypesResponse createListQuarterTypesResponse() {
        return new ListQuarterTypesResponse();
    }

    /**
     * Create an instance of {@link ListQuarters }
     * 
     */
    public ListQuarters createListQuarters() {
        return new ListQuarters();
    }

    /**
     * Create an instance of {@link ListQuartersResponse }
     * 
     */
    public ListQuartersResponse createListQuartersResponse() {
        return new ListQuartersResponse();
    }

    /**
     * Create an instance of {@link ListServices }
     * 
     */
    public ListServices createListServices() {
        return new ListServices();
    }

    /**
     * Create an instance of {@link ListServicesForSites }
     * 
     */
    public ListServicesForSites createListServicesForSites() {
        return new ListServicesForSites();
    }

    /**
     * Create an instance of {@link ListServicesForSitesResponse }
     * 
     */
    public ListServicesForSitesResponse createListServicesForSitesResponse() {
        return new ListServicesForSitesResponse();
    }

    /**
     * Create an instance of {@link ListServicesResponse }
     * 
     */
    public ListServicesResponse createListServicesResponse() {
        return new ListServicesResponse();
    }

    /**
     * Create an instance of {@link ListSites }
     * 
     */
    public ListSites createListSites() {
        return new ListSites();
    }

    /**
     * Create an instance of {@link ListSitesEx }
     * 
     */
    public ListSitesEx createListSitesEx() {
        return new ListSitesEx();
    }

    /**
     * Create an instance of {@link ListSitesExResponse }
     * 
     */
    public ListSitesExResponse createListSitesExResponse() {
        return new ListSitesExResponse();
    }

    /**
     * Create an instance of {@link ListSitesResponse }
     * 
     */
    public ListSitesResponse createListSitesResponse() {
        return new ListSitesResponse();
    }

    /**
     * Create an instance of {@link ListSpecialDeliveryRequirements }
     * 
     */
    public ListSpecialDeliveryRequirements createListSpecialDeliveryRequirements() {
        return new ListSpecialDeliveryRequirements();
    }

    /**
     * Create an instance of {@link ListSpecialDeliveryRequirementsResponse }
     * 
     */
    public ListSpecialDeliveryRequirementsResponse createListSpecialDeliveryRequirementsResponse() {
        return new ListSpecialDeliveryRequirementsResponse();
    }

    /**
     * Create an instance of {@link ListStates }
     * 
     */
    public ListStates createListStates() {
        return new ListStates();
    }

    /**
     * Create an instance of {@link ListStatesResponse }
     * 
     */
    public ListStatesResponse createListStatesResponse() {
        return new ListStatesResponse();
    }

    /**
     * Create an instance of {@link ListStreetTypes }
     * 
     */
    public ListStreetTypes createListStreetTypes() {
        return new ListStreetTypes();
    }

    /**
     * Create an instance of {@link ListStreetTypesResponse }
     * 
     */
    public ListStreetTypesResponse createListStreetTypesResponse() {
        return new ListStreetTypesResponse();
    }

    /**
     * Create an instance of {@link ListStreets }
     * 
     */
    public ListStreets createListStreets() {
        return new ListStreets();
    }

    /**
     * Create an instance of {@link ListStreetsResponse }
     * 
     */
    public ListStreetsResponse createListStreetsResponse() {
        return new ListStreetsResponse();
    }

    /**
     * Create an instance of {@link Login }
     * 
     */
    public Login createLogin() {
        return new Login();
    }

    /**
     * Create an instance of {@link LoginResponse }
     * 
     */
    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link MakeAddressString }
     * 
     */
    public MakeAddressString createMakeAddressString() {
        return new MakeAddressString();
    }

    /**
     * Create an instance of {@link MakeAddressStringResponse }
     * 
     */
    public MakeAddressStringResponse createMakeAddressStringResponse() {
        return new MakeAddressStringResponse();
    }

    /**
     * Create an instance of {@link MapForeignBarcode }
     * 
     */
    public MapForeignBarcode createMapForeignBarcode() {
        return new MapForeignBarcode();
    }

    /**
     * Create an instance of {@link MapForeignBarcodeResponse }
     * 
     */
    public MapForeignBarcodeResponse createMapForeignBarcodeResponse() {
        return new MapForeignBarcodeResponse();
    }

    /**
     * Create an instance of {@link SearchClients }
     * 
     */
    public SearchClients createSearchClients() {
        return new SearchClients();
    }

    /**
     * Create an instance of {@link SearchClientsResponse }
     * 
     */
    public SearchClientsResponse createSearchClientsResponse() {
        return new SearchClientsResponse();
    }

    /**
     * Create an instance of {@link SearchPickingsByRefNumber }
     * 
     */
    public SearchPickingsByRefNumber createSearchPickingsByRefNumber() {
        return new SearchPickingsByRefNumber();
    }

    /**
     * Create an instance of {@link SearchPickingsByRefNumberResponse }
     * 
     */
    public SearchPickingsByRefNumberResponse createSearchPickingsByRefNumberResponse() {
        return new SearchPickingsByRefNumberResponse();
    }

    /**
     * Create an instance of {@link SearchSecondaryPickings }
     * 
     */
    public SearchSecondaryPickings createSearchSecondaryPickings() {
        return new SearchSecondaryPickings();
    }

    /**
     * Create an instance of {@link SearchSecondaryPickingsResponse }
     * 
     */
    public SearchSecondaryPickingsResponse createSearchSecondaryPickingsResponse() {
        return new SearchSecondaryPickingsResponse();
    }

    /**
     * Create an instance of {@link SerializeAddress }
     * 
     */
    public SerializeAddress createSerializeAddress() {
        return new SerializeAddress();
    }

    /**
     * Create an instance of {@link SerializeAddressResponse }
     * 
     */
    public SerializeAddressResponse createSerializeAddressResponse() {
        return new SerializeAddressResponse();
    }

    /**
     * Create an instance of {@link TrackParcel }
     * 
     */
    public TrackParcel createTrackParcel() {
        return new TrackParcel();
    }

    /**
     * Create an instance of {@link TrackParcelMultiple }
     * 
     */
    public TrackParcelMultiple createTrackParcelMultiple() {
        return new TrackParcelMultiple();
    }

    /**
     * Create an instance of {@link TrackParcelMultipleResponse }
     * 
     */
    public TrackParcelMultipleResponse createTrackParcelMultipleResponse() {
        return new TrackParcelMultipleResponse();
    }

    /**
     * Create an instance of {@link TrackParcelResponse }
     * 
     */
    public TrackParcelResponse createTrackParcelResponse() {
        return new TrackParcelResponse();
    }

    /**
     * Create an instance of {@link TrackPicking }
     * 
     */
    public TrackPicking createTrackPicking() {
        return new TrackPicking();
    }

    /**
     * Create an instance of {@link TrackPickingEx }
     * 
     */
    public TrackPickingEx createTrackPickingEx() {
        return new TrackPickingEx();
    }

    /**
     * Create an instance of {@link TrackPickingExResponse }
     * 
     */
    public TrackPickingExResponse createTrackPickingExResponse() {
        return new TrackPickingExResponse();
    }

    /**
     * Create an instance of {@link TrackPickingResponse }
     * 
     */
    public TrackPickingResponse createTrackPickingResponse() {
        return new TrackPickingResponse();
    }

    /**
     * Create an instance of {@link UpdateBillOfLading }
     * 
     */
    public UpdateBillOfLading createUpdateBillOfLading() {
        return new UpdateBillOfLading();
    }

    /**
     * Create an instance of {@link UpdateBillOfLadingResponse }
     * 
     */
    public UpdateBillOfLadingResponse createUpdateBillOfLadingResponse() {
        return new UpdateBillOfLadingResponse();
    }

    /**
     * Create an instance of {@link ValidateAddress }
     * 
     */
    public ValidateAddress createValidateAddress() {
        return new ValidateAddress();
    }

    /**
     * Create an instance of {@link ValidateAddressResponse }
     * 
     */
    public ValidateAddressResponse createValidateAddressResponse() {
        return new ValidateAddressResponse();
    }

    /**
     * Create an instance of {@link ValidatePostCode }
     * 
     */
    public ValidatePostCode createValidatePostCode() {
        return new ValidatePostCode();
    }

    /**
     * Create an instance of {@link ValidatePostCodeResponse }
     * 
     */
    public ValidatePostCodeResponse createValidatePostCodeResponse() {
        return new ValidatePostCodeResponse();
    }

    /**
     * Create an instance of {@link ResultOffice }
     * 
     */
    public ResultOffice createResultOffice() {
        // From here on the types get a bean factory but no JAXBElement factory. They carry no
        // global element declaration here and appear only as content nested inside the request and
        // response elements.
        return new ResultOffice();
    }

    /**
     * Create an instance of {@link ValueAddress }
     * 
     */
    public ValueAddress createValueAddress() {
        return new ValueAddress();
    }

    /**
     * Create an instance of {@link ParamPDF }
     * 
     */
    public ParamPDF createParamPDF() {
        return new ParamPDF();
    }

    /**
     * Create an instance of {@link ParamBarcodeInfo }
     * 
     */
    public ParamBarcodeInfo createParamBarcodeInfo() {
        return new ParamBarcodeInfo();
    }

    /**
     * Create an instance of {@link ParamFilterCountry }
     * 
     */
    public ParamFilterCountry createParamFilterCountry() {
        return new ParamFilterCountry();
    }

    /**
     * Create an instance of {@link ResultCountry }
     * 
     */
    public ResultCountry createResultCountry() {
        return new ResultCountry();
    }

    /**
     * Create an instance of {@link ResultState }
     * 
     */
    public ResultState createResultState() {
        return new ResultState();
    }

    /**
     * Create an instance of {@link ParamParcel }
     * 
     */
    public ParamParcel createParamParcel() {
        return new ParamParcel();
    }

    /**
     * Create an instance of {@link Size }
     * 
     */
    public Size createSize() {
        // Size is one of the nested value types. Nothing here binds it to an element name of its
        // own.
        return new Size();
    }

    /**
     * Create an instance of {@link ResultTrackPickingEx }
     * 
     */
    public ResultTrackPickingEx createResultTrackPickingEx() {
        return new ResultTrackPickingEx();
    }

    /**
     * Create an instance of {@link ResultPickingExtendedInfo }
     * 
     */
    public ResultPickingExtendedInfo createResultPickingExtendedInfo() {
        return new ResultPickingExtendedInfo();
    }

    /**
     * Create an instance of {@link ResultAmounts }
     * 
     */
    public ResultAmounts createResultAmounts() {
        return new ResultAmounts();
    }

    /**
     * Create an instance of {@link ResultReturnAmounts }
     * 
     */
    public ResultReturnAmounts createResultReturnAmounts() {
        return new ResultReturnAmounts();
    }

    /**
     * Create an instance of {@link ReturnAmountDetails }
     * 
     */
    public ReturnAmountDetails createReturnAmountDetails() {
        return new ReturnAmountDetails();
    }

    /**
     * Create an instance of {@link CodPayment }
     * 
     */
    public CodPayment createCodPayment() {
        return new CodPayment();
    }

    /**
     * Create an instance of {@link ResultDeliveryInfo }
     * 
     */
    public ResultDeliveryInfo createResultDeliveryInfo() {
        return new ResultDeliveryInfo();
    }

    /**
     * Create an instance of {@link FixedDiscountCardId }
     * 
     */
    public FixedDiscountCardId createFixedDiscountCardId() {
        return new FixedDiscountCardId();
    }

    /**
     * Create an instance of {@link ResultOptionsBeforePayment }
     * 
     */
    public ResultOptionsBeforePayment createResultOptionsBeforePayment() {
        return new ResultOptionsBeforePayment();
    }

    /**
     * Create an instance of {@link ResultPackings }
     * 
     */
    public ResultPackings createResultPackings() {
        return new ResultPackings();
    }

    /**
     * Create an instance of {@link ResultParcelInfoEx }
     * 
     */
    public ResultParcelInfoEx createResultParcelInfoEx() {
        return new ResultParcelInfoEx();
    }

    /**
     * Create an instance of {@link ResultParcelInfo }
     * 
     */
    public ResultParcelInfo createResultParcelInfo() {
        return new ResultParcelInfo();
    }

    /**
     * Create an instance of {@link ResultClientInfo }
     * 
     */
    public ResultClientInfo createResultClientInfo() {
        return new ResultClientInfo();
    }

    /**
     * Create an instance of {@link ResultAddressInfo }
     * 
     */
    public ResultAddressInfo createResultAddressInfo() {
        return new ResultAddressInfo();
    }

    /**
     * Create an instance of {@link ResultPhoneNumber }
     * 
     */
    public ResultPhoneNumber createResultPhoneNumber() {
        return new ResultPhoneNumber();
    }

    /**
     * Create an instance of {@link ResultReturnServiceRequest }
     * 
     */
    public ResultReturnServiceRequest createResultReturnServiceRequest() {
        return new ResultReturnServiceRequest();
    }

    /**
     * Create an instance of {@link ResultReturnShipmentRequest }
     * 
     */
    public ResultReturnShipmentRequest createResultReturnShipmentRequest() {
        return new ResultReturnShipmentRequest();
    }

    /**
     * Create an instance of {@link ResultReturnVoucher }
     * 
     */
    public ResultReturnVoucher createResultReturnVoucher() {
        return new ResultReturnVoucher();
    }

    /**
     * Create an instance of {@link MoneyTransferPayment }
     * 
     */
    public MoneyTransferPayment createMoneyTransferPayment() {
        return new MoneyTransferPayment();
    }

    /**
     * Create an instance of {@link ResultTrackPicking }
     * 
     */
    public ResultTrackPicking createResultTrackPicking() {
        return new ResultTrackPicking();
    }

    /**
     * Create an instance of {@link ResultCourierService }
     * 
     */
    public ResultCourierService createResultCourierService() {
        return new ResultCourierService();
    }

    /**
     * Create an instance of {@link ResultSite }
     * 
     */
    public ResultSite createResultSite() {
        return new ResultSite();
    }

    /**
     * Create an instance of {@link ParamAddress }
     * 
     */
    public ParamAddress createParamAddress() {
        return new ParamAddress();
    }

    /**
     * Create an instance of {@link ResultClientData }
     * 
     */
    public ResultClientData createResultClientData() {
        return new ResultClientData();
    }

    /**
     * Create an instance of {@link ResultAddress }
     * 
     */
    public ResultAddress createResultAddress() {
        return new ResultAddress();
    }

    /**
     * Create an instance of {@link ResultOfficeEx }
     * 
     */
    public ResultOfficeEx createResultOfficeEx() {
        return new ResultOfficeEx();
    }

    /**
     * Create an instance of {@link ResultAddressEx }
     * 
     */
    public ResultAddressEx createResultAddressEx() {
        return new ResultAddressEx();
    }

    /**
     * Create an instance of {@link ResultWorkingTime }
     * 
     */
    public ResultWorkingTime createResultWorkingTime() {
        return new ResultWorkingTime();
    }

    /**
     * Create an instance of {@link ParamCalculation }
     * 
     */
    public ParamCalculation createParamCalculation() {
        return new ParamCalculation();
    }

    /**
     * Create an instance of {@link ParamOptionsBeforePayment }
     * 
     */
    public ParamOptionsBeforePayment createParamOptionsBeforePayment() {
        return new ParamOptionsBeforePayment();
    }

    /**
     * Create an instance of {@link ParamParcelInfo }
     * 
     */
    public ParamParcelInfo createParamParcelInfo() {
        return new ParamParcelInfo();
    }

    /**
     * Create an instance of {@link ResultCalculationMS }
     * 
     */
    public ResultCalculationMS createResultCalculationMS() {
        return new ResultCalculationMS();
    }

    /**
     * Create an instance of {@link ResultCalculation }
     * 
     */
    public ResultCalculation createResultCalculation() {
        return new ResultCalculation();
    }

    /**
     * Create an instance of {@link ResultLogin }
     * 
     */
    public ResultLogin createResultLogin() {
        return new ResultLogin();
    }

    /**
     * Create an instance of {@link ResultStreet }
     * 
     */
    public ResultStreet createResultStreet() {
        return new ResultStreet();
    }

    /**
     * Create an instance of {@link ParamPicking }
     * 
     */
    public ParamPicking createParamPicking() {
        return new ParamPicking();
    }

    /**
     * Create an instance of {@link ParamPackings }
     * 
     */
    public ParamPackings createParamPackings() {
        return new ParamPackings();
    }

    /**
     * Create an instance of {@link ParamClientData }
     * 
     */
    public ParamClientData createParamClientData() {
        return new ParamClientData();
    }

    /**
     * Create an instance of {@link ParamPhoneNumber }
     * 
     */
    public ParamPhoneNumber createParamPhoneNumber() {
        return new ParamPhoneNumber();
    }

    /**
     * Create an instance of {@link ParamReturnServiceRequest }
     * 
     */
    public ParamReturnServiceRequest createParamReturnServiceRequest() {
        return new ParamReturnServiceRequest();
    }

    /**
     * Create an instance of {@link ParamReturnShipmentRequest }
     * 
     */
    public ParamReturnShipmentRequest createParamReturnShipmentRequest() {
        return new ParamReturnShipmentRequest();
    }

    /**
     * Create an instance of {@link ParamReturnVoucher }
     * 
     */
    public ParamReturnVoucher createParamReturnVoucher() {
        return new ParamReturnVoucher();
    }

    /**
     * Create an instance of {@link ResultBOL }
     * 
     */
    public ResultBOL createResultBOL() {
        return new ResultBOL();
    }

    /**
     * Create an instance of {@link ResultQuarter }
     * 
     */
    public ResultQuarter createResultQuarter() {
        return new ResultQuarter();
    }

    /**
     * Create an instance of {@link ParamAddressSearch }
     * 
     */
    public ParamAddressSearch createParamAddressSearch() {
        return new ParamAddressSearch();
    }

    /**
     * Create an instance of {@link ResultAddressSearch }
     * 
     */
    public ResultAddressSearch createResultAddressSearch() {
        return new ResultAddressSearch();
    }

    /**
     * Create an instance of {@link ParamFilterSite }
     * 
     */
    public ParamFilterSite createParamFilterSite() {
        return new ParamFilterSite();
    }

    /**
     * Create an instance of {@link ResultSiteEx }
     * 
     */
    public ResultSiteEx createResultSiteEx() {
        return new ResultSiteEx();
    }

    /**
     * Create an instance of {@link ResultMinMaxReal }
     * 
     */
    public ResultMinMaxReal createResultMinMaxReal() {
        return new ResultMinMaxReal();
    }

    /**
     * Create an instance of {@link ResultSpecialDeliveryRequirement }
     * 
     */
    public ResultSpecialDeliveryRequirement createResultSpecialDeliveryRequirement() {
        return new ResultSpecialDeliveryRequirement();
    }

    /**
     * Create an instance of {@link ParamSearchSecondaryPickings }
     * 
     */
    public ParamSearchSecondaryPickings createParamSearchSecondaryPickings() {
        return new ParamSearchSecondaryPickings();
    }

    /**
     * Create an instance of {@link ResultPickingInfo }
     * 
     */
    public ResultPickingInfo createResultPickingInfo() {
        return new ResultPickingInfo();
    }

    /**
     * Create an instance of {@link ResultCommonObject }
     * 
     */
    public ResultCommonObject createResultCommonObject() {
        return new ResultCommonObject();
    }

    /**
     * Create an instance of {@link ResultRoutingLabelInfo }
     * 
     */
    public ResultRoutingLabelInfo createResultRoutingLabelInfo() {
        return new ResultRoutingLabelInfo();
    }

    /**
     * Create an instance of {@link ResultAddressString }
     * 
     */
    public ResultAddressString createResultAddressString() {
        return new ResultAddressString();
    }

    /**
     * Create an instance of {@link ResultCourierServiceExt }
     * 
     */
    public ResultCourierServiceExt createResultCourierServiceExt() {
        return new ResultCourierServiceExt();
    }

    /**
     * Create an instance of {@link ParamOrder }
     * 
     */
    public ParamOrder createParamOrder() {
        return new ParamOrder();
    }

    /**
     * Create an instance of {@link ResultOrderPickingInfo }
     * 
     */
    public ResultOrderPickingInfo createResultOrderPickingInfo() {
        return new ResultOrderPickingInfo();
    }

    /**
     * Create an instance of {@link ParamClientSearch }
     * 
     */
    public ParamClientSearch createParamClientSearch() {
        return new ParamClientSearch();
    }

    /**
     * Create an instance of {@link ResultCreatePDFEx }
     * 
     */
    public ResultCreatePDFEx createResultCreatePDFEx() {
        return new ResultCreatePDFEx();
    }

    /**
     * Create an instance of {@link ParamSearchByRefNum }
     * 
     */
    public ParamSearchByRefNum createParamSearchByRefNum() {
        // This is the last plain bean factory. The JAXBElement factories that follow are the only
        // place where element names are tied to types.
        return new ParamSearchByRefNum();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AccountLockedException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "AccountLockedException")
    public JAXBElement<AccountLockedException> createAccountLockedException(AccountLockedException value) {
        // A null scope marks this as a global element declaration, so it can serve as a document
        // or message root. It shares its name with the no-argument createAccountLockedException
        // above and differs only by its parameter. Java overloading keeps the two apart: the
        // no-argument form builds the bean, and this form wraps a given bean under its element
        // name.
        return new JAXBElement<>(_AccountLockedException_QNAME, AccountLockedException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvalidSessionException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "InvalidSessionException")
    public JAXBElement<InvalidSessionException> createInvalidSessionException(InvalidSessionException value) {
        // The element QName, the declared type and the annotation name must agree. JAXB resolves
        // the root element of an incoming InvalidSessionException fault through this declaration.
        return new JAXBElement<>(_InvalidSessionException_QNAME, InvalidSessionException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvalidUsernameOrPasswordException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "InvalidUsernameOrPasswordException")
    public JAXBElement<InvalidUsernameOrPasswordException> createInvalidUsernameOrPasswordException(InvalidUsernameOrPasswordException value) {
        // The value is wrapped as given. A null value produces an element whose value is null
        // rather than an exception.
        return new JAXBElement<>(_InvalidUsernameOrPasswordException_QNAME, InvalidUsernameOrPasswordException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link NoUserPermissionsException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "NoUserPermissionsException")
    public JAXBElement<NoUserPermissionsException> createNoUserPermissionsException(NoUserPermissionsException value) {
        // Like the other exception elements, this one is declared with an upper-case local name.
        // Other operation elements start lower-case, so the casing here has to stay as it is to
        // match the wire name.
        return new JAXBElement<>(_NoUserPermissionsException_QNAME, NoUserPermissionsException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PickingValidationException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "PickingValidationException")
    public JAXBElement<PickingValidationException> createPickingValidationException(PickingValidationException value) {
        // The local name "PickingValidationException" must match the fault element name exactly.
        // Renaming the Java class alone does not change the element name, because that name comes
        // from the QName constant and the annotation.
        return new JAXBElement<>(_PickingValidationException_QNAME, PickingValidationException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AddParcel }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "addParcel")
    public JAXBElement<AddParcel> createAddParcel(AddParcel value) {
        // Each operation has a request element, for example addParcel, and a paired response
        // element, for example addParcelResponse. Both are global and both live in the service
        // namespace.
        return new JAXBElement<>(_AddParcel_QNAME, AddParcel.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AddParcelResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "addParcelResponse")
    public JAXBElement<AddParcelResponse> createAddParcelResponse(AddParcelResponse value) {
        // Response wrappers are built the same way as requests. Only the QName and the declared
        // class differ, so the pairing between the constant and the class is the whole contract of
        // this method.
        return new JAXBElement<>(_AddParcelResponse_QNAME, AddParcelResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AddressSearch }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "addressSearch")
    public JAXBElement<AddressSearch> createAddressSearch(AddressSearch value) {
        return new JAXBElement<>(_AddressSearch_QNAME, AddressSearch.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AddressSearchResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "addressSearchResponse")
    public JAXBElement<AddressSearchResponse> createAddressSearchResponse(AddressSearchResponse value) {
        return new JAXBElement<>(_AddressSearchResponse_QNAME, AddressSearchResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Calculate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "calculate")
    public JAXBElement<Calculate> createCalculate(Calculate value) {
        return new JAXBElement<>(_Calculate_QNAME, Calculate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalculateMultipleServices }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "calculateMultipleServices")
    public JAXBElement<CalculateMultipleServices> createCalculateMultipleServices(CalculateMultipleServices value) {
        return new JAXBElement<>(_CalculateMultipleServices_QNAME, CalculateMultipleServices.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalculateMultipleServicesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "calculateMultipleServicesResponse")
    public JAXBElement<CalculateMultipleServicesResponse> createCalculateMultipleServicesResponse(CalculateMultipleServicesResponse value) {
        return new JAXBElement<>(_CalculateMultipleServicesResponse_QNAME, CalculateMultipleServicesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalculatePicking }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "calculatePicking")
    public JAXBElement<CalculatePicking> createCalculatePicking(CalculatePicking value) {
        return new JAXBElement<>(_CalculatePicking_QNAME, CalculatePicking.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalculatePickingResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "calculatePickingResponse")
    public JAXBElement<CalculatePickingResponse> createCalculatePickingResponse(CalculatePickingResponse value) {
        return new JAXBElement<>(_CalculatePickingResponse_QNAME, CalculatePickingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalculateResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "calculateResponse")
    public JAXBElement<CalculateResponse> createCalculateResponse(CalculateResponse value) {
        return new JAXBElement<>(_CalculateResponse_QNAME, CalculateResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConvertToWin1251 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "convertToWin1251")
    public JAXBElement<ConvertToWin1251> createConvertToWin1251(ConvertToWin1251 value) {
        // convertToWin1251 is used only as a local element name here. It maps to the
        // ConvertToWin1251 bean the same way as any other request.
        return new JAXBElement<>(_ConvertToWin1251_QNAME, ConvertToWin1251.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConvertToWin1251Response }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "convertToWin1251Response")
    public JAXBElement<ConvertToWin1251Response> createConvertToWin1251Response(ConvertToWin1251Response value) {
        return new JAXBElement<>(_ConvertToWin1251Response_QNAME, ConvertToWin1251Response.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBillOfLading }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createBillOfLading")
    public JAXBElement<CreateBillOfLading> createCreateBillOfLading(CreateBillOfLading value) {
        return new JAXBElement<>(_CreateBillOfLading_QNAME, CreateBillOfLading.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBillOfLadingPDF }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createBillOfLadingPDF")
    public JAXBElement<CreateBillOfLadingPDF> createCreateBillOfLadingPDF(CreateBillOfLadingPDF value) {
        // The createBillOfLadingPDF request pairs with createBillOfLadingPDFResponse, whose
        // "return" child is declared as a scoped byte[] element.
        return new JAXBElement<>(_CreateBillOfLadingPDF_QNAME, CreateBillOfLadingPDF.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBillOfLadingPDFResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createBillOfLadingPDFResponse")
    public JAXBElement<CreateBillOfLadingPDFResponse> createCreateBillOfLadingPDFResponse(CreateBillOfLadingPDFResponse value) {
        return new JAXBElement<>(_CreateBillOfLadingPDFResponse_QNAME, CreateBillOfLadingPDFResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBillOfLadingResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createBillOfLadingResponse")
    public JAXBElement<CreateBillOfLadingResponse> createCreateBillOfLadingResponse(CreateBillOfLadingResponse value) {
        return new JAXBElement<>(_CreateBillOfLadingResponse_QNAME, CreateBillOfLadingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateCustomTravelLabelPDFType1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createCustomTravelLabelPDFType1")
    public JAXBElement<CreateCustomTravelLabelPDFType1> createCreateCustomTravelLabelPDFType1(CreateCustomTravelLabelPDFType1 value) {
        // The CreateCustomTravelLabelPDFType1Response carries a scoped byte[] "return" child
        // declared near the end of this class.
        return new JAXBElement<>(_CreateCustomTravelLabelPDFType1_QNAME, CreateCustomTravelLabelPDFType1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateCustomTravelLabelPDFType1Response }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createCustomTravelLabelPDFType1Response")
    public JAXBElement<CreateCustomTravelLabelPDFType1Response> createCreateCustomTravelLabelPDFType1Response(CreateCustomTravelLabelPDFType1Response value) {
        return new JAXBElement<>(_CreateCustomTravelLabelPDFType1Response_QNAME, CreateCustomTravelLabelPDFType1Response.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateOrder }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createOrder")
    public JAXBElement<CreateOrder> createCreateOrder(CreateOrder value) {
        return new JAXBElement<>(_CreateOrder_QNAME, CreateOrder.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateOrderResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createOrderResponse")
    public JAXBElement<CreateOrderResponse> createCreateOrderResponse(CreateOrderResponse value) {
        return new JAXBElement<>(_CreateOrderResponse_QNAME, CreateOrderResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreatePDF }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createPDF")
    public JAXBElement<CreatePDF> createCreatePDF(CreatePDF value) {
        return new JAXBElement<>(_CreatePDF_QNAME, CreatePDF.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreatePDFEx }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createPDFEx")
    public JAXBElement<CreatePDFEx> createCreatePDFEx(CreatePDFEx value) {
        // createPDFEx has its own element and response. Unlike createPDFResponse, no scoped
        // "return" declaration exists for createPDFExResponse here.
        return new JAXBElement<>(_CreatePDFEx_QNAME, CreatePDFEx.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreatePDFExResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createPDFExResponse")
    public JAXBElement<CreatePDFExResponse> createCreatePDFExResponse(CreatePDFExResponse value) {
        return new JAXBElement<>(_CreatePDFExResponse_QNAME, CreatePDFExResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreatePDFResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "createPDFResponse")
    public JAXBElement<CreatePDFResponse> createCreatePDFResponse(CreatePDFResponse value) {
        // The CreatePDFResponse element itself is global. Its inner "return" child is declared
        // separately, with a scope, by createCreatePDFResponseReturn.
        return new JAXBElement<>(_CreatePDFResponse_QNAME, CreatePDFResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeserializeAddress }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "deserializeAddress")
    public JAXBElement<DeserializeAddress> createDeserializeAddress(DeserializeAddress value) {
        return new JAXBElement<>(_DeserializeAddress_QNAME, DeserializeAddress.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeserializeAddressResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "deserializeAddressResponse")
    public JAXBElement<DeserializeAddressResponse> createDeserializeAddressResponse(DeserializeAddressResponse value) {
        // The Deserialize and Serialize address elements are distinct pairs. Each is bound by its
        // own QName constant.
        return new JAXBElement<>(_DeserializeAddressResponse_QNAME, DeserializeAddressResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FinalizeBillOfLadingCreation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "finalizeBillOfLadingCreation")
    public JAXBElement<FinalizeBillOfLadingCreation> createFinalizeBillOfLadingCreation(FinalizeBillOfLadingCreation value) {
        return new JAXBElement<>(_FinalizeBillOfLadingCreation_QNAME, FinalizeBillOfLadingCreation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FinalizeBillOfLadingCreationResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "finalizeBillOfLadingCreationResponse")
    public JAXBElement<FinalizeBillOfLadingCreationResponse> createFinalizeBillOfLadingCreationResponse(FinalizeBillOfLadingCreationResponse value) {
        return new JAXBElement<>(_FinalizeBillOfLadingCreationResponse_QNAME, FinalizeBillOfLadingCreationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAdditionalUserParams }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getAdditionalUserParams")
    public JAXBElement<GetAdditionalUserParams> createGetAdditionalUserParams(GetAdditionalUserParams value) {
        return new JAXBElement<>(_GetAdditionalUserParams_QNAME, GetAdditionalUserParams.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAdditionalUserParamsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getAdditionalUserParamsResponse")
    public JAXBElement<GetAdditionalUserParamsResponse> createGetAdditionalUserParamsResponse(GetAdditionalUserParamsResponse value) {
        return new JAXBElement<>(_GetAdditionalUserParamsResponse_QNAME, GetAdditionalUserParamsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAddressNomenclature }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getAddressNomenclature")
    public JAXBElement<GetAddressNomenclature> createGetAddressNomenclature(GetAddressNomenclature value) {
        return new JAXBElement<>(_GetAddressNomenclature_QNAME, GetAddressNomenclature.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAddressNomenclatureResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getAddressNomenclatureResponse")
    public JAXBElement<GetAddressNomenclatureResponse> createGetAddressNomenclatureResponse(GetAddressNomenclatureResponse value) {
        return new JAXBElement<>(_GetAddressNomenclatureResponse_QNAME, GetAddressNomenclatureResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAllowedDaysForTaking }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getAllowedDaysForTaking")
    public JAXBElement<GetAllowedDaysForTaking> createGetAllowedDaysForTaking(GetAllowedDaysForTaking value) {
        return new JAXBElement<>(_GetAllowedDaysForTaking_QNAME, GetAllowedDaysForTaking.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAllowedDaysForTakingResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getAllowedDaysForTakingResponse")
    public JAXBElement<GetAllowedDaysForTakingResponse> createGetAllowedDaysForTakingResponse(GetAllowedDaysForTakingResponse value) {
        return new JAXBElement<>(_GetAllowedDaysForTakingResponse_QNAME, GetAllowedDaysForTakingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetClientById }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getClientById")
    public JAXBElement<GetClientById> createGetClientById(GetClientById value) {
        return new JAXBElement<>(_GetClientById_QNAME, GetClientById.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetClientByIdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getClientByIdResponse")
    public JAXBElement<GetClientByIdResponse> createGetClientByIdResponse(GetClientByIdResponse value) {
        return new JAXBElement<>(_GetClientByIdResponse_QNAME, GetClientByIdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetMicroregionId }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getMicroregionId")
    public JAXBElement<GetMicroregionId> createGetMicroregionId(GetMicroregionId value) {
        return new JAXBElement<>(_GetMicroregionId_QNAME, GetMicroregionId.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetMicroregionIdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getMicroregionIdResponse")
    public JAXBElement<GetMicroregionIdResponse> createGetMicroregionIdResponse(GetMicroregionIdResponse value) {
        return new JAXBElement<>(_GetMicroregionIdResponse_QNAME, GetMicroregionIdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPickingDeliveryInfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getPickingDeliveryInfo")
    public JAXBElement<GetPickingDeliveryInfo> createGetPickingDeliveryInfo(GetPickingDeliveryInfo value) {
        return new JAXBElement<>(_GetPickingDeliveryInfo_QNAME, GetPickingDeliveryInfo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPickingDeliveryInfoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getPickingDeliveryInfoResponse")
    public JAXBElement<GetPickingDeliveryInfoResponse> createGetPickingDeliveryInfoResponse(GetPickingDeliveryInfoResponse value) {
        return new JAXBElement<>(_GetPickingDeliveryInfoResponse_QNAME, GetPickingDeliveryInfoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPickingExtendedInfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getPickingExtendedInfo")
    public JAXBElement<GetPickingExtendedInfo> createGetPickingExtendedInfo(GetPickingExtendedInfo value) {
        return new JAXBElement<>(_GetPickingExtendedInfo_QNAME, GetPickingExtendedInfo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPickingExtendedInfoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getPickingExtendedInfoResponse")
    public JAXBElement<GetPickingExtendedInfoResponse> createGetPickingExtendedInfoResponse(GetPickingExtendedInfoResponse value) {
        return new JAXBElement<>(_GetPickingExtendedInfoResponse_QNAME, GetPickingExtendedInfoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPickingParcels }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getPickingParcels")
    public JAXBElement<GetPickingParcels> createGetPickingParcels(GetPickingParcels value) {
        return new JAXBElement<>(_GetPickingParcels_QNAME, GetPickingParcels.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPickingParcelsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getPickingParcelsResponse")
    public JAXBElement<GetPickingParcelsResponse> createGetPickingParcelsResponse(GetPickingParcelsResponse value) {
        return new JAXBElement<>(_GetPickingParcelsResponse_QNAME, GetPickingParcelsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetRoutingLabelInfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getRoutingLabelInfo")
    public JAXBElement<GetRoutingLabelInfo> createGetRoutingLabelInfo(GetRoutingLabelInfo value) {
        return new JAXBElement<>(_GetRoutingLabelInfo_QNAME, GetRoutingLabelInfo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetRoutingLabelInfoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getRoutingLabelInfoResponse")
    public JAXBElement<GetRoutingLabelInfoResponse> createGetRoutingLabelInfoResponse(GetRoutingLabelInfoResponse value) {
        return new JAXBElement<>(_GetRoutingLabelInfoResponse_QNAME, GetRoutingLabelInfoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSiteById }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getSiteById")
    public JAXBElement<GetSiteById> createGetSiteById(GetSiteById value) {
        return new JAXBElement<>(_GetSiteById_QNAME, GetSiteById.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSiteByIdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getSiteByIdResponse")
    public JAXBElement<GetSiteByIdResponse> createGetSiteByIdResponse(GetSiteByIdResponse value) {
        return new JAXBElement<>(_GetSiteByIdResponse_QNAME, GetSiteByIdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSitesByAddrNomenType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getSitesByAddrNomenType")
    public JAXBElement<GetSitesByAddrNomenType> createGetSitesByAddrNomenType(GetSitesByAddrNomenType value) {
        return new JAXBElement<>(_GetSitesByAddrNomenType_QNAME, GetSitesByAddrNomenType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSitesByAddrNomenTypeResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getSitesByAddrNomenTypeResponse")
    public JAXBElement<GetSitesByAddrNomenTypeResponse> createGetSitesByAddrNomenTypeResponse(GetSitesByAddrNomenTypeResponse value) {
        return new JAXBElement<>(_GetSitesByAddrNomenTypeResponse_QNAME, GetSitesByAddrNomenTypeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetStateById }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getStateById")
    public JAXBElement<GetStateById> createGetStateById(GetStateById value) {
        return new JAXBElement<>(_GetStateById_QNAME, GetStateById.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetStateByIdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getStateByIdResponse")
    public JAXBElement<GetStateByIdResponse> createGetStateByIdResponse(GetStateByIdResponse value) {
        return new JAXBElement<>(_GetStateByIdResponse_QNAME, GetStateByIdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetWeightInterval }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getWeightInterval")
    public JAXBElement<GetWeightInterval> createGetWeightInterval(GetWeightInterval value) {
        return new JAXBElement<>(_GetWeightInterval_QNAME, GetWeightInterval.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetWeightIntervalResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "getWeightIntervalResponse")
    public JAXBElement<GetWeightIntervalResponse> createGetWeightIntervalResponse(GetWeightIntervalResponse value) {
        return new JAXBElement<>(_GetWeightIntervalResponse_QNAME, GetWeightIntervalResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvalidatePicking }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "invalidatePicking")
    public JAXBElement<InvalidatePicking> createInvalidatePicking(InvalidatePicking value) {
        return new JAXBElement<>(_InvalidatePicking_QNAME, InvalidatePicking.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvalidatePickingResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "invalidatePickingResponse")
    public JAXBElement<InvalidatePickingResponse> createInvalidatePickingResponse(InvalidatePickingResponse value) {
        return new JAXBElement<>(_InvalidatePickingResponse_QNAME, InvalidatePickingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsSessionActive }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "isSessionActive")
    public JAXBElement<IsSessionActive> createIsSessionActive(IsSessionActive value) {
        // The isSessionActive request and isSessionActiveResponse follow the same pair rule as the
        // other operations.
        return new JAXBElement<>(_IsSessionActive_QNAME, IsSessionActive.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsSessionActiveResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "isSessionActiveResponse")
    public JAXBElement<IsSessionActiveResponse> createIsSessionActiveResponse(IsSessionActiveResponse value) {
        return new JAXBElement<>(_IsSessionActiveResponse_QNAME, IsSessionActiveResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListAllSites }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listAllSites")
    public JAXBElement<ListAllSites> createListAllSites(ListAllSites value) {
        return new JAXBElement<>(_ListAllSites_QNAME, ListAllSites.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListAllSitesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listAllSitesResponse")
    public JAXBElement<ListAllSitesResponse> createListAllSitesResponse(ListAllSitesResponse value) {
        return new JAXBElement<>(_ListAllSitesResponse_QNAME, ListAllSitesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListBlocks }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listBlocks")
    public JAXBElement<ListBlocks> createListBlocks(ListBlocks value) {
        return new JAXBElement<>(_ListBlocks_QNAME, ListBlocks.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListBlocksResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listBlocksResponse")
    public JAXBElement<ListBlocksResponse> createListBlocksResponse(ListBlocksResponse value) {
        return new JAXBElement<>(_ListBlocksResponse_QNAME, ListBlocksResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCommonObjects }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listCommonObjects")
    public JAXBElement<ListCommonObjects> createListCommonObjects(ListCommonObjects value) {
        return new JAXBElement<>(_ListCommonObjects_QNAME, ListCommonObjects.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCommonObjectsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listCommonObjectsResponse")
    public JAXBElement<ListCommonObjectsResponse> createListCommonObjectsResponse(ListCommonObjectsResponse value) {
        return new JAXBElement<>(_ListCommonObjectsResponse_QNAME, ListCommonObjectsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListContractClients }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listContractClients")
    public JAXBElement<ListContractClients> createListContractClients(ListContractClients value) {
        return new JAXBElement<>(_ListContractClients_QNAME, ListContractClients.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListContractClientsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listContractClientsResponse")
    public JAXBElement<ListContractClientsResponse> createListContractClientsResponse(ListContractClientsResponse value) {
        return new JAXBElement<>(_ListContractClientsResponse_QNAME, ListContractClientsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCountries }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listCountries")
    public JAXBElement<ListCountries> createListCountries(ListCountries value) {
        return new JAXBElement<>(_ListCountries_QNAME, ListCountries.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCountriesEx }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listCountriesEx")
    public JAXBElement<ListCountriesEx> createListCountriesEx(ListCountriesEx value) {
        // Variants with an "Ex" suffix are distinct elements with their own QNames and are not
        // aliases of the base operation. For example, listCountriesEx and listCountries each need
        // their own constant and declaration.
        return new JAXBElement<>(_ListCountriesEx_QNAME, ListCountriesEx.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCountriesExResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listCountriesExResponse")
    public JAXBElement<ListCountriesExResponse> createListCountriesExResponse(ListCountriesExResponse value) {
        return new JAXBElement<>(_ListCountriesExResponse_QNAME, ListCountriesExResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCountriesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listCountriesResponse")
    public JAXBElement<ListCountriesResponse> createListCountriesResponse(ListCountriesResponse value) {
        return new JAXBElement<>(_ListCountriesResponse_QNAME, ListCountriesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOffices }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listOffices")
    public JAXBElement<ListOffices> createListOffices(ListOffices value) {
        return new JAXBElement<>(_ListOffices_QNAME, ListOffices.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfficesEx }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listOfficesEx")
    public JAXBElement<ListOfficesEx> createListOfficesEx(ListOfficesEx value) {
        // listOfficesEx is a separate element from listOffices. Each maps to its own bean class.
        return new JAXBElement<>(_ListOfficesEx_QNAME, ListOfficesEx.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfficesExResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listOfficesExResponse")
    public JAXBElement<ListOfficesExResponse> createListOfficesExResponse(ListOfficesExResponse value) {
        return new JAXBElement<>(_ListOfficesExResponse_QNAME, ListOfficesExResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfficesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listOfficesResponse")
    public JAXBElement<ListOfficesResponse> createListOfficesResponse(ListOfficesResponse value) {
        return new JAXBElement<>(_ListOfficesResponse_QNAME, ListOfficesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListQuarterTypes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listQuarterTypes")
    public JAXBElement<ListQuarterTypes> createListQuarterTypes(ListQuarterTypes value) {
        return new JAXBElement<>(_ListQuarterTypes_QNAME, ListQuarterTypes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListQuarterTypesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listQuarterTypesResponse")
    public JAXBElement<ListQuarterTypesResponse> createListQuarterTypesResponse(ListQuarterTypesResponse value) {
        return new JAXBElement<>(_ListQuarterTypesResponse_QNAME, ListQuarterTypesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListQuarters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listQuarters")
    public JAXBElement<ListQuarters> createListQuarters(ListQuarters value) {
        return new JAXBElement<>(_ListQuarters_QNAME, ListQuarters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListQuartersResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listQuartersResponse")
    public JAXBElement<ListQuartersResponse> createListQuartersResponse(ListQuartersResponse value) {
        return new JAXBElement<>(_ListQuartersResponse_QNAME, ListQuartersResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListServices }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listServices")
    public JAXBElement<ListServices> createListServices(ListServices value) {
        return new JAXBElement<>(_ListServices_QNAME, ListServices.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListServicesForSites }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listServicesForSites")
    public JAXBElement<ListServicesForSites> createListServicesForSites(ListServicesForSites value) {
        return new JAXBElement<>(_ListServicesForSites_QNAME, ListServicesForSites.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListServicesForSitesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listServicesForSitesResponse")
    public JAXBElement<ListServicesForSitesResponse> createListServicesForSitesResponse(ListServicesForSitesResponse value) {
        return new JAXBElement<>(_ListServicesForSitesResponse_QNAME, ListServicesForSitesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListServicesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listServicesResponse")
    public JAXBElement<ListServicesResponse> createListServicesResponse(ListServicesResponse value) {
        return new JAXBElement<>(_ListServicesResponse_QNAME, ListServicesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListSites }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listSites")
    public JAXBElement<ListSites> createListSites(ListSites value) {
        return new JAXBElement<>(_ListSites_QNAME, ListSites.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListSitesEx }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listSitesEx")
    public JAXBElement<ListSitesEx> createListSitesEx(ListSitesEx value) {
        // listSitesEx and listSites are separate elements. Mixing up their constants would bind a
        // response to the wrong class.
        return new JAXBElement<>(_ListSitesEx_QNAME, ListSitesEx.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListSitesExResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listSitesExResponse")
    public JAXBElement<ListSitesExResponse> createListSitesExResponse(ListSitesExResponse value) {
        return new JAXBElement<>(_ListSitesExResponse_QNAME, ListSitesExResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListSitesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listSitesResponse")
    public JAXBElement<ListSitesResponse> createListSitesResponse(ListSitesResponse value) {
        return new JAXBElement<>(_ListSitesResponse_QNAME, ListSitesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListSpecialDeliveryRequirements }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listSpecialDeliveryRequirements")
    public JAXBElement<ListSpecialDeliveryRequirements> createListSpecialDeliveryRequirements(ListSpecialDeliveryRequirements value) {
        return new JAXBElement<>(_ListSpecialDeliveryRequirements_QNAME, ListSpecialDeliveryRequirements.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListSpecialDeliveryRequirementsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listSpecialDeliveryRequirementsResponse")
    public JAXBElement<ListSpecialDeliveryRequirementsResponse> createListSpecialDeliveryRequirementsResponse(ListSpecialDeliveryRequirementsResponse value) {
        return new JAXBElement<>(_ListSpecialDeliveryRequirementsResponse_QNAME, ListSpecialDeliveryRequirementsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListStates }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listStates")
    public JAXBElement<ListStates> createListStates(ListStates value) {
        return new JAXBElement<>(_ListStates_QNAME, ListStates.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListStatesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listStatesResponse")
    public JAXBElement<ListStatesResponse> createListStatesResponse(ListStatesResponse value) {
        return new JAXBElement<>(_ListStatesResponse_QNAME, ListStatesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListStreetTypes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listStreetTypes")
    public JAXBElement<ListStreetTypes> createListStreetTypes(ListStreetTypes value) {
        return new JAXBElement<>(_ListStreetTypes_QNAME, ListStreetTypes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListStreetTypesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listStreetTypesResponse")
    public JAXBElement<ListStreetTypesResponse> createListStreetTypesResponse(ListStreetTypesResponse value) {
        return new JAXBElement<>(_ListStreetTypesResponse_QNAME, ListStreetTypesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListStreets }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listStreets")
    public JAXBElement<ListStreets> createListStreets(ListStreets value) {
        return new JAXBElement<>(_ListStreets_QNAME, ListStreets.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListStreetsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "listStreetsResponse")
    public JAXBElement<ListStreetsResponse> createListStreetsResponse(ListStreetsResponse value) {
        return new JAXBElement<>(_ListStreetsResponse_QNAME, ListStreetsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Login }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "login")
    public JAXBElement<Login> createLogin(Login value) {
        // The login element wraps a Login bean. Its response, loginResponse, is declared
        // separately below, and the two QNames must not be swapped.
        return new JAXBElement<>(_Login_QNAME, Login.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LoginResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "loginResponse")
    public JAXBElement<LoginResponse> createLoginResponse(LoginResponse value) {
        return new JAXBElement<>(_LoginResponse_QNAME, LoginResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MakeAddressString }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "makeAddressString")
    public JAXBElement<MakeAddressString> createMakeAddressString(MakeAddressString value) {
        return new JAXBElement<>(_MakeAddressString_QNAME, MakeAddressString.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MakeAddressStringResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "makeAddressStringResponse")
    public JAXBElement<MakeAddressStringResponse> createMakeAddressStringResponse(MakeAddressStringResponse value) {
        return new JAXBElement<>(_MakeAddressStringResponse_QNAME, MakeAddressStringResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MapForeignBarcode }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "mapForeignBarcode")
    public JAXBElement<MapForeignBarcode> createMapForeignBarcode(MapForeignBarcode value) {
        return new JAXBElement<>(_MapForeignBarcode_QNAME, MapForeignBarcode.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MapForeignBarcodeResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "mapForeignBarcodeResponse")
    public JAXBElement<MapForeignBarcodeResponse> createMapForeignBarcodeResponse(MapForeignBarcodeResponse value) {
        return new JAXBElement<>(_MapForeignBarcodeResponse_QNAME, MapForeignBarcodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchClients }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "searchClients")
    public JAXBElement<SearchClients> createSearchClients(SearchClients value) {
        return new JAXBElement<>(_SearchClients_QNAME, SearchClients.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchClientsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "searchClientsResponse")
    public JAXBElement<SearchClientsResponse> createSearchClientsResponse(SearchClientsResponse value) {
        return new JAXBElement<>(_SearchClientsResponse_QNAME, SearchClientsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchPickingsByRefNumber }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "searchPickingsByRefNumber")
    public JAXBElement<SearchPickingsByRefNumber> createSearchPickingsByRefNumber(SearchPickingsByRefNumber value) {
        return new JAXBElement<>(_SearchPickingsByRefNumber_QNAME, SearchPickingsByRefNumber.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchPickingsByRefNumberResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "searchPickingsByRefNumberResponse")
    public JAXBElement<SearchPickingsByRefNumberResponse> createSearchPickingsByRefNumberResponse(SearchPickingsByRefNumberResponse value) {
        return new JAXBElement<>(_SearchPickingsByRefNumberResponse_QNAME, SearchPickingsByRefNumberResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecondaryPickings }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "searchSecondaryPickings")
    public JAXBElement<SearchSecondaryPickings> createSearchSecondaryPickings(SearchSecondaryPickings value) {
        return new JAXBElement<>(_SearchSecondaryPickings_QNAME, SearchSecondaryPickings.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecondaryPickingsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "searchSecondaryPickingsResponse")
    public JAXBElement<SearchSecondaryPickingsResponse> createSearchSecondaryPickingsResponse(SearchSecondaryPickingsResponse value) {
        return new JAXBElement<>(_SearchSecondaryPickingsResponse_QNAME, SearchSecondaryPickingsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SerializeAddress }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "serializeAddress")
    public JAXBElement<SerializeAddress> createSerializeAddress(SerializeAddress value) {
        return new JAXBElement<>(_SerializeAddress_QNAME, SerializeAddress.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SerializeAddressResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "serializeAddressResponse")
    public JAXBElement<SerializeAddressResponse> createSerializeAddressResponse(SerializeAddressResponse value) {
        return new JAXBElement<>(_SerializeAddressResponse_QNAME, SerializeAddressResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackParcel }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackParcel")
    public JAXBElement<TrackParcel> createTrackParcel(TrackParcel value) {
        return new JAXBElement<>(_TrackParcel_QNAME, TrackParcel.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackParcelMultiple }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackParcelMultiple")
    public JAXBElement<TrackParcelMultiple> createTrackParcelMultiple(TrackParcelMultiple value) {
        // trackParcelMultiple and trackParcel are separate operations with separate element names
        // and separate bean classes.
        return new JAXBElement<>(_TrackParcelMultiple_QNAME, TrackParcelMultiple.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackParcelMultipleResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackParcelMultipleResponse")
    public JAXBElement<TrackParcelMultipleResponse> createTrackParcelMultipleResponse(TrackParcelMultipleResponse value) {
        return new JAXBElement<>(_TrackParcelMultipleResponse_QNAME, TrackParcelMultipleResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackParcelResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackParcelResponse")
    public JAXBElement<TrackParcelResponse> createTrackParcelResponse(TrackParcelResponse value) {
        return new JAXBElement<>(_TrackParcelResponse_QNAME, TrackParcelResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackPicking }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackPicking")
    public JAXBElement<TrackPicking> createTrackPicking(TrackPicking value) {
        return new JAXBElement<>(_TrackPicking_QNAME, TrackPicking.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackPickingEx }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackPickingEx")
    public JAXBElement<TrackPickingEx> createTrackPickingEx(TrackPickingEx value) {
        // trackPickingEx is declared separately from trackPicking and must keep its own QName.
        return new JAXBElement<>(_TrackPickingEx_QNAME, TrackPickingEx.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackPickingExResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackPickingExResponse")
    public JAXBElement<TrackPickingExResponse> createTrackPickingExResponse(TrackPickingExResponse value) {
        return new JAXBElement<>(_TrackPickingExResponse_QNAME, TrackPickingExResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrackPickingResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "trackPickingResponse")
    public JAXBElement<TrackPickingResponse> createTrackPickingResponse(TrackPickingResponse value) {
        return new JAXBElement<>(_TrackPickingResponse_QNAME, TrackPickingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateBillOfLading }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "updateBillOfLading")
    public JAXBElement<UpdateBillOfLading> createUpdateBillOfLading(UpdateBillOfLading value) {
        return new JAXBElement<>(_UpdateBillOfLading_QNAME, UpdateBillOfLading.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateBillOfLadingResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "updateBillOfLadingResponse")
    public JAXBElement<UpdateBillOfLadingResponse> createUpdateBillOfLadingResponse(UpdateBillOfLadingResponse value) {
        return new JAXBElement<>(_UpdateBillOfLadingResponse_QNAME, UpdateBillOfLadingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidateAddress }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "validateAddress")
    public JAXBElement<ValidateAddress> createValidateAddress(ValidateAddress value) {
        return new JAXBElement<>(_ValidateAddress_QNAME, ValidateAddress.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidateAddressResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "validateAddressResponse")
    public JAXBElement<ValidateAddressResponse> createValidateAddressResponse(ValidateAddressResponse value) {
        return new JAXBElement<>(_ValidateAddressResponse_QNAME, ValidateAddressResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidatePostCode }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "validatePostCode")
    public JAXBElement<ValidatePostCode> createValidatePostCode(ValidatePostCode value) {
        return new JAXBElement<>(_ValidatePostCode_QNAME, ValidatePostCode.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidatePostCodeResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ver01.eps.speedy.sirma.com/", name = "validatePostCodeResponse")
    public JAXBElement<ValidatePostCodeResponse> createValidatePostCodeResponse(ValidatePostCodeResponse value) {
        // This is the last global element declaration in the service namespace. The scoped
        // "return" declarations that follow use the empty namespace instead.
        return new JAXBElement<>(_ValidatePostCodeResponse_QNAME, ValidatePostCodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = CreatePDFResponse.class)
    public JAXBElement<byte[]> createCreatePDFResponseReturn(byte[] value) {
        // The third argument sets the scope. The unqualified "return" element maps to byte[] only
        // when it appears inside a CreatePDFResponse. The scope in the annotation and the scope
        // passed here must name the same class, or the declaration and the built element disagree.
        return new JAXBElement<>(_CreatePDFResponseReturn_QNAME, byte[].class, CreatePDFResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = CreateCustomTravelLabelPDFType1Response.class)
    public JAXBElement<byte[]> createCreateCustomTravelLabelPDFType1ResponseReturn(byte[] value) {
        // This reuses the same "return" QName as the CreatePDFResponse variant and is told apart
        // only by its CreateCustomTravelLabelPDFType1Response scope. Two declarations with the
        // same name and the same scope would clash when the context is built, so each new byte[]
        // "return" response needs its own scope class.
        return new JAXBElement<>(_CreatePDFResponseReturn_QNAME, byte[].class, CreateCustomTravelLabelPDFType1Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = CreateBillOfLadingPDFResponse.class)
    public JAXBElement<byte[]> createCreateBillOfLadingPDFResponseReturn(byte[] value) {
        // This is the third scoped use of the shared "return" QName, here bound to
        // CreateBillOfLadingPDFResponse. The value is passed through as the given array, and a
        // null array yields an element whose value is null.
        return new JAXBElement<>(_CreatePDFResponseReturn_QNAME, byte[].class, CreateBillOfLadingPDFResponse.class, value);
    }

}
