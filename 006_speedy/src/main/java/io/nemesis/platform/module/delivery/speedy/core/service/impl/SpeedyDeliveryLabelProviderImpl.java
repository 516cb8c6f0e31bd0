/*
 * Builds the Speedy shipment request (ParamPicking) for a checkout and wraps it in a SpeedyLabel.
 * createLabel delegates to getParamPicking. That method reads parcel count, weight and contents
 * through ParcelService and sets the taking date from the largest per-entry delivery offset,
 * adjusted by the external delivery service. Sender data comes from NemesisSpeedyProperties and
 * receiver data from the delivery address. Insurance and cash-on-delivery amounts are both
 * computed as cart subtotal minus discount. Helpers are protected, so subclasses can override
 * single steps such as options-before-payment or the client profile.
 */
package io.nemesis.platform.module.delivery.speedy.core.service.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.parcel.ParcelService;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryAddressEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryCartEntryEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.domain.addressvalidation.Address;
import io.nemesis.platform.module.delivery.api.core.domain.addressvalidation.City;
import io.nemesis.platform.module.delivery.api.core.domain.addressvalidation.Country;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelProvider;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;
import io.nemesis.platform.module.delivery.speedy.config.NemesisSpeedyProperties;
import io.nemesis.platform.module.delivery.speedy.core.domain.pricecalculation.labelservice.SpeedyLabel;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamAddress;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamClientData;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamOptionsBeforePayment;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamPhoneNumber;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamPicking;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;
import javax.money.MonetaryAmount;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.StringUtils;
import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Has only field injection and no constructor arguments. The module configuration creates it with
 * new inside a bean method, and Spring then fills the annotated fields on that bean.
 */
public class SpeedyDeliveryLabelProviderImpl implements DeliveryLabelProvider {

    /**
     * Same string as the bean name and qualifier the module configuration uses for this provider.
     */
    public static final String NAME = "defaultSpeedyDeliveryLabelProviderImpl";

    /**
     * Built from getClass(), so a subclass logs under its own class name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private static final String YYYY_MM_DD = "yyyy-MM-dd";

    @Autowired
    private NemesisSpeedyProperties nemesisSpeedyProperties;

    @Resource(name = "parcelService")
    private ParcelService parcelService;

    @Resource(name = "customerEmailStrategy")
    private CustomerEmailStrategy customerEmailStrategy;

    /**
     * Injected by bean name but typed as the concrete class, so any replacement bean registered
     * under this name must be this class or a subclass.
     */
    @Resource(name = "speedyExternalDeliveryService")
    private SpeedyExternalDeliveryServiceImpl speedyExternalDeliveryService;


    /**
     * Only DatatypeConfigurationException from building the taking date is converted here. It is
     * logged and rethrown as ShippingException, and ShippingException from the helpers passes
     * through unchanged.
     */
    @Override
    public Label createLabel(CheckoutInfoEntityDefinition checkoutInfo, String officeId) throws ShippingException {

        AddressEntityDefinition deliveryAddress = checkoutInfo.getDeliveryAddress();

        SpeedyLabel speedyLabel = new SpeedyLabel();

        try {
            // Packing and service type id are fixed here rather than taken from getProductPacking
            // or configuration.
            ParamPicking paramPicking = getParamPicking(checkoutInfo, "ignore", 505, deliveryAddress, officeId);
            speedyLabel.setParamPicking(paramPicking);
            return speedyLabel;
        } catch (DatatypeConfigurationException e) {
            LOG.error(e.getMessage(), e);
            throw new ShippingException(e.getMessage(), e);
        }

    }

