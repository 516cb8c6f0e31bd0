/*
 * Runs a command-line smoke pass over every operation of a SOAP port: main picks a WSDL location,
 * builds the service object with a fixed qualified service name, gets one port proxy and then
 * calls each operation in turn. Each call sits in its own braced block with its own locals, passes
 * an empty session id and empty, zero, false or null arguments, and prints the result or the
 * declared fault it gets back. Control flows straight down the blocks with no shared state besides
 * the port. Only the declared fault types are caught, so any other exception leaves main early and
 * skips the remaining calls and the final exit.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Being final with only a private constructor, the class is never instantiated or subclassed, so
 * its sole use is the static main entry point below.
 */
public final class EPSProvider_EPSProviderPort_Client {
    /**
     * Qualified name of the service element looked up in the WSDL: the namespace and local part
     * together must match the service declared in whatever WSDL the chosen URL points to,
     * including a file or URL given on the command line.
     */
    private static final QName SERVICE_NAME = new QName("http://ver01.eps.speedy.sirma.com/", "EPSProviderService");

    /**
     * Private so that nothing can construct the class; main needs no instance because it keeps all
     * of its state in locals.
     */
    private EPSProvider_EPSProviderPort_Client() {
    }

    /**
     * Takes an optional first argument naming a WSDL file or URL; any extra arguments are ignored.
     * Declaring throws Exception lets unchecked and undeclared failures from the web-service calls
     * propagate out, ending the run at that point with a stack trace instead of reaching the exit
     * call at the end.
     */
    public static void main(String args[]) throws Exception {
        // Starts from the service class's default WSDL location, which is kept whenever no usable
        // argument is given or the argument cannot be turned into a URL.
        URL wsdlURL = EPSProviderService.WSDL_LOCATION;
        // An absent or empty first argument skips the override, so running with no arguments uses
        // the default location. The null check runs before the equals call, and putting the
        // literal first in equals keeps that comparison from throwing on null.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            // Wrapping the argument in File first lets a plain local path be used without a
            // protocol prefix; the File object only tests existence and is never opened here.
            File wsdlFile = new File(args[0]);
            try {
                // The file test comes before URL parsing, so an argument that names an existing
                // file wins even if it could also be read as a URL. For example, an existing
                // relative path such as eps.wsdl becomes a file URL resolved against the working
                // directory.
                if (wsdlFile.exists()) {
                    // Converting through toURI gives a properly formed file URL (absolute path,
                    // escaped characters) rather than building the string by hand.
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // An argument that is not an existing file is taken as a URL string, so it
                    // needs a known protocol such as http or file; text without one makes the
                    // constructor throw MalformedURLException.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // A malformed argument is only reported on standard error; wsdlURL keeps the
                // default it was given first, so the run goes on against the default WSDL instead
                // of stopping.
                e.printStackTrace();
            }
        }
      
        // Builds the service object from the chosen WSDL location and the fixed service name; this
        // is where the WSDL is read, so an unreachable location or unknown service name surfaces
        // here, before any operation is called.
        EPSProviderService ss = new EPSProviderService(wsdlURL, SERVICE_NAME);
        // A single port proxy serves every call below, one after another on the same thread; each
        // block uses only this proxy and its own locals, so the blocks can be reordered or removed
        // one by one without affecting the others.
        EPSProvider port = ss.getEPSProviderPort();  
        
        {
        System.out.println("Invoking listSpecialDeliveryRequirements...");
        // Every session-based call is handed an empty string as its session id; none of them
        // reuses the result of the login call further down, so each call runs without a session
        // obtained in this run.
        String _listSpecialDeliveryRequirements_sessionId = "";
        try {
            // The list result is printed through string concatenation, which uses the list's
            // toString and thus each element's toString; a null result prints as the word null.
            List<ResultSpecialDeliveryRequirement> _listSpecialDeliveryRequirements__return = port.listSpecialDeliveryRequirements(_listSpecialDeliveryRequirements_sessionId);
            System.out.println("listSpecialDeliveryRequirements.result=" + _listSpecialDeliveryRequirements__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getSitesByAddrNomenType...");
        String _getSitesByAddrNomenType_sessionId = "";
        // A null value object is passed as the second argument; the proxy is left to map it onto
        // the request, so whether the call is accepted depends on the service, and any fault other
        // than the declared one ends main.
        AddrNomen _getSitesByAddrNomenType_addrNomen = null;
        try {
            List<ResultSite> _getSitesByAddrNomenType__return = port.getSitesByAddrNomenType(_getSitesByAddrNomenType_sessionId, _getSitesByAddrNomenType_addrNomen);
            System.out.println("getSitesByAddrNomenType.result=" + _getSitesByAddrNomenType__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking finalizeBillOfLadingCreation...");
        String _finalizeBillOfLadingCreation_sessionId = "";
        // Numeric identifiers of primitive type cannot be null, so zero is the value sent here;
        // compare the boxed Long parameters further down, which can be left null.
        long _finalizeBillOfLadingCreation_billOfLading = 0;
        try {
            ResultBOL _finalizeBillOfLadingCreation__return = port.finalizeBillOfLadingCreation(_finalizeBillOfLadingCreation_sessionId, _finalizeBillOfLadingCreation_billOfLading);
            System.out.println("finalizeBillOfLadingCreation.result=" + _finalizeBillOfLadingCreation__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getWeightInterval...");
        // This call has fourteen parameters, the longest list here. Its primitive parameters get 0
        // and false, its boxed Long parameters and the date are null, and its post-code strings
        // are empty.
        String _getWeightInterval_sessionId = "";
        long _getWeightInterval_serviceTypeId = 0;
        // Boxed Long parameters, unlike the primitive long ones, let null be passed, which JAX-WS
        // can map to an absent or nil element instead of the number 0.
        Long _getWeightInterval_senderSiteId = null;
        Long _getWeightInterval_receiverSiteId = null;
        // XMLGregorianCalendar is the JAXB type for XML date values; null is passed, so no date
        // value is supplied with this request.
        XMLGregorianCalendar _getWeightInterval_date = null;
        boolean _getWeightInterval_documents = false;
        Long _getWeightInterval_senderCountryId = null;
        String _getWeightInterval_senderPostCode = "";
        Long _getWeightInterval_receiverCountryId = null;
        String _getWeightInterval_receiverPostCode = "";
        Long _getWeightInterval_senderId = null;
        Long _getWeightInterval_receiverId = null;
        Long _getWeightInterval_senderOfficeId = null;
        Long _getWeightInterval_receiverOfficeId = null;
        try {
            // Arguments must be in exactly the port method's parameter order; several neighbouring
            // parameters share a type (the Long ids, the post-code strings), so swapping two of
            // them would still compile but send the wrong values.
            ResultMinMaxReal _getWeightInterval__return = port.getWeightInterval(_getWeightInterval_sessionId, _getWeightInterval_serviceTypeId, _getWeightInterval_senderSiteId, _getWeightInterval_receiverSiteId, _getWeightInterval_date, _getWeightInterval_documents, _getWeightInterval_senderCountryId, _getWeightInterval_senderPostCode, _getWeightInterval_receiverCountryId, _getWeightInterval_receiverPostCode, _getWeightInterval_senderId, _getWeightInterval_receiverId, _getWeightInterval_senderOfficeId, _getWeightInterval_receiverOfficeId);
            System.out.println("getWeightInterval.result=" + _getWeightInterval__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createCustomTravelLabelPDFType1...");
        String _createCustomTravelLabelPDFType1_sessionId = "";
        long _createCustomTravelLabelPDFType1_parcelId = 0;
        try {
            // The result is a byte array, so any PDF data it carries stays in memory and is not
            // written to disk anywhere in this method.
            byte[] _createCustomTravelLabelPDFType1__return = port.createCustomTravelLabelPDFType1(_createCustomTravelLabelPDFType1_sessionId, _createCustomTravelLabelPDFType1_parcelId);
            // Concatenating a byte array uses Object.toString, so the line shows the array's type
            // and identity hash rather than its contents or length.
            System.out.println("createCustomTravelLabelPDFType1.result=" + _createCustomTravelLabelPDFType1__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listSitesEx...");
        String _listSitesEx_sessionId = "";
        // Both the filter and the language objects are null, so this request carries no filter
        // criteria and no language choice of its own.
        ParamFilterSite _listSitesEx_filter = null;
        ParamLanguage _listSitesEx_language = null;
        try {
            List<ResultSiteEx> _listSitesEx__return = port.listSitesEx(_listSitesEx_sessionId, _listSitesEx_filter, _listSitesEx_language);
            System.out.println("listSitesEx.result=" + _listSitesEx__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listQuarterTypes...");
        String _listQuarterTypes_sessionId = "";
        ParamLanguage _listQuarterTypes_language = null;
        try {
            List<String> _listQuarterTypes__return = port.listQuarterTypes(_listQuarterTypes_sessionId, _listQuarterTypes_language);
            System.out.println("listQuarterTypes.result=" + _listQuarterTypes__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getPickingParcels...");
        String _getPickingParcels_sessionId = "";
        long _getPickingParcels_billOfLading = 0;
        try {
            // The bill-of-lading number is a primitive long here, whereas several tracking calls
            // below take it as a String; the port's signatures decide which form each operation
            // expects.
            List<ResultParcelInfo> _getPickingParcels__return = port.getPickingParcels(_getPickingParcels_sessionId, _getPickingParcels_billOfLading);
            System.out.println("getPickingParcels.result=" + _getPickingParcels__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking mapForeignBarcode...");
        String _mapForeignBarcode_sessionId = "";
        long _mapForeignBarcode_parcelId = 0;
        String _mapForeignBarcode_foreignParcelNumber = "";
        try {
            // This operation returns nothing, so unlike most blocks there is no result line; a
            // successful call shows only the preceding Invoking line.
            port.mapForeignBarcode(_mapForeignBarcode_sessionId, _mapForeignBarcode_parcelId, _mapForeignBarcode_foreignParcelNumber);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listContractClients...");
        String _listContractClients_sessionId = "";
        try {
            List<ResultClientData> _listContractClients__return = port.listContractClients(_listContractClients_sessionId);
            System.out.println("listContractClients.result=" + _listContractClients__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking searchSecondaryPickings...");
        String _searchSecondaryPickings_sessionId = "";
        // A null search-parameter object is sent, so this block never exercises any particular
        // search criteria; filling one in means building that object before the call.
        ParamSearchSecondaryPickings _searchSecondaryPickings_paramSearchSecondaryPickings = null;
        try {
            List<ResultPickingInfo> _searchSecondaryPickings__return = port.searchSecondaryPickings(_searchSecondaryPickings_sessionId, _searchSecondaryPickings_paramSearchSecondaryPickings);
            System.out.println("searchSecondaryPickings.result=" + _searchSecondaryPickings__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking serializeAddress...");
        String _serializeAddress_sessionId = "";
        ParamAddress _serializeAddress_address = null;
        try {
            // Address text comes back as a plain String and is printed as is; see the later block
            // that passes a String address the other way.
            String _serializeAddress__return = port.serializeAddress(_serializeAddress_sessionId, _serializeAddress_address);
            System.out.println("serializeAddress.result=" + _serializeAddress__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listAllSites...");
        String _listAllSites_sessionId = "";
        ParamLanguage _listAllSites_language = null;
        Long _listAllSites_countryId = null;
        try {
            List<ResultSite> _listAllSites__return = port.listAllSites(_listAllSites_sessionId, _listAllSites_language, _listAllSites_countryId);
            System.out.println("listAllSites.result=" + _listAllSites__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking trackParcelMultiple...");
        String _trackParcelMultiple_sessionId = "";
        // The barcode list is null rather than an empty list; JAX-WS normally sends no repeated
        // elements for either, but a maintainer adding barcodes needs a mutable list here.
        List<String> _trackParcelMultiple_barcodes = null;
        ParamLanguage _trackParcelMultiple_language = null;
        // Boolean is boxed so it can stay null and let the request omit the flag, unlike the
        // primitive boolean parameters elsewhere that always send true or false.
        Boolean _trackParcelMultiple_returnOnlyLastOperation = null;
        try {
            List<ResultTrackPickingEx> _trackParcelMultiple__return = port.trackParcelMultiple(_trackParcelMultiple_sessionId, _trackParcelMultiple_barcodes, _trackParcelMultiple_language, _trackParcelMultiple_returnOnlyLastOperation);
            System.out.println("trackParcelMultiple.result=" + _trackParcelMultiple__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking addressSearch...");
        String _addressSearch_sessionId = "";
        ParamAddressSearch _addressSearch_address = null;
        try {
            List<ResultAddressSearch> _addressSearch__return = port.addressSearch(_addressSearch_sessionId, _addressSearch_address);
            System.out.println("addressSearch.result=" + _addressSearch__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getSiteById...");
        String _getSiteById_sessionId = "";
        // The site id is boxed for this lookup, so it is sent as null rather than 0.
        Long _getSiteById_siteId = null;
        try {
            ResultSite _getSiteById__return = port.getSiteById(_getSiteById_sessionId, _getSiteById_siteId);
            System.out.println("getSiteById.result=" + _getSiteById__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listQuarters...");
        String _listQuarters_sessionId = "";
        String _listQuarters_name = "";
        long _listQuarters_siteId = 0;
        ParamLanguage _listQuarters_language = null;
        try {
            List<ResultQuarter> _listQuarters__return = port.listQuarters(_listQuarters_sessionId, _listQuarters_name, _listQuarters_siteId, _listQuarters_language);
            System.out.println("listQuarters.result=" + _listQuarters__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createBillOfLading...");
        String _createBillOfLading_sessionId = "";
        ParamPicking _createBillOfLading_picking = null;
        ParamLanguage _createBillOfLading_language = null;
        try {
            // This block and the next few share the pattern of taking a whole request object,
            // passed here as null, and catching both declared faults.
            ResultBOL _createBillOfLading__return = port.createBillOfLading(_createBillOfLading_sessionId, _createBillOfLading_picking, _createBillOfLading_language);
            System.out.println("createBillOfLading.result=" + _createBillOfLading__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking calculatePicking...");
        String _calculatePicking_sessionId = "";
        ParamPicking _calculatePicking_picking = null;
        try {
            ResultCalculation _calculatePicking__return = port.calculatePicking(_calculatePicking_sessionId, _calculatePicking_picking);
            System.out.println("calculatePicking.result=" + _calculatePicking__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking deserializeAddress...");
        String _deserializeAddress_sessionId = "";
        String _deserializeAddress_address = "";
        // Taking the address as a String and returning a ParamAddress mirrors the serializeAddress
        // call above; the two blocks feed nothing to each other, since each passes its own empty
        // or null input.
        try {
            ParamAddress _deserializeAddress__return = port.deserializeAddress(_deserializeAddress_sessionId, _deserializeAddress_address);
            System.out.println("deserializeAddress.result=" + _deserializeAddress__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listStreets...");
        String _listStreets_sessionId = "";
        String _listStreets_name = "";
        long _listStreets_siteId = 0;
        ParamLanguage _listStreets_language = null;
        try {
            List<ResultStreet> _listStreets__return = port.listStreets(_listStreets_sessionId, _listStreets_name, _listStreets_siteId, _listStreets_language);
            System.out.println("listStreets.result=" + _listStreets__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking searchClients...");
        String _searchClients_sessionId = "";
        ParamClientSearch _searchClients_clientQuery = null;
        try {
            List<ResultClientData> _searchClients__return = port.searchClients(_searchClients_sessionId, _searchClients_clientQuery);
            System.out.println("searchClients.result=" + _searchClients__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createPDFEx...");
        String _createPDFEx_sessionId = "";
        ParamPDF _createPDFEx_params = null;
        try {
            ResultCreatePDFEx _createPDFEx__return = port.createPDFEx(_createPDFEx_sessionId, _createPDFEx_params);
            System.out.println("createPDFEx.result=" + _createPDFEx__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createOrder...");
        String _createOrder_sessionId = "";
        ParamOrder _createOrder_order = null;
        try {
            List<ResultOrderPickingInfo> _createOrder__return = port.createOrder(_createOrder_sessionId, _createOrder_order);
            System.out.println("createOrder.result=" + _createOrder__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listBlocks...");
        String _listBlocks_sessionId = "";
        String _listBlocks_name = "";
        long _listBlocks_siteId = 0;
        ParamLanguage _listBlocks_language = null;
        try {
            List<String> _listBlocks__return = port.listBlocks(_listBlocks_sessionId, _listBlocks_name, _listBlocks_siteId, _listBlocks_language);
            System.out.println("listBlocks.result=" + _listBlocks__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking searchPickingsByRefNumber...");
        String _searchPickingsByRefNumber_sessionId = "";
        ParamSearchByRefNum _searchPickingsByRefNumber_params = null;
        try {
            List<Long> _searchPickingsByRefNumber__return = port.searchPickingsByRefNumber(_searchPickingsByRefNumber_sessionId, _searchPickingsByRefNumber_params);
            System.out.println("searchPickingsByRefNumber.result=" + _searchPickingsByRefNumber__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getMicroregionId...");
        String _getMicroregionId_sessionId = "";
        // Two double coordinates are passed, both 0, and the result is a primitive long, so
        // success always prints a number and never null.
        double _getMicroregionId_coordX = 0;
        double _getMicroregionId_coordY = 0;
        try {
            long _getMicroregionId__return = port.getMicroregionId(_getMicroregionId_sessionId, _getMicroregionId_coordX, _getMicroregionId_coordY);
            System.out.println("getMicroregionId.result=" + _getMicroregionId__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listCountries...");
        String _listCountries_sessionId = "";
        String _listCountries_name = "";
        ParamLanguage _listCountries_language = null;
        try {
            List<ResultCountry> _listCountries__return = port.listCountries(_listCountries_sessionId, _listCountries_name, _listCountries_language);
            System.out.println("listCountries.result=" + _listCountries__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking trackPickingEx...");
        String _trackPickingEx_sessionId = "";
        String _trackPickingEx_billOfLading = "";
        ParamLanguage _trackPickingEx_language = null;
        Boolean _trackPickingEx_returnOnlyLastOperation = null;
        try {
            List<ResultTrackPickingEx> _trackPickingEx__return = port.trackPickingEx(_trackPickingEx_sessionId, _trackPickingEx_billOfLading, _trackPickingEx_language, _trackPickingEx_returnOnlyLastOperation);
            System.out.println("trackPickingEx.result=" + _trackPickingEx__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // No fault is declared for this operation, so the block has no try; any exception thrown
        // here is not caught and ends main, skipping every block after it.
        System.out.println("Invoking isSessionActive...");
        String _isSessionActive_sessionId = "";
        // With the primitive boolean set to false, the request always carries an explicit false
        // for the refresh flag rather than omitting it.
        boolean _isSessionActive_refreshSession = false;
        // The boolean result prints as true or false; the empty session id is passed exactly as in
        // the other blocks.
        boolean _isSessionActive__return = port.isSessionActive(_isSessionActive_sessionId, _isSessionActive_refreshSession);
        System.out.println("isSessionActive.result=" + _isSessionActive__return);

        }
        {
        System.out.println("Invoking validatePostCode...");
        String _validatePostCode_sessionId = "";
        long _validatePostCode_countryId = 0;
        long _validatePostCode_siteId = 0;
        String _validatePostCode_postCode = "";
        try {
            // Both ids are primitive longs, so this request always carries numeric 0 values
            // together with an empty post-code string.
            boolean _validatePostCode__return = port.validatePostCode(_validatePostCode_sessionId, _validatePostCode_countryId, _validatePostCode_siteId, _validatePostCode_postCode);
            System.out.println("validatePostCode.result=" + _validatePostCode__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking trackParcel...");
        String _trackParcel_sessionId = "";
        // The parcel id is a String for this tracking operation, unlike the long parcel ids used
        // by the label and barcode calls.
        String _trackParcel_parcelId = "";
        ParamLanguage _trackParcel_language = null;
        Boolean _trackParcel_returnOnlyLastOperation = null;
        try {
            List<ResultTrackPickingEx> _trackParcel__return = port.trackParcel(_trackParcel_sessionId, _trackParcel_parcelId, _trackParcel_language, _trackParcel_returnOnlyLastOperation);
            System.out.println("trackParcel.result=" + _trackParcel__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking invalidatePicking...");
        String _invalidatePicking_sessionId = "";
        long _invalidatePicking_billOfLading = 0;
        String _invalidatePicking_cancelComment = "";
        try {
            // Like mapForeignBarcode, this operation returns nothing, so a successful call prints
            // no result line and only a declared fault prints anything.
            port.invalidatePicking(_invalidatePicking_sessionId, _invalidatePicking_billOfLading, _invalidatePicking_cancelComment);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listCommonObjects...");
        String _listCommonObjects_sessionId = "";
        String _listCommonObjects_name = "";
        long _listCommonObjects_siteId = 0;
        ParamLanguage _listCommonObjects_language = null;
        try {
            List<ResultCommonObject> _listCommonObjects__return = port.listCommonObjects(_listCommonObjects_sessionId, _listCommonObjects_name, _listCommonObjects_siteId, _listCommonObjects_language);
            System.out.println("listCommonObjects.result=" + _listCommonObjects__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking updateBillOfLading...");
        String _updateBillOfLading_sessionId = "";
        ParamPicking _updateBillOfLading_picking = null;
        try {
            ResultBOL _updateBillOfLading__return = port.updateBillOfLading(_updateBillOfLading_sessionId, _updateBillOfLading_picking);
            System.out.println("updateBillOfLading.result=" + _updateBillOfLading__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getAdditionalUserParams...");
        String _getAdditionalUserParams_sessionId = "";
        XMLGregorianCalendar _getAdditionalUserParams_date = null;
        try {
            // The result is a list of Integer values, printed in list form such as [1, 2]; an
            // empty list prints as [].
            List<Integer> _getAdditionalUserParams__return = port.getAdditionalUserParams(_getAdditionalUserParams_sessionId, _getAdditionalUserParams_date);
            System.out.println("getAdditionalUserParams.result=" + _getAdditionalUserParams__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createBillOfLadingPDF...");
        String _createBillOfLadingPDF_sessionId = "";
        long _createBillOfLadingPDF_billOfLading = 0;
        // The flag is a primitive boolean, so the request always states false explicitly for it.
        boolean _createBillOfLadingPDF_includeAutoPrintJS = false;
        try {
            byte[] _createBillOfLadingPDF__return = port.createBillOfLadingPDF(_createBillOfLadingPDF_sessionId, _createBillOfLadingPDF_billOfLading, _createBillOfLadingPDF_includeAutoPrintJS);
            // As with the other byte-array results, this prints the array's identity and not the
            // document bytes.
            System.out.println("createBillOfLadingPDF.result=" + _createBillOfLadingPDF__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking calculate...");
        String _calculate_sessionId = "";
        ParamCalculation _calculate_calculation = null;
        try {
            // Takes a calculation request object, passed as null, and reports either declared
            // fault; compare calculatePicking above, which takes the picking object instead.
            ResultCalculation _calculate__return = port.calculate(_calculate_sessionId, _calculate_calculation);
            System.out.println("calculate.result=" + _calculate__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listServicesForSites...");
        String _listServicesForSites_sessionId = "";
        XMLGregorianCalendar _listServicesForSites_date = null;
        Long _listServicesForSites_senderSiteId = null;
        Long _listServicesForSites_receiverSiteId = null;
        Long _listServicesForSites_senderCountryId = null;
        String _listServicesForSites_senderPostCode = "";
        Long _listServicesForSites_receiverCountryId = null;
        String _listServicesForSites_receiverPostCode = "";
        ParamLanguage _listServicesForSites_language = null;
        Long _listServicesForSites_senderId = null;
        Long _listServicesForSites_receiverId = null;
        Long _listServicesForSites_senderOfficeId = null;
        Long _listServicesForSites_receiverOfficeId = null;
        try {
            // Thirteen arguments in the port's order: the session id, the date, the sender and
            // receiver site ids, the sender country id and post code, the receiver country id and
            // post code, the language, then the sender and receiver ids and office ids; the
            // repeated Long types mean the compiler will not catch a swap.
            List<ResultCourierServiceExt> _listServicesForSites__return = port.listServicesForSites(_listServicesForSites_sessionId, _listServicesForSites_date, _listServicesForSites_senderSiteId, _listServicesForSites_receiverSiteId, _listServicesForSites_senderCountryId, _listServicesForSites_senderPostCode, _listServicesForSites_receiverCountryId, _listServicesForSites_receiverPostCode, _listServicesForSites_language, _listServicesForSites_senderId, _listServicesForSites_receiverId, _listServicesForSites_senderOfficeId, _listServicesForSites_receiverOfficeId);
            System.out.println("listServicesForSites.result=" + _listServicesForSites__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking makeAddressString...");
        String _makeAddressString_sessionId = "";
        ParamAddress _makeAddressString_address = null;
        try {
            ResultAddressString _makeAddressString__return = port.makeAddressString(_makeAddressString_sessionId, _makeAddressString_address);
            System.out.println("makeAddressString.result=" + _makeAddressString__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getAddressNomenclature...");
        String _getAddressNomenclature_sessionId = "";
        // The nomenclature type is a primitive int sent as 0, while the boxed country id may be
        // null and so can be left out of the request.
        int _getAddressNomenclature_nomenType = 0;
        Long _getAddressNomenclature_countryId = null;
        try {
            // The nomenclature comes back as a single String and is printed whole, so a large
            // response appears as one long console line.
            String _getAddressNomenclature__return = port.getAddressNomenclature(_getAddressNomenclature_sessionId, _getAddressNomenclature_nomenType, _getAddressNomenclature_countryId);
            System.out.println("getAddressNomenclature.result=" + _getAddressNomenclature__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getRoutingLabelInfo...");
        String _getRoutingLabelInfo_sessionId = "";
        long _getRoutingLabelInfo_parcelId = 0;
        try {
            ResultRoutingLabelInfo _getRoutingLabelInfo__return = port.getRoutingLabelInfo(_getRoutingLabelInfo_sessionId, _getRoutingLabelInfo_parcelId);
            System.out.println("getRoutingLabelInfo.result=" + _getRoutingLabelInfo__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getAllowedDaysForTaking...");
        String _getAllowedDaysForTaking_sessionId = "";
        long _getAllowedDaysForTaking_serviceTypeId = 0;
        Long _getAllowedDaysForTaking_senderSiteId = null;
        Long _getAllowedDaysForTaking_senderOfficeId = null;
        XMLGregorianCalendar _getAllowedDaysForTaking_minDate = null;
        Long _getAllowedDaysForTaking_senderCountryId = null;
        String _getAllowedDaysForTaking_senderPostCode = "";
        Long _getAllowedDaysForTaking_senderId = null;
        try {
            // Eight arguments: the primitive service type id is 0, the boxed ids and minimum date
            // are null and the post code is empty. The result is a list of XMLGregorianCalendar
            // values, each printed through its own toString.
            List<XMLGregorianCalendar> _getAllowedDaysForTaking__return = port.getAllowedDaysForTaking(_getAllowedDaysForTaking_sessionId, _getAllowedDaysForTaking_serviceTypeId, _getAllowedDaysForTaking_senderSiteId, _getAllowedDaysForTaking_senderOfficeId, _getAllowedDaysForTaking_minDate, _getAllowedDaysForTaking_senderCountryId, _getAllowedDaysForTaking_senderPostCode, _getAllowedDaysForTaking_senderId);
            System.out.println("getAllowedDaysForTaking.result=" + _getAllowedDaysForTaking__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getPickingDeliveryInfo...");
        String _getPickingDeliveryInfo_sessionId = "";
        long _getPickingDeliveryInfo_billOfLading = 0;
        ParamLanguage _getPickingDeliveryInfo_language = null;
        try {
            ResultTrackPickingEx _getPickingDeliveryInfo__return = port.getPickingDeliveryInfo(_getPickingDeliveryInfo_sessionId, _getPickingDeliveryInfo_billOfLading, _getPickingDeliveryInfo_language);
            System.out.println("getPickingDeliveryInfo.result=" + _getPickingDeliveryInfo__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking addParcel...");
        String _addParcel_sessionId = "";
        ParamParcel _addParcel_parcel = null;
        try {
            // The returned id is a primitive long, so a successful call always prints a number;
            // the parcel request object itself is null.
            long _addParcel__return = port.addParcel(_addParcel_sessionId, _addParcel_parcel);
            System.out.println("addParcel.result=" + _addParcel__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listOffices...");
        String _listOffices_sessionId = "";
        String _listOffices_name = "";
        Long _listOffices_siteId = null;
        try {
            List<ResultOffice> _listOffices__return = port.listOffices(_listOffices_sessionId, _listOffices_name, _listOffices_siteId);
            System.out.println("listOffices.result=" + _listOffices__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking convertToWin1251...");
        String _convertToWin1251_sessionId = "";
        String _convertToWin1251_text = "";
        try {
            // The input text is empty, so the printed result shows only what the service returns
            // for empty text; both declared faults are handled as in the other address blocks.
            String _convertToWin1251__return = port.convertToWin1251(_convertToWin1251_sessionId, _convertToWin1251_text);
            System.out.println("convertToWin1251.result=" + _convertToWin1251__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listCountriesEx...");
        String _listCountriesEx_sessionId = "";
        ParamFilterCountry _listCountriesEx_filter = null;
        ParamLanguage _listCountriesEx_language = null;
        try {
            List<ResultCountry> _listCountriesEx__return = port.listCountriesEx(_listCountriesEx_sessionId, _listCountriesEx_filter, _listCountriesEx_language);
            System.out.println("listCountriesEx.result=" + _listCountriesEx__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listStates...");
        String _listStates_sessionId = "";
        long _listStates_countryId = 0;
        String _listStates_name = "";
        try {
            List<ResultState> _listStates__return = port.listStates(_listStates_sessionId, _listStates_countryId, _listStates_name);
            System.out.println("listStates.result=" + _listStates__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listStreetTypes...");
        String _listStreetTypes_sessionId = "";
        ParamLanguage _listStreetTypes_language = null;
        try {
            List<String> _listStreetTypes__return = port.listStreetTypes(_listStreetTypes_sessionId, _listStreetTypes_language);
            System.out.println("listStreetTypes.result=" + _listStreetTypes__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createPDF...");
        String _createPDF_sessionId = "";
        ParamPDF _createPDF_params = null;
        try {
            byte[] _createPDF__return = port.createPDF(_createPDF_sessionId, _createPDF_params);
            System.out.println("createPDF.result=" + _createPDF__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking calculateMultipleServices...");
        String _calculateMultipleServices_sessionId = "";
        ParamCalculation _calculateMultipleServices_calculation = null;
        // The service-type id list is null, so the request names no service types; the calculation
        // object is null as well.
        List<Long> _calculateMultipleServices_serviceTypeIds = null;
        try {
            List<ResultCalculationMS> _calculateMultipleServices__return = port.calculateMultipleServices(_calculateMultipleServices_sessionId, _calculateMultipleServices_calculation, _calculateMultipleServices_serviceTypeIds);
            // The result list is printed through each element's toString, so its readability
            // depends on that type's implementation.
            System.out.println("calculateMultipleServices.result=" + _calculateMultipleServices__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listOfficesEx...");
        String _listOfficesEx_sessionId = "";
        String _listOfficesEx_name = "";
        Long _listOfficesEx_siteId = null;
        ParamLanguage _listOfficesEx_language = null;
        Long _listOfficesEx_countryId = null;
        try {
            List<ResultOfficeEx> _listOfficesEx__return = port.listOfficesEx(_listOfficesEx_sessionId, _listOfficesEx_name, _listOfficesEx_siteId, _listOfficesEx_language, _listOfficesEx_countryId);
            System.out.println("listOfficesEx.result=" + _listOfficesEx__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The login block comes after many session-based calls, and its ResultLogin is printed but
        // not stored, so none of the blocks receive a session from it; reusing a session would
        // require passing its id into their sessionId locals.
        System.out.println("Invoking login...");
        // Empty username and password strings are sent; login is the only operation here that
        // takes credentials rather than a session id.
        String _login_username = "";
        String _login_password = "";
        try {
            ResultLogin _login__return = port.login(_login_username, _login_password);
            System.out.println("login.result=" + _login__return);

        } catch (InvalidUsernameOrPasswordException_Exception e) { 
            System.out.println("Expected exception: InvalidUsernameOrPasswordException has occurred.");
            System.out.println(e.toString());
        } catch (AccountLockedException_Exception e) { 
            System.out.println("Expected exception: AccountLockedException has occurred.");
            System.out.println(e.toString());
        } catch (NoUserPermissionsException_Exception e) { 
            System.out.println("Expected exception: NoUserPermissionsException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listServices...");
        String _listServices_sessionId = "";
        XMLGregorianCalendar _listServices_date = null;
        ParamLanguage _listServices_language = null;
        try {
            List<ResultCourierService> _listServices__return = port.listServices(_listServices_sessionId, _listServices_date, _listServices_language);
            System.out.println("listServices.result=" + _listServices__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listSites...");
        String _listSites_sessionId = "";
        // Site type and name are both empty strings rather than null, so the request carries empty
        // values for them, while the language object stays null.
        String _listSites_type = "";
        String _listSites_name = "";
        ParamLanguage _listSites_language = null;
        try {
            List<ResultSite> _listSites__return = port.listSites(_listSites_sessionId, _listSites_type, _listSites_name, _listSites_language);
            System.out.println("listSites.result=" + _listSites__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking trackPicking...");
        String _trackPicking_sessionId = "";
        String _trackPicking_billOfLading = "";
        try {
            // This older tracking call takes only the session id and a String bill-of-lading
            // number and returns ResultTrackPicking elements rather than the extended type used
            // above.
            List<ResultTrackPicking> _trackPicking__return = port.trackPicking(_trackPicking_sessionId, _trackPicking_billOfLading);
            System.out.println("trackPicking.result=" + _trackPicking__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getPickingExtendedInfo...");
        String _getPickingExtendedInfo_sessionId = "";
        // The bill-of-lading number is sent as a primitive 0 since it cannot be null.
        long _getPickingExtendedInfo_billOfLading = 0;
        try {
            ResultPickingExtendedInfo _getPickingExtendedInfo__return = port.getPickingExtendedInfo(_getPickingExtendedInfo_sessionId, _getPickingExtendedInfo_billOfLading);
            System.out.println("getPickingExtendedInfo.result=" + _getPickingExtendedInfo__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getClientById...");
        String _getClientById_sessionId = "";
        // The client id is primitive, so 0 is sent; the list and search calls above return the
        // same ResultClientData type.
        long _getClientById_clientId = 0;
        try {
            ResultClientData _getClientById__return = port.getClientById(_getClientById_sessionId, _getClientById_clientId);
            System.out.println("getClientById.result=" + _getClientById__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking validateAddress...");
        String _validateAddress_sessionId = "";
        ParamAddress _validateAddress_address = null;
        // The validation mode is a boxed Integer left null so the request can omit it; the address
        // itself is null as well.
        Integer _validateAddress_validationMode = null;
        try {
            // The boolean result prints as true or false; either declared fault is printed instead
            // and control goes on to the final block.
            boolean _validateAddress__return = port.validateAddress(_validateAddress_sessionId, _validateAddress_address, _validateAddress_validationMode);
            System.out.println("validateAddress.result=" + _validateAddress__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        } catch (PickingValidationException_Exception e) { 
            System.out.println("Expected exception: PickingValidationException has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getStateById...");
        String _getStateById_sessionId = "";
        // The state id is a String here, unlike the numeric country and site ids used by most
        // other lookups.
        String _getStateById_stateId = "";
        try {
            ResultState _getStateById__return = port.getStateById(_getStateById_sessionId, _getStateById_stateId);
            System.out.println("getStateById.result=" + _getStateById__return);

        } catch (InvalidSessionException_Exception e) { 
            System.out.println("Expected exception: InvalidSessionException has occurred.");
            System.out.println(e.toString());
        }
        }

        // Ends the JVM with status 0 once every block has run, even if threads started by the
        // web-service runtime are still alive. It is reached only when no uncaught exception left
        // main earlier; in that case the exception ends the run instead.
        System.exit(0);
    }

}
