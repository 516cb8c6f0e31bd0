/*
 * Adapts Speedy's SOAP EPS service to the platform's ExternalDeliveryService contract: city,
 * street, office and postcode suggestions, price calculation, bill of lading creation and parcel
 * tracking. createPort must run first, since it builds the epsProvider port that every other
 * method calls. Each Speedy operation first gets a session id from getActiveSessionId, which
 * reuses the static cached id while Speedy reports it active and logs in again otherwise. Results
 * are mapped into DeliveryResponseDto or ShippingResponseDto. An invalid session becomes a
 * ShippingException, and most requests ask for Bulgarian-language data for the country id held in
 * SPEEDY_BULGARIA_COUNTRY_ID.
 */
package io.nemesis.platform.module.delivery.speedy.core.service.impl;

import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.core.service.ExternalDeliveryService;
import io.nemesis.platform.module.delivery.api.facade.dto.DeliveryResponseDto;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;
import io.nemesis.platform.module.delivery.api.facade.dto.ShippingResponseDto;
import io.nemesis.platform.module.delivery.speedy.config.NemesisSpeedyProperties;
import io.nemesis.platform.module.delivery.speedy.core.domain.pricecalculation.labelservice.SpeedyLabel;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.AccountLockedException_Exception;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.EPSProvider;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.EPSProviderService;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.InvalidSessionException_Exception;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.InvalidUsernameOrPasswordException_Exception;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.NoUserPermissionsException_Exception;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamFilterSite;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamLanguage;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamPicking;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.PickingValidationException_Exception;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultBOL;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultCalculation;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultLogin;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultOffice;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultOfficeEx;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultParcelInfo;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultSiteEx;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultStreet;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ResultTrackPickingEx;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;

import com.oracle.webservices.api.databinding.DatabindingFactory;
import com.oracle.webservices.api.databinding.WSDLResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.thymeleaf.util.StringUtils;

/**
 * Spring service bean for the "speedy" delivery provider. All Speedy calls go through one SOAP
 * port and one cached session id, which is held in a static field that every instance shares.
 */
@SuppressWarnings("Duplicates")
public class SpeedyExternalDeliveryServiceImpl implements ExternalDeliveryService {

    public static final String NAME = "speedyExternalDeliveryService";
    /**
     * Value returned by getProviderName to identify this provider.
     */
    public static final String PROVIDER_NAME = "speedy";

    /**
     * Built from getClass(), so a subclass logs under its own class name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private static final int CARRIER_PICKUP_OP_CODE = 39;

    @Autowired
    private NemesisSpeedyProperties nemesisSpeedyProperties;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    /**
     * Null until createPort has run; one port is shared by all calls of this instance.
     */
    private EPSProvider epsProvider;

    /**
     * Label type passed to extractUrlOfLabelPdfFromSpeedy when a delivery is requested.
     */
    private static final int SPEEDY_BOL_TYPE = 10;

    /**
     * Static, so every instance and thread reuses one Speedy session; null until the first
     * successful login.
     */
    private static String lastSessionId;

    /**
     * Country filter for site searches and office listings.
     */
    private static final long SPEEDY_BULGARIA_COUNTRY_ID = 100l;