    /**
     * Needs a checkout with a cart, and a delivery address that is an
     * ExternalDeliveryAddressEntityDefinition, because it is cast when the receiver is built.
     */
    protected ParamPicking getParamPicking(CheckoutInfoEntityDefinition checkoutInfo, String productPacking, int serviceTypeId, final AddressEntityDefinition deliveryAddress, final String officeId) throws DatatypeConfigurationException, ShippingException {
        ParamPicking paramPicking = new ParamPicking();
        paramPicking.setServiceTypeId(serviceTypeId);
        paramPicking.setBackDocumentsRequest(false); // връщане на документи
        paramPicking.setBackReceiptRequest(false); // връща куриера касовата бележка или не
        paramPicking.setWillBringToOffice(false); // ще изнесем до офис
        // The offset is the largest required offset among cart entries, at least 1 day. The
        // service may replace the resulting date with another allowed one.
        paramPicking.setTakingDate(getDateInWorkingHours(getDeliveryOffset(checkoutInfo.getCart())));
        paramPicking.setParcelsCount(parcelService.getParcelsCount(checkoutInfo.getCart()));
        paramPicking.setContents(parcelService.getLabelDescription(checkoutInfo.getCart()));
        paramPicking.setPacking(productPacking);
        paramPicking.setWeightDeclared(parcelService.getWeight(checkoutInfo.getCart()));
        paramPicking.setDocuments(false);

        // Застраховка
        if (checkoutInfo.getCart().getSubTotal().isGreaterThan(Money.of(0, checkoutInfo.getCart().getCurrency()))) {
            paramPicking.setFragile(true); // чуплива пратка
            // A missing discount becomes zero in the cart currency, so the subtraction always has
            // two amounts of the same currency.
            final MonetaryAmount discountAmount = Optional.ofNullable(checkoutInfo.getCart().getDiscountAmount()).orElse(Money.of(BigDecimal.ZERO, checkoutInfo.getCart().getCurrency()));
            // For example, a subtotal of 100.00 with a 15.00 discount gives an insurance base of
            // 85.0, converted to double through doubleValueExact.
            paramPicking.setAmountInsuranceBase(checkoutInfo.getCart().getSubTotal()  // на каква сума се застрахова пратката
                    .subtract(discountAmount)
                    .getNumber()
                    .doubleValueExact());
        }
        paramPicking.setPayerTypeInsurance(0); // платец на застраховката, 0 или празно - изпращач, 1 - получател
        paramPicking.setPalletized(false); // палетизирани стоки
        paramPicking.setSender(getSpeedySenderProfile());
        // Receiver data depends on the external-delivery address fields such as town id, street
        // type and pickup office.
        paramPicking.setReceiver(getSpeedyClientProfile((ExternalDeliveryAddressEntityDefinition) deliveryAddress));

        // A non-empty officeId is parsed with Long.valueOf, so a non-numeric value raises
        // NumberFormatException.
        if (StringUtils.isNotEmpty(officeId)) {
            paramPicking.setOfficeToBeCalledId(Long.valueOf(officeId));
        }

        // Наложен платеж
        if (checkoutInfo.getPaymentInfo() == null || checkoutInfo.getPaymentInfo().getPaymentMode() == null ||
                "cashOnDeliveryHop".equals(checkoutInfo.getPaymentInfo().getPaymentMode().getCode())) {
            final MonetaryAmount discountAmount = Optional.ofNullable(checkoutInfo.getCart().getDiscountAmount()).orElse(Money.of(BigDecimal.ZERO, checkoutInfo.getCart().getCurrency()));

            paramPicking.setAmountCodBase(checkoutInfo.getCart().getSubTotal()
                    .subtract(discountAmount)
                    .getNumber()
                    .doubleValueExact()); // наложен платеж, на каква стойност е
            paramPicking.setIncludeShippingPriceInCod(true); // включва ли се в наложения платеж сумата за доставка по куриер
        }

        paramPicking.setPayerType(0); // 0 или празен ако платеца е изпращача, 1 - получателя, 3 - трето лице
        // Passes an empty options object from an overridable hook. Subclasses can fill it in.
        paramPicking.setOptionsBeforePayment(getParamOptionsBeforePayment());
        return paramPicking;
    }

    protected ParamOptionsBeforePayment getParamOptionsBeforePayment() {
        return new ParamOptionsBeforePayment();
    }

    /**
     * Builds the receiver. A street address is included only when the address has no pickup office
     * id. Phone, email and names are set in every case.
     */
    protected ParamClientData getSpeedyClientProfile(final ExternalDeliveryAddressEntityDefinition deliveryAddress) throws ShippingException {
        ParamClientData clientProfile = new ParamClientData();

        if (StringUtils.isEmpty(deliveryAddress.getPickupOfficeId())) {
            ParamAddress address = new ParamAddress();
            if (deliveryAddress.getTownId() != null) {
                // The town id string is parsed to the numeric site id, so a non-numeric town id
                // raises NumberFormatException.
                final Long siteId = Long.valueOf(deliveryAddress.getTownId());
                address.setSiteId(siteId);
            } else {
                LOG.error("Delivery address {} has no townId set.", deliveryAddress.getCode());
            }
            // Without a street type, the street is sent as a free-text note. For example, line1
            // "Vitosha", number "12" and line2 "ap. 3" give "Vitosha No: 12; ap. 3". An empty
            // number leaves "Vitosha No: ; ap. 3".
            if (StringUtils.isEmpty(deliveryAddress.getStreetType())) {
                final StringBuilder addNoteBuilder = new StringBuilder();
                addNoteBuilder.append(deliveryAddress.getLine1());
                addNoteBuilder.append(" No: ");
                if (StringUtils.isNotEmpty(deliveryAddress.getStreetnumber())) {
                    addNoteBuilder.append(deliveryAddress.getStreetnumber());
                }
                addNoteBuilder.append("; ");
                addNoteBuilder.append(deliveryAddress.getLine2());
                address.setAddressNote(addNoteBuilder.toString());
            } else {
                // With a street type, the same fields are sent as structured street name, type,
                // number and second line instead of a note.
                address.setStreetName(deliveryAddress.getLine1());
                address.setStreetType(deliveryAddress.getStreetType());
                address.setFrnAddressLine2(deliveryAddress.getLine2()); // чужд адрес, ред 2
                address.setStreetNo(deliveryAddress.getStreetnumber());
            }
            clientProfile.setAddress(address);
        }

        ParamPhoneNumber paramPhoneNumber = new ParamPhoneNumber();
        paramPhoneNumber.setNumber(deliveryAddress.getPhone());
        // Exactly one phone entry is added, whatever value the address phone holds.
        clientProfile.getPhones().add(paramPhoneNumber);
        // Email is looked up through the customer email strategy only when the address is linked
        // to a user. Otherwise no email is set.
        if (deliveryAddress.getUser() != null) {
            clientProfile.setEmail(customerEmailStrategy.getEmailForCustomer(deliveryAddress.getUser()).getAddress());
        }
        // Partner and contact name both come from the address names joined by one space.
        clientProfile.setPartnerName(deliveryAddress.getFirstName() + " " + deliveryAddress.getLastName());
        clientProfile.setContactName(deliveryAddress.getFirstName() + " " + deliveryAddress.getLastName());
        return clientProfile;
    }

