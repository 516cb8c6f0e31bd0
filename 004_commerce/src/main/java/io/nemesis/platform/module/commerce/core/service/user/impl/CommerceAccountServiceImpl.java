/*
 * Implements the commerce account operations on top of the base account service: registration that
 * records the session currency, creating, editing, defaulting, deleting and unlinking a customer's
 * payment infos, and looking up orders by code, site, user and status. Payment infos are read
 * through the payment info repository and written through the inherited entity service, and
 * creating, defaulting and removing them also publishes application events through the inherited
 * publisher. createPaymentInfo decides whether the new info becomes the default before saving it,
 * then calls setDefaultPaymentInfo, which acts only when the info's user equals the given
 * customer. Guest conversion finds an order of the current site, takes its cart user, sets that
 * user's password through an inherited helper and makes it the current user.
 */
package io.nemesis.platform.module.commerce.core.service.user.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.TitleEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.user.impl.AccountServiceImpl;
import io.nemesis.platform.module.commerce.core.definition.order.AdvancePaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.event.PaymentInfoCreatedEvent;
import io.nemesis.platform.module.commerce.core.event.PaymentInfoRemovedEvent;
import io.nemesis.platform.module.commerce.core.event.SetDefaultPaymentInfoEvent;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.OrderRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.payment.BillingInfo;
import io.nemesis.platform.module.commerce.core.service.payment.CardInfo;
import io.nemesis.platform.module.commerce.core.service.payment.ManualPaymentInfo;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class CommerceAccountServiceImpl extends AccountServiceImpl implements CommerceAccountService {

    /**
     * The four collaborators are injected by bean name, so a bean registered under a different
     * name is not picked up even if its type matches.
     */
    @Resource(name = "paymentInfoRepository") private PaymentInfoRepository paymentInfoRepository;
    @Resource(name = "orderRepository") private OrderRepository<OrderEntityDefinition> orderRepository;
    @Resource(name = "commerceI18NService") private CommerceI18NService commerceI18NService;
    @Resource(name = "platformFormattingConversionService") private PlatformFormattingConversionService conversionService;

    /**
     * The cast means every customer passed here must be a commerce customer, or a
     * ClassCastException is thrown before anything is registered.
     */
    @Override
    public void register(@NonNull final CustomerEntityDefinition customerEntity, final String password)
            throws DuplicateCodeException {
        ((CommerceCustomerEntityDefinition) customerEntity).setSessionCurrency(commerceI18NService.getCurrentCurrency());

        // The currency is set first, so it is already on the entity when the base registration
        // runs.
        super.register(customerEntity, password);
    }

    /**
     * Edits an existing credit card payment info in place and returns it; this method makes no
     * persist call of its own.
     */
    @Override
    public CreditCardPaymentInfoEntityDefinition editPaymentInfo(@NonNull final CommerceCustomerEntityDefinition customerEntity,
            @NonNull final CardInfo newCardInfo, @NonNull final BillingInfo newBillingInfo, @NonNull final String newTitleCode, final boolean saveInAccount) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(newCardInfo, "Parameter newCardInfo cannot be null!");
        Assert.notNull(newBillingInfo, "Parameter newBillingInfo cannot be null!");

        // The card code must identify a credit card payment info owned by this customer, because
        // the cast and the billing address read on the next line depend on it.
        final CreditCardPaymentInfoEntityDefinition cardPaymentInfoEntity = (CreditCardPaymentInfoEntityDefinition) getPaymentInfoRepository().findByCodeAndUser(newCardInfo.getCode(),
                customerEntity);
        final AddressEntityDefinition billingAddress = cardPaymentInfoEntity.getBillingAddress();
        // set the billing information
        if (!StringUtils.isEmpty(newTitleCode)) {
            // The title is replaced only when a non-empty title code is given; otherwise the
            // address keeps its current title.
            billingAddress.setTitle((TitleEntityDefinition) getTitleRepository().findByCode(newTitleCode));
        }

        billingAddress.setUser(customerEntity);
        billingAddress.setFirstName(newBillingInfo.getFirstName());
        billingAddress.setLastName(newBillingInfo.getLastName());
        billingAddress.setPhone(newBillingInfo.getPhoneNumber());

        billingAddress.setCompany(newBillingInfo.getCompanyName());
        billingAddress.setLine1(newBillingInfo.getStreet1());
        billingAddress.setLine2(newBillingInfo.getStreet2());
        billingAddress.setTown(newBillingInfo.getCity());
        billingAddress.setPostalcode(newBillingInfo.getPostalCode());
        // The country is resolved from the billing country code and set before the region, because
        // the region lookup below reads the country back from the address.
        final CountryEntityDefinition country = (CountryEntityDefinition) getCountryRepository()
                .findByCode(newBillingInfo.getCountry());

        billingAddress.setCountry(country);
        // The region is changed only when a region code is given, and it is resolved within the
        // country just set, so a region code that belongs to another country does not match.
        if (!StringUtils.isEmpty(newBillingInfo.getRegionCode())) {
            billingAddress.setRegion(getRegionRepository().findByCodeAndCountry(newBillingInfo.getRegionCode(),
                    billingAddress.getCountry()));
        }
        // The email comes from the customer email strategy, not from the billing info.
        billingAddress.setEmail(getCustomerEmailStrategy().getEmailForCustomer(customerEntity));

        cardPaymentInfoEntity.setUser(customerEntity);
        cardPaymentInfoEntity.setCardNumber(newCardInfo.getCardNumber());
        cardPaymentInfoEntity.setCardType(newCardInfo.getCardType());
        cardPaymentInfoEntity.setHolderName(newCardInfo.getCardHolderFullName());
        // Expiry values are stored as text via String.valueOf, so a numeric month 7 is stored as
        // "7", with no zero padding.
        cardPaymentInfoEntity.setExpiryMonth(String.valueOf(newCardInfo.getExpirationMonth()));
        cardPaymentInfoEntity.setExpiryYear(String.valueOf(newCardInfo.getExpirationYear()));
        cardPaymentInfoEntity.setSaved(saveInAccount);
        if (!StringUtils.isEmpty(newCardInfo.getIssueNumber())) {
            // The issue number must be numeric text; a value such as "A1" makes Integer.valueOf
            // throw NumberFormatException.
            cardPaymentInfoEntity.setIssueNumber(Integer.valueOf(newCardInfo.getIssueNumber()));
        }
        return cardPaymentInfoEntity;
    }

    @Override
    public PaymentInfoEntityDefinition createPaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            @NonNull PaymentInfoDtoDefinition paymentInfo) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(paymentInfo, "Parameter paymentInfo cannot be null!");

        // Only the customer's saved payment infos count when deciding whether the new one becomes
        // the default.
        final Collection<PaymentInfoEntityDefinition> creditCardPaymentInfoEntities = getPaymentInfoRepository().findByUserAndSaved(customerEntity, true);
        // Only a saved info can become the default. For example, a saved info that is not marked
        // default, for a customer with two saved infos and a default, gives false; with no saved
        // infos or no default it gives true; an unsaved info always gives false.
        final boolean makeThisPaymentInfoTheDefault;
        // If we specifically set the PaymentInfo to be the default or if there are no other PaymentInfos we will make this one the default
        makeThisPaymentInfoTheDefault = (paymentInfo.isSaved()) && (paymentInfo.isDefaultPaymentInfo() ||
                (CollectionUtils.isEmpty(creditCardPaymentInfoEntities) || customerEntity.getDefaultPaymentInfo() == null));

        PaymentInfoEntityDefinition paymentInfoEntityDefinition = null;
        // The card number on the passed DTO is masked before conversion, so the caller's DTO is
        // changed too; overlay replaces every character but the last four with fifteen asterisks,
        // so "1234567890123456" becomes "***************3456".
        if (paymentInfo instanceof CreditCardPaymentInfoDtoDefinition) {
            final String cardNumber = ((CreditCardPaymentInfoDtoDefinition) paymentInfo).getCardNumber();
            if (cardNumber != null) {
                ((CreditCardPaymentInfoDtoDefinition) paymentInfo)
                        .setCardNumber(org.apache.commons.lang3.StringUtils.overlay(cardNumber, "***************", 0,
                                cardNumber.length() - 4));
            }
        }
        // If conversion yields null, nothing is saved, no event is published and null is returned.
        paymentInfoEntityDefinition = conversionService.convert(paymentInfo, PaymentInfoEntityDefinition.class);
        if (paymentInfoEntityDefinition != null) {
            paymentInfoEntityDefinition.setUser(customerEntity);
            // merge returns the managed instance, which is kept so that the code, the event and
            // the default setting all use the saved entity.
            paymentInfoEntityDefinition = getEntityService().merge(paymentInfoEntityDefinition);
            // The generated code is copied back to the DTO only when the caller supplied none.
            if (org.apache.commons.lang3.StringUtils.isEmpty(paymentInfo.getCode())) {
                paymentInfo.setCode(paymentInfoEntityDefinition.getCode());
            }

            // The event carries the default flag and is published before the default is actually
            // set on the customer.
            getPublisher().publishEvent(new PaymentInfoCreatedEvent(paymentInfoEntityDefinition, makeThisPaymentInfoTheDefault));
            if (makeThisPaymentInfoTheDefault) {
                setDefaultPaymentInfo(customerEntity, paymentInfoEntityDefinition);
            }
        }


        return paymentInfoEntityDefinition;

    }

    @Override
    public AdvancePaymentInfoEntityDefinition createManualPaymentInfo(@NonNull final CommerceCustomerEntityDefinition customerEntity,
            @NonNull final ManualPaymentInfo paymentInfo) throws IllegalArgumentException {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(paymentInfo, "Parameter paymentInfo cannot be null!");

        // The manual payment info is created fresh on every call, never looked up.
        AdvancePaymentInfoEntityDefinition manualPaymentInfo = getEntityService().create(AdvancePaymentInfoEntityDefinition.class);
        // The code joins the customer code and a random UUID, for example customer "c1" gives
        // "c1_" followed by the UUID, so repeated calls for one customer still get distinct codes.
        manualPaymentInfo.setCode(customerEntity.getCode() + "_" + UUID.randomUUID());

        manualPaymentInfo.setUser(customerEntity);

        // The entity is persisted and then returned, not merged, so the returned object is the one
        // created above.
        getEntityService().persistAll(new AbstractEntityDefinition[]{manualPaymentInfo});
        return manualPaymentInfo;
    }


    @Override
    public PaymentInfoEntityDefinition getPaymentInfoForCode(final String code, final CommerceCustomerEntityDefinition customer) {
        // No null checks here; the result is whatever the repository finds for that code and user.
        return paymentInfoRepository.findByCodeAndUser(code, customer);
    }

    @Override
    public List<PaymentInfoEntityDefinition> getPaymentInfos(@NonNull final CommerceCustomerEntityDefinition customerEntity, final boolean saved) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        // The repository result is copied into a new ArrayList, so the caller gets a separate
        // list.
        return new ArrayList<PaymentInfoEntityDefinition>(paymentInfoRepository.findByUserAndSaved(customerEntity, saved));
    }

    /**
     * Get an {@link OrderEntityDefinition} whose order code is same as the one provided.
     *
     * @param user
     *           The user.
     */
    @Override
    public OrderEntityDefinition getOrderForCode(final UserEntityDefinition user, final String code) {
        // The order must belong to a cart of the given user; a code of another user's order finds
        // nothing for this user.
        return orderRepository.findByCodeAndCartUser(code, user);
    }

    @Override
    public void setDefaultPaymentInfo(@NonNull final CommerceCustomerEntityDefinition customerEntity, @NonNull final PaymentInfoEntityDefinition paymentInfoEntity) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(paymentInfoEntity, "Parameter paymentInfoEntity cannot be null!");

        // The default is set only when the payment info already belongs to this customer;
        // otherwise the call does nothing, with no exception and no event.
        if (paymentInfoEntity.getUser().equals(customerEntity)) {
            customerEntity.setDefaultPaymentInfo(paymentInfoEntity);
            getEntityService().persist(customerEntity);
            getPublisher().publishEvent(new SetDefaultPaymentInfoEvent(paymentInfoEntity));
        }
    }

    @Override
    public void deletePaymentInfo(@NonNull final CommerceCustomerEntityDefinition customerEntity, @NonNull final PaymentInfoEntityDefinition creditCardPaymentInfo) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(creditCardPaymentInfo, "Parameter creditCardPaymentInfo cannot be null!");

        // Removal happens only for an info whose user is set and equals the customer; any other
        // info is left alone silently.
        if (creditCardPaymentInfo.getUser() != null
                && creditCardPaymentInfo.getUser().equals(customerEntity)) {
            getEntityService().remove(creditCardPaymentInfo);
            // The customer is refreshed after the removal so its loaded state no longer includes
            // the removed info, and the event is published last.
            getEntityService().refresh(customerEntity);
            getPublisher().publishEvent(new PaymentInfoRemovedEvent(creditCardPaymentInfo));
        }
    }

    @Override
    public void unlinkPaymentInfo(@NonNull final CommerceCustomerEntityDefinition customerEntity,
            @NonNull final PaymentInfoEntityDefinition paymentInfo) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(paymentInfo, "Parameter paymentInfo cannot be null!");

        // Only the customer's link is removed and the customer persisted; the payment info entity
        // itself is not deleted and no event is published.
        if (customerEntity.getPaymentInfos().contains(paymentInfo)) {
            customerEntity.getPaymentInfos().remove(paymentInfo);
            getEntityService().persist(customerEntity);
        }
    }

    @Override
    public Page<OrderEntityDefinition> getOrderList(@NonNull final UserEntityDefinition user, final SiteEntityDefinition site,
            @NonNull final Pageable pageable, OrderStatusDefinition... statuses) {
        Assert.notNull(user, "Parameter user cannot be null!");
        Assert.notNull(pageable, "Parameter pageable cannot be null!");

        final OrderStatusDefinition[] statusesEnum;
        // A null or empty status list means every order status known to the entity service.
        if (statuses == null || statuses.length == 0) {
            statusesEnum = Arrays.stream(getEntityService().getAllEntityEnumValues(OrderStatusDefinition.class))
                    .map(OrderStatusDefinition.class::cast).toArray(OrderStatusDefinition[]::new);
        } else {
            // Given statuses are re-resolved by name through the entity service, so the query
            // receives the instances the entity service holds for those names.
            statusesEnum = Arrays.stream(statuses)
                    .map(s -> getEntityService().getEntityEnumValue(OrderStatusDefinition.class, s.name())).toArray(OrderStatusDefinition[]::new);
        }


        // The site is passed as given, together with the resolved statuses and the paging.
        return orderRepository.findByCartUserAndCartSiteAndStatusIn(user, site, statusesEnum, pageable);

    }

    @Override
    public void convertGuestToCustomer(@NonNull final String pwd, final String orderCode) throws DuplicateCodeException {
        Assert.notNull(pwd, "Parameter pwd cannot be null!");

        // The order is found by code within the current site, not by the current user, so the
        // password goes to whichever guest placed that order.
        final OrderEntityDefinition orderEntity = getOrderDetailsForCode(orderCode,
                getSiteService().getCurrentSite());
        // The cart user is initialized and unproxied so the real customer instance gets the new
        // values.
        final CustomerEntityDefinition customer = getEntityService().initializeAndUnproxy(orderEntity.getCart().getUser());


        // The password and customer values are filled in first, and only then is that user made
        // current.
        fillValuesForCustomerInfo(customer, pwd);
        getUserService().setCurrentUser(customer);
    }

    /**
     * Prefers the customer's session currency and falls back to the current currency when the
     * customer or its session currency is null.
     */
    protected CurrencyUnit getCurrency(final CommerceCustomerEntityDefinition customerEntity) {
        if (customerEntity != null && customerEntity.getSessionCurrency() != null) {
            return customerEntity.getSessionCurrency();
        }
        return commerceI18NService.getCurrentCurrency();
    }

    /**
     * Finds an order by code, limited to carts of the given site.
     */
    protected OrderEntityDefinition getOrderDetailsForCode(final String orderCode, final SiteEntityDefinition site) {
        return orderRepository.findByCodeAndCartSite(orderCode, site);
    }

    protected void addPaymentInfo(final CommerceCustomerEntityDefinition customerEntity, final PaymentInfoEntityDefinition paymentInfoEntity) {
        Assert.notNull(customerEntity, "Parameter customerEntity cannot be null!");
        Assert.notNull(paymentInfoEntity, "Parameter paymentInfoEntity cannot be null!");

        // Working on a HashSet copy means an info that is already present, by equals, is neither
        // added twice nor persisted again.
        final Set<PaymentInfoEntityDefinition> paymentInfoEntities = new HashSet<>(customerEntity.getPaymentInfos());
        if (!paymentInfoEntities.contains(paymentInfoEntity)) {
            paymentInfoEntities.add(paymentInfoEntity);
            customerEntity.setPaymentInfos(paymentInfoEntities);
            // The customer and the info are persisted together, then the customer is refreshed to
            // reload its state.
            getEntityService().persistAll(new AbstractEntityDefinition[]{customerEntity, paymentInfoEntity});
            getEntityService().refresh(customerEntity);
        }
    }

    /**
     * editPaymentInfo and createPaymentInfo read the repository through this getter while the
     * other methods use the field, so overriding it in a subclass affects only those two.
     */
    public PaymentInfoRepository getPaymentInfoRepository() {
        return paymentInfoRepository;
    }

    public OrderRepository getOrderRepository() {
        return orderRepository;
    }

    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }


}