    /**
     * Creates the port once, for the configured service address. JAX-WS wants a WSDL document for
     * a port, and none ships: the port's own description is written from {@link EPSProvider} into
     * a temporary file.
     */
    @PostConstruct
    public void createPort() throws IOException {
        // The temp file must stay readable until EPSProviderService has parsed it below;
        // deleteOnExit only removes it when the JVM exits.
        File wsdl = File.createTempFile("eps", ".wsdl");
        wsdl.deleteOnExit();
        // Generates a WSDL for the EPSProvider interface with its schema inlined, so the single
        // file fully describes the port.
        DatabindingFactory.newInstance().createBuilder(EPSProvider.class, null)
                .serviceName(EPSProviderService.SERVICE)
                .portName(EPSProviderService.EPSProviderPort)
                .createWSDLGenerator()
                .inlineSchema(true)
                .generate(new WSDLResolver() {
                    @Override
                    public Result getWSDL(String name) {
                        // Every concrete WSDL output is written into the one temp file.
                        return new StreamResult(wsdl);
                    }

                    @Override
                    public Result getAbstractWSDL(Holder<String> name) {
                        return null;
                    }

                    @Override
                    public Result getSchemaOutput(String namespace, Holder<String> name) {
                        return null;
                    }
                });
        // The port is built from the generated file, then its endpoint address is replaced with
        // the configured service address, so calls go there rather than to any address the
        // generated WSDL holds.
        epsProvider = new EPSProviderService(wsdl.toURI().toURL()).getEPSProviderPort();
        ((BindingProvider) epsProvider).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, nemesisSpeedyProperties.getServiceAddress());
    }


    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public Set<DeliveryResponseDto> getOfficeSuggestions(String input, String cityId) throws ShippingException {
        // An empty or null input lists every office of the city through listOffices; otherwise
        // listOfficesEx filters by the input. In both paths cityId must parse as a long.
        if (StringUtils.isEmpty(input)) {
            return getAllOfficesForCity(cityId)
                    .stream()
                    .map(office -> {
                        DeliveryResponseDto deliveryResponseDto = new DeliveryResponseDto();
                        deliveryResponseDto.setName(office.getName());
                        // The numeric Speedy office id is turned into a string so it fits the
                        // DTO's id field.
                        deliveryResponseDto.setId(String.valueOf(office.getId()));
                        return deliveryResponseDto;
                    })
                    .collect(Collectors.toSet());
        }

        // Office names and ids are mapped the same way as in the branch above, only from
        // ResultOfficeEx.
        return getAllOfficesForCityAndInput(input, cityId)
                .stream()
                .map(officeEx -> {
                    DeliveryResponseDto deliveryResponseDto = new DeliveryResponseDto();
                    deliveryResponseDto.setName(officeEx.getName());
                    deliveryResponseDto.setId(String.valueOf(officeEx.getId()));
                    return deliveryResponseDto;
                })
                .collect(Collectors.toSet());

    }

    @Override
    public Set<DeliveryResponseDto> getStreetSuggestions(String input, String cityID) throws ShippingException {
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric cityID, which
            // is not caught here.
            List<ResultStreet> resultStreets = epsProvider.listStreets(getActiveSessionId(), input, Long.parseLong(cityID), ParamLanguage.BG);
            return resultStreets.stream()
                    .map(this::mapStreetToDeliveryResponseDto)
                    .collect(Collectors.toSet());
        } catch (InvalidSessionException_Exception e) {
            throw new ShippingException(e.getMessage(), e);
        }
    }


    @Override
    public Set<DeliveryResponseDto> getCitySuggestions(String input) throws ShippingException {
        ParamFilterSite filter = new ParamFilterSite();
        filter.setCountryId(SPEEDY_BULGARIA_COUNTRY_ID);
        // A null input leaves the search string unset, so the filter restricts by country only.
        if (input != null) {
            filter.setSearchString(input);
        }
        List<ResultSiteEx> resultSiteExes = getCitiesForInput(filter);

        return resultSiteExes
                .stream()
                .map(this::mapCityToDeliveryResponseDto)
                .collect(Collectors.toSet());
    }


    @Override
    public List<ShippingResponseDto> getPriceToCurrency(Label label, LocalDateTime requestCourierFrom, LocalDateTime requestCourierTo) throws ShippingException {

        try {
            // The label must be a SpeedyLabel, or the cast throws ClassCastException. Its
            // ParamPicking is priced without creating a shipment.
            ResultCalculation result = epsProvider.calculatePicking(getActiveSessionId(), ((SpeedyLabel) label).getParamPicking());

            // Locale.ROOT makes the decimal separator a dot, so the formatted text can be read
            // back by Double.parseDouble. The two-step format and parse rounds regularPrice to two
            // decimals.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

            // the cash-on-delivery premium is counted with an extra 20% on top
            double regularPrice = Double.parseDouble(df.format(result.getAmounts().getTotal() - (result.getAmounts().getCodPremium() + (result.getAmounts().getCodPremium() * 0.20))));
            // Example: total 12.00 and COD premium 1.00 give cdComplementaryPrice 1.20 and
            // regularPrice 10.80, while cdPrice stays 12.00.
            double cdPrice = result.getAmounts().getTotal();
            double cdComplementaryPrice = result.getAmounts().getCodPremium() + (result.getAmounts().getCodPremium() * 0.20);

            // One offer is returned. Its id is the string "-1", whereas requestDelivery puts the
            // generated parcel id in that position.
            return Collections.singletonList(new ShippingResponseDto(regularPrice,
                    commerceI18NService.getCurrentCurrency().getCurrencyCode(),
                    String.valueOf(-1),
                    null,
                    null, cdPrice, cdComplementaryPrice));
        } catch (InvalidSessionException_Exception e) {
            LOG.error(e.getMessage(), e);
            throw new ShippingException(e.getMessage(), e);
        } catch (PickingValidationException_Exception e) {
            // A rejected picking is logged and yields an empty list, so the caller sees no price
            // rather than an exception.
            LOG.error(e.getMessage());
            return Collections.emptyList();
        }
    }

    @Override
    public ShippingResponseDto requestDelivery(Label shippingLabel) throws ShippingException {
        try {
            // Creates the real shipment in Speedy, unlike getPriceToCurrency which only
            // calculates.
            ResultBOL billOfLading = getBillOfLading(((SpeedyLabel) shippingLabel).getParamPicking());

            // The first generated parcel is taken as the main one; its id becomes the delivery
            // number and the label lookup key.
            ResultParcelInfo mainParcelInfo = billOfLading.getGeneratedParcels().get(0);
            String pdfUrl = extractUrlOfLabelPdfFromSpeedy(SPEEDY_BOL_TYPE, mainParcelInfo.getParcelId());
            // The charged price is the bill's total; both COD figures are zero in this response.
            return new ShippingResponseDto(billOfLading.getAmounts().getTotal(),
                    commerceI18NService.getCurrentCurrency().getCurrencyCode(),
                    String.valueOf(mainParcelInfo.getParcelId()),
                    null, pdfUrl, 0d, 0d);

        } catch (InvalidSessionException_Exception e) {
            LOG.error(e.getMessage(), e);
            throw new ShippingException(e.getMessage(), e);
        } catch (PickingValidationException_Exception e) {
            LOG.error(e.getMessage(), e);
            String detailMessage = e.getMessage();
            // Keeps only the text between the first "[" and the first ","; for a message "Error
            // [Invalid address, code 5]" the caller gets "Invalid address".
            String substring = detailMessage.substring(detailMessage.indexOf("[") + 1, detailMessage.indexOf(","));
            throw new ShippingException(substring, e);
        }
    }

    @Override
    public Optional<String> getDeliveryStatus(String deliveryNumber) throws ShippingException {
        try {
            // Only the first tracking entry's description is reported; no entries means no status
            // yet.
            List<ResultTrackPickingEx> trackPickingEx = epsProvider.trackParcel(getActiveSessionId(), deliveryNumber, ParamLanguage.BG, true);
            if (trackPickingEx.isEmpty()) {
                return Optional.empty();
            } else {
                return Optional.of(trackPickingEx.get(0).getOperationDescription());
            }
        } catch (InvalidSessionException_Exception e) {
            LOG.error(e.getMessage(), e);
            throw new ShippingException(e.getMessage(), e);
        }
    }

    @Override
    public boolean isPickedUpByCarrier(String deliveryNumber) throws ShippingException {
        try {
            // The parcel counts as picked up when any tracking operation has the code held in
            // CARRIER_PICKUP_OP_CODE.
            return epsProvider
                    .trackParcel(getActiveSessionId(), deliveryNumber, ParamLanguage.BG, false)
                    .stream()
                    .anyMatch(it -> 39 == it.getOperationCode());

        } catch (InvalidSessionException_Exception e) {
            LOG.error(e.getMessage());
            throw new ShippingException("could not track parcel...", e);
        }
    }

    @Override
    public Optional<DeliveryResponseDto> getCityByPostCode(String postcode) {
        return Optional.empty();
    }

    @Override
    public Set<String> postalCodeSuggestions(String input, String city) throws ShippingException {
        // The city name is the search string, so postcodes come from every site in the country
        // whose name matches it.
        ParamFilterSite filter = new ParamFilterSite();
        filter.setCountryId(SPEEDY_BULGARIA_COUNTRY_ID);
        filter.setSearchString(city);
        List<ResultSiteEx> resultSiteExes = getCitiesForInput(filter);
        // Sites sharing a postcode collapse into one entry of the set.
        return resultSiteExes.stream().map(cityResult -> cityResult.getSite().getPostCode()).collect(Collectors.toSet());
    }


    /**
     * Copies the site's name, id, postcode and region; the id is what getOfficeSuggestions and
     * getStreetSuggestions later parse as the city id.
     */
    protected DeliveryResponseDto mapCityToDeliveryResponseDto(ResultSiteEx city) {

        DeliveryResponseDto deliveryResponseDto = new DeliveryResponseDto();

        deliveryResponseDto.setName(city.getSite().getName());
        deliveryResponseDto.setId(String.valueOf(city.getSite().getId()));
        deliveryResponseDto.setPostCode(city.getSite().getPostCode());
        deliveryResponseDto.setRegionName(city.getSite().getRegion());

        return deliveryResponseDto;
    }

    /**
     * Session and validation exceptions are left to the caller, requestDelivery, which turns them
     * into ShippingException.
     */
    protected ResultBOL getBillOfLading(ParamPicking paramPicking) throws InvalidSessionException_Exception, PickingValidationException_Exception, ShippingException {
        return epsProvider.createBillOfLading(getActiveSessionId(), paramPicking, ParamLanguage.BG);
    }

    protected XMLGregorianCalendar getAllowedDaysForTaking(final XMLGregorianCalendar date) throws ShippingException {
        try {
            // Passes the configured client id and the requested date to Speedy's allowed-days
            // lookup.
            List<XMLGregorianCalendar> dates = epsProvider.getAllowedDaysForTaking(getActiveSessionId(),
                    505L,
                    null,
                    null,
                    date,
                    null,
                    null,
                    nemesisSpeedyProperties.getServiceClientId());

            // The earliest date Speedy returns is used; a null or empty answer falls back to the
            // requested date.
            if (dates != null && dates.size() > 0) {
                return dates.get(0);
            } else {
                return date;
            }
        } catch (InvalidSessionException_Exception e) {
            LOG.error(e.getMessage(), e);
            throw new ShippingException(e.getMessage(), e);
        }
    }

    protected String extractUrlOfLabelPdfFromSpeedy(int type, Long idOfLabel) throws ShippingException, InvalidSessionException_Exception {
        return null;
    }

    protected List<ResultSiteEx> getCitiesForInput(ParamFilterSite filter) throws ShippingException {
        try {
            // Speedy's list is returned as is, with no copy or filtering.
            List<ResultSiteEx> resultSiteExes = epsProvider.listSitesEx(getActiveSessionId(), filter, ParamLanguage.BG);
            return resultSiteExes;
        } catch (InvalidSessionException_Exception e) {
            LOG.error(e.getMessage(), e);
            throw new ShippingException(e.getMessage(), e);
        }
    }

    protected List<ResultOfficeEx> getAllOfficesForCityAndInput(String input, String siteId) throws ShippingException {
        try {
            // Searches offices of the given site by name input, restricted to the Bulgarian
            // country id.
            List<ResultOfficeEx> resultOfficeExList = epsProvider.listOfficesEx(getActiveSessionId(), input, Long.valueOf(siteId), ParamLanguage.BG, SPEEDY_BULGARIA_COUNTRY_ID);
            return resultOfficeExList;
        } catch (InvalidSessionException_Exception e) {
            throw new ShippingException(e.getMessage(), e);
        }
    }

    protected List<ResultOffice> getAllOfficesForCity(String siteId) throws ShippingException {
        try {
            // The result is copied into a new ArrayList before it is returned.
            List<ResultOffice> resultOfficeList = new ArrayList<>(epsProvider.listOffices(getActiveSessionId(), null, Long.valueOf(siteId)));
            return resultOfficeList;
        } catch (InvalidSessionException_Exception e) {
            throw new ShippingException(e.getMessage(), e);
        }
    }

    /**
     * Every call with a cached id costs one isSessionActive round trip before the real request.
     */
    protected String getActiveSessionId() throws ShippingException {
        if (lastSessionId != null) {
            // When the cached id is no longer active, control falls through to a fresh login.
            boolean active = epsProvider.isSessionActive(lastSessionId, true);
            if (active) {
                return lastSessionId;
            }
        }

        ResultLogin result;
        try {
            // Credentials come from the configured properties; a rejected, unauthorised or locked
            // account becomes a ShippingException, and lastSessionId keeps its old value.
            result = epsProvider.login(nemesisSpeedyProperties.getUsername(), nemesisSpeedyProperties.getPassword());
        } catch (InvalidUsernameOrPasswordException_Exception | NoUserPermissionsException_Exception | AccountLockedException_Exception e) {
            throw new ShippingException(e.getMessage(), e);
        }
        // The new id replaces the cached one for all instances.
        lastSessionId = result.getSessionId();

        return lastSessionId;
    }

    /**
     * Only the name and street type are filled in; street results carry no id.
     */
    protected DeliveryResponseDto mapStreetToDeliveryResponseDto(ResultStreet street) {
        DeliveryResponseDto deliveryResponseDto = new DeliveryResponseDto();
        deliveryResponseDto.setName(street.getName());
        deliveryResponseDto.setStreetType(street.getType());
        return deliveryResponseDto;
    }
}