    /**
     * Sender data comes only from configuration: one contact phone, contact name and the service
     * client id. No sender address is set.
     */
    protected ParamClientData getSpeedySenderProfile() {
        ParamClientData clientProfile = new ParamClientData();

        ParamPhoneNumber paramPhoneNumber = new ParamPhoneNumber();
        paramPhoneNumber.setNumber(nemesisSpeedyProperties.getContactPhoneNumber());
        clientProfile.getPhones().add(paramPhoneNumber);

        clientProfile.setContactName(nemesisSpeedyProperties.getContactName());
        clientProfile.setClientId(nemesisSpeedyProperties.getServiceClientId());

        return clientProfile;
    }

    /**
     * Adds the offset in days to the current time in the JVM default time zone. It then returns
     * whatever date the external service gives back for that request, not the computed date
     * itself.
     */
    protected XMLGregorianCalendar getDateInWorkingHours(int deliveryOffset) throws DatatypeConfigurationException, ShippingException {
        java.util.Date date = new java.util.Date();

        GregorianCalendar c = new GregorianCalendar();
        c.setTime(date);
        c.add(Calendar.DATE, deliveryOffset);

        // DatatypeFactory.newInstance is the source of the DatatypeConfigurationException declared
        // by this method and createLabel.
        XMLGregorianCalendar xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);

        // TODO: разбери се с timezone

        XMLGregorianCalendar allowedDaysForTaking = speedyExternalDeliveryService
                .getAllowedDaysForTaking(xmlGregorianCalendar);

        return allowedDaysForTaking;
    }

    /**
     * Returns the same packing value that createLabel passes in as a literal.
     */
    protected String getProductPacking() {
        return "ignore";
    }

    /**
     * Maps a delivery address to the generic validation Address. The city carries name, postcode
     * and, when present, the town id. Line1 becomes the street and line2 the number.
     */
    protected Address getClientAddress(final ExternalDeliveryAddressEntityDefinition deliveryAddress) {
        Address address = new Address();

        Country country = new Country();
        // The country is fixed to the three-letter code "BGR", whatever the address holds.
        country.setCode3("BGR");

        City city = new City();
        city.setName(deliveryAddress.getTown());
        city.setCountry(country);
        city.setPostCode(deliveryAddress.getPostalcode());
        if (deliveryAddress.getTownId() != null) {
            city.setId(deliveryAddress.getTownId());
        }

        address.setCity(city);
        address.setStreet(deliveryAddress.getLine1());
        address.setNum(deliveryAddress.getLine2());

        return address;
    }

    /**
     * Same date arithmetic as getDateInWorkingHours, current time plus the offset in days, but
     * returned as a Date without asking the external service.
     */
    protected Date getDateAfterOffset(int deliveryOffset) {
        java.util.Date date = new java.util.Date();

        GregorianCalendar c = new GregorianCalendar();
        c.setTime(date);
        c.add(Calendar.DATE, deliveryOffset);
        return c.getTime();
    }

    /**
     * Returns the largest non-null required offset over the entries, with 1 as the floor. For
     * example, offsets null, 3 and 2 give 3, offsets 0 and null give 1, and an empty cart gives 1.
     */
    protected int getDeliveryOffset(final CartEntityDefinition cartEntity) {
        List<CartEntryEntityDefinition> entries = cartEntity.getEntries();
        int result = 1;
        for (CartEntryEntityDefinition e : entries) {
            // Every cart entry is cast to the external-delivery entry type, so an entry of another
            // type raises ClassCastException.
            final ExternalDeliveryCartEntryEntityDefinition entry = (ExternalDeliveryCartEntryEntityDefinition) e;
            if (entry.getRequiredDeliveryOffset() != null) {
                if (result < entry.getRequiredDeliveryOffset()) {
                    result = entry.getRequiredDeliveryOffset();
                }
            }
        }
        return result;
    }

    /**
     * Formats tomorrow's date in the default time zone as yyyy-MM-dd. Because SimpleDateFormat is
     * not thread-safe, a new formatter is built on each call, so no instance is shared between
     * threads.
     */
    protected String getDateFormatted() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYY_MM_DD);
        return dateFormat.format(c.getTime());
    }

}
