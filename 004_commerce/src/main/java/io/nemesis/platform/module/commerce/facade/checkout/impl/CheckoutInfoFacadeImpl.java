/*
 * Exposes checkout operations on the session cart as REST endpoints under "/checkout": reading and
 * setting the delivery address, delivery mode and payment info held in the cart's checkout info.
 * Each endpoint works on the cart returned by cartService.getSessionCart(). The set methods first
 * call populateMissingCheckoutInfo so that a checkout info entity exists, then hand the change to
 * the checkout info service and return its boolean. Delivery addresses are matched against the
 * delivery service's supported addresses for the cart. Delivery modes offered to the client are
 * kept only when the cost resolver registered under the mode's code returns a cost. The
 * "IfAvailable" methods fill an empty field with a profile default first, then with the first
 * candidate in a list.
 */
package io.nemesis.platform.module.commerce.facade.checkout.impl;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.strategy.DeliveryModeLookupStrategy;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/checkout")
public class CheckoutInfoFacadeImpl implements CheckoutInfoFacade {

    public static final String NAME = "checkoutInfoFacadeImpl";
    @Resource(name = "deliveryModeRepository")
    private DeliveryModeRepository deliveryModeRepository;
    @Resource(name = "paymentInfoRepository")
    private PaymentInfoRepository paymentInfoRepository;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "deliveryService")
    private DeliveryService deliveryService;

    @Resource(name = "deliveryModeLookupStrategy")
    private DeliveryModeLookupStrategy deliveryModeLookupStrategy;

    @Resource(name = "checkoutInfoService")
    private CheckoutInfoService checkoutInfoService;

    @Resource(name = "userService")
    private UserService<CommerceCustomerEntityDefinition> userService;

    @Resource(name = "commerceAccountService")
    private CommerceAccountService customerAccountService;

    /**
     * Resolvers are keyed by delivery mode code; getSupportedDeliveryModes fetches the resolver
     * with deliveryMode.getCode() and asks it for that mode's cost against the cart's checkout
     * info.
     */
    @Resource(name = "defaultDeliveryModeCostResolverRegistry")
    private NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryCostResolverRegistry;

    @Resource(name = "entityService")
    private EntityService entityService;


    @Override
    @Transactional
    @GetMapping("/deliveryAddress")
    @CheckForNull
    public AddressDtoDefinition getDeliveryAddress() {
        final CartEntityDefinition cart = cartService.getSessionCart();
        if (cart.getCheckoutInfo() != null) {
            final AddressEntityDefinition deliveryAddress = cart.getCheckoutInfo().getDeliveryAddress();
            if (deliveryAddress != null) {
                // Looking the code up again means an address saved earlier is hidden from the
                // client once it drops out of the supported list. The lookup includes addresses
                // that are not visible.
                final AddressEntityDefinition supportedAddress = getDeliveryAddressEntityDefinitionForCode(deliveryAddress.getCode());
                if (supportedAddress != null) {
                    return conversionService.convert(supportedAddress, AddressDtoDefinition.class);
                }
            }
        }
        return null;
    }

    @Override
    @Transactional
    @PutMapping("/deliveryAddress")
    public boolean setDeliveryAddress(@RequestBody final AddressDtoDefinition addressDtoDefinition) {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        populateMissingCheckoutInfo(cartEntity);

        AddressEntityDefinition address = null;
        if (addressDtoDefinition != null) {
            if (addressDtoDefinition.getCode() != null) {
                address = getDeliveryAddressEntityDefinitionForCode(addressDtoDefinition.getCode());

            } else {
                address = createDeliveryAddressEntityDefinition(addressDtoDefinition, cartEntity);
            }
        }

        return getCheckoutInfoService().setDeliveryAddress(cartEntity.getCheckoutInfo(), address);
    }

    @Override
    @Transactional
    @GetMapping("/supportedDeliveryModes")
    public List<? extends DeliveryModeDtoDefinition> getSupportedDeliveryModes() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final List<DeliveryModeDtoDefinition> result = new ArrayList<>();

        if (cartEntity.getCheckoutInfo() != null) {
            for (final DeliveryModeEntityDefinition deliveryMode : getDeliveryService().getSupportedDeliveryModesForCheckoutInfo(cartEntity.getCheckoutInfo())) {
                final DeliveryModeDtoDefinition deliveryModeDto = conversionService.convert(deliveryMode, DeliveryModeDtoDefinition.class);
                if (deliveryModeDto != null) {
                    final MonetaryAmount deliveryCost = deliveryCostResolverRegistry.get(deliveryMode.getCode()).getDeliveryCost(cartEntity.getCheckoutInfo(), deliveryMode);
                    if (deliveryCost != null) {
                        deliveryModeDto.setDeliveryCost(deliveryCost);
                        result.add(deliveryModeDto);
                    }
                }
            }
        }
        return result;
    }

    @Override
    @Transactional
    @DeleteMapping("/deliveryAddress")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public boolean removeDeliveryAddress() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();

        return cartEntity.getCheckoutInfo() != null
                && getCheckoutInfoService().setDeliveryAddress(
                cartEntity.getCheckoutInfo(),
                null);
    }

    @Override
    @Transactional
    @DeleteMapping("/deliveryMode")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public boolean removeDeliveryMode() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();

        return cartEntity.getCheckoutInfo() == null || getCheckoutInfoService().removeDeliveryMode(cartEntity.getCheckoutInfo());
    }

    @Override
    @Transactional
    @PutMapping("/deliveryAddressIfAvailable")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public boolean setDeliveryAddressIfAvailable() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        populateMissingCheckoutInfo(cartEntity);

        if (cartEntity.getCheckoutInfo().getDeliveryAddress() == null) {
            // The current user is initialized and unproxied through the entity service before it
            // is compared with the cart's user and before its profile getters are read.
            final CommerceCustomerEntityDefinition currentUser = entityService.initializeAndUnproxy(
                    getUserService().getCurrentUser()
            );

            // check if the current customer is available a delivery address saved in his profile
            if (cartEntity.getUser().equals(currentUser)) {
                // 1. From default delivery address
                final AddressEntityDefinition currentUserDefaultShipmentAddress = currentUser.getDefaultShipmentAddress();
                if (currentUserDefaultShipmentAddress != null) {
                    // checking if the delivery address selected is supported by the current delivery modes
                    final AddressEntityDefinition supportedDeliveryAddress = getDeliveryAddressEntityDefinitionForCode(currentUserDefaultShipmentAddress.getCode());
                    if (supportedDeliveryAddress != null) {
                        return getCheckoutInfoService()
                                .setDeliveryAddress(cartEntity.getCheckoutInfo(), supportedDeliveryAddress);
                    }
                }
            }

            // 2. From cart, if there are delivery addresses associated with the supported delivery modes.
            final List<AddressEntityDefinition> supportedDeliveryAddresses = getDeliveryService().getSupportedDeliveryAddressesForCart(cartEntity, true);
            if (supportedDeliveryAddresses != null && !supportedDeliveryAddresses.isEmpty()) {
                // setting the first one available
                return getCheckoutInfoService()
                        .setDeliveryAddress(cartEntity.getCheckoutInfo(), supportedDeliveryAddresses.get(0));
            }
        }
        return false;
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/relevantDeliveryMode")
    public DeliveryModeDtoDefinition getRelevantDeliveryMode() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();

        final DeliveryModeEntityDefinition deliveryMode = deliveryModeLookupStrategy.getRelevantDeliveryModeForCheckoutInfo(
                cartEntity.getCheckoutInfo()
        );
        if (deliveryMode != null) {
            return conversionService.convert(deliveryMode, DeliveryModeDtoDefinition.class);
        }
        return null;
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/supportedDeliveryAddresses")
    public List<AddressDtoDefinition> getSupportedDeliveryAddresses(@RequestParam("visibleAddressesOnly") final boolean visibleAddressesOnly) {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        return conversionService.convertAll(
                getDeliveryService().getSupportedDeliveryAddressesForCart(cartEntity, visibleAddressesOnly),
                AddressDtoDefinition.class
        );
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/deliveryAddress/{code}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public AddressDtoDefinition getDeliveryAddressForCode(@NonNull @PathVariable("code") final String code,
                                                          @RequestParam(value = "visibleAddressesOnly", required = false) final boolean visibleAddressesOnly) {
        // A null code fails here with Spring's IllegalArgumentException before any lookup is made.
        Assert.notNull(code, "Parameter addressCode cannot be null.");

        AddressDtoDefinition addressDtoDefinition = null;
        final List<? extends AddressDtoDefinition> deliveryAddresses = getSupportedDeliveryAddresses(visibleAddressesOnly);
        for (final AddressDtoDefinition deliveryAddress : deliveryAddresses) {
            if (deliveryAddress.getCode().equals(code)) {
                addressDtoDefinition = deliveryAddress;
                break;
            }
        }
        return addressDtoDefinition;
    }

    @Override
    @Transactional
    @PutMapping("/deliveryModeIfAvailable")
    public boolean setDeliveryModeIfAvailable() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        populateMissingCheckoutInfo(cartEntity);

        // revalidating the selected delivery mode
        getCheckoutInfoService().validateDeliveryMode(cartEntity.getCheckoutInfo());

        if (cartEntity.getCheckoutInfo().getDeliveryMode() == null) {
            final List<? extends DeliveryModeDtoDefinition> availableDeliveryModes = getSupportedDeliveryModes();
            if (!availableDeliveryModes.isEmpty()) {
                // This goes through the DTO overload, which looks the mode up again by code. That
                // overload does not call isSupportedDeliveryMode, but the candidate already comes
                // from the supported list.
                return setDeliveryMode(availableDeliveryModes.get(0));
            }
        }
        return false;
    }

    @Override
    @Transactional
    @PutMapping("/paymentDetailsIfAvailable")
    public boolean setPaymentDetailsIfAvailable() {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        populateMissingCheckoutInfo(cartEntity);

        if (cartEntity.getCheckoutInfo().getPaymentInfo() == null) {
            final CommerceCustomerEntityDefinition currentUser = entityService.initializeAndUnproxy(
                    getUserService().getCurrentUser()
            );

            // only use payment infos saved in the profile of the cart's own customer
            if (cartEntity.getUser().equals(currentUser)) {
                // get default payment info
                final PaymentInfoEntityDefinition defaultPaymentInfo = currentUser.getDefaultPaymentInfo();
                if (defaultPaymentInfo != null) {
                    return getCheckoutInfoService()
                            .setPaymentInfo(cartEntity.getCheckoutInfo(), defaultPaymentInfo);
                }

                // otherwise, just cherry picking the first payment info in the available list
                final List<PaymentInfoEntityDefinition> creditCardPaymentInfos = getCustomerAccountService().getPaymentInfos(currentUser, true);
                if (creditCardPaymentInfos != null && !creditCardPaymentInfos.isEmpty()) {
                    return getCheckoutInfoService()
                            .setPaymentInfo(cartEntity.getCheckoutInfo(), creditCardPaymentInfos.get(0));
                }
            }
        }
        return false;
    }

    @Override
    @Transactional
    @GetMapping("/deliveryMode")
    @CheckForNull
    public DeliveryModeDtoDefinition getDeliveryMode() {
        final CartEntityDefinition cart = cartService.getSessionCart();
        final DeliveryModeEntityDefinition deliveryModeEntity = cart.getCheckoutInfo().getDeliveryMode();
        if (deliveryModeEntity != null) {
            return conversionService.convert(deliveryModeEntity, DeliveryModeDtoDefinition.class);
        }
        return null;
    }

    @Override
    @Transactional
    @PutMapping("/deliveryMode")
    public boolean setDeliveryMode(@NonNull @RequestBody final DeliveryModeDtoDefinition deliveryModeDtoDefinition) {
        Assert.notNull(deliveryModeDtoDefinition, "Parameter deliveryModeDtoDefinition cannot be null!");

        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final DeliveryModeEntityDefinition deliveryModeEntity = getDeliveryModeRepository().findByCode(deliveryModeDtoDefinition.getCode());

        // populating checkout info if needed
        populateMissingCheckoutInfo(cartEntity);

        return deliveryModeEntity != null
                && getCheckoutInfoService().setDeliveryMode(cartEntity.getCheckoutInfo(), deliveryModeEntity);
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/paymentDetails")
    public PaymentInfoDtoDefinition getPaymentDetails() {
        final CartEntityDefinition cart = cartService.getSessionCart();

        final PaymentInfoEntityDefinition paymentInfo = cart.getCheckoutInfo().getPaymentInfo();
        if (paymentInfo != null) {
            return conversionService.convert(paymentInfo, PaymentInfoDtoDefinition.class);
        }
        return null;
    }

    @Override
    @Transactional
    @PutMapping("/deliveryMode/{deliveryModeCode}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public boolean setDeliveryMode(@PathVariable("deliveryModeCode") final String deliveryModeCode) {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        populateMissingCheckoutInfo(cartEntity);
        if (isSupportedDeliveryMode(deliveryModeCode, cartEntity.getCheckoutInfo())) {

            final DeliveryModeEntityDefinition deliveryModeEntity = getDeliveryModeRepository().findByCode(deliveryModeCode);
            if (deliveryModeEntity != null) {

                return
                        getCheckoutInfoService().setDeliveryMode(
                                cartEntity.getCheckoutInfo(),
                                deliveryModeEntity
                        );
            }
        }
        return false;
    }

    @Override
    @Transactional
    @PutMapping("/paymentDetails/{code}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public boolean setPaymentDetails(@PathVariable("code") final String code) {
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final CommerceCustomerEntityDefinition currentUser = entityService.initializeAndUnproxy(getUserService().getCurrentUser());

        final PaymentInfoEntityDefinition paymentInfo = paymentInfoRepository.findByCodeAndUser(code, currentUser);
        populateMissingCheckoutInfo(cartEntity);
        return
                paymentInfo != null
                        && getCheckoutInfoService().setPaymentInfo(
                        cartEntity.getCheckoutInfo(), paymentInfo
                )
                        ? true
                        : false;
    }


    /**
     * Searches all supported addresses of the session cart (false means not only visible ones) by
     * exact code match. It returns null when the list is null or nothing matches. It fetches the
     * session cart itself instead of taking it as a parameter.
     */
    @CheckForNull
    protected AddressEntityDefinition getDeliveryAddressEntityDefinitionForCode(
            @NonNull final String addressCode) {
        Assert.notNull(addressCode, "Parameter addressCode cannot be null.");

        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final List<AddressEntityDefinition> addresses = getDeliveryService().getSupportedDeliveryAddressesForCart(cartEntity, false);

        if (addresses != null) {
            for (final AddressEntityDefinition address : addresses) {
                if (addressCode.equals(address.getCode())) {
                    return address;
                }
            }
        }

        return null;
    }


    /**
     * Creates a fresh address entity through the entity service and copies the DTO's fields onto
     * it with conversionService.map. The cart argument is not read in this method.
     */
    protected AddressEntityDefinition createDeliveryAddressEntityDefinition(final AddressDtoDefinition addressDtoDefinition, final CartEntityDefinition cartEntity) {
        final AddressEntityDefinition addressEntity = getEntityService().create(AddressEntityDefinition.class);

        conversionService.map(addressDtoDefinition, addressEntity);
        return addressEntity;
    }


    /**
     * Compares codes against each supported mode in turn; a code matching none, including a null
     * code, yields false.
     */
    protected boolean isSupportedDeliveryMode(final String deliveryModeCode, final CheckoutInfoEntityDefinition checkoutInfo) {
        final Collection<DeliveryModeEntityDefinition> supportedDeliveryModes = this.getDeliveryService().getSupportedDeliveryModesForCheckoutInfo(checkoutInfo);
        for (final DeliveryModeEntityDefinition supportedDeliveryMode : supportedDeliveryModes) {
            if (supportedDeliveryMode.getCode().equals(deliveryModeCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when checkout info already exists, so repeated calls are harmless. The new
     * entity gets its cart set before it is persisted, and then the cart is pointed at it, so both
     * sides of the link are filled.
     */
    protected void populateMissingCheckoutInfo(final CartEntityDefinition cartEntity) {
        // creating a new checkout info object if needed
        if (cartEntity.getCheckoutInfo() == null) {
            final CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
            checkoutInfo.setCart(cartEntity);
            entityService.persist(checkoutInfo);
            cartEntity.setCheckoutInfo(checkoutInfo);
        }
    }

    /**
     * Accessors for the injected collaborators. Several methods above reach the checkout info,
     * delivery, user and account services through these getters rather than through the fields.
     */
    public DeliveryModeRepository getDeliveryModeRepository() {
        return deliveryModeRepository;
    }

    public PaymentInfoRepository getPaymentInfoRepository() {
        return paymentInfoRepository;
    }

    public PlatformFormattingConversionService getConversionService() {
        return conversionService;
    }

    public CartService getCartService() {
        return cartService;
    }

    public CheckoutInfoService getCheckoutInfoService() {
        return checkoutInfoService;
    }

    public DeliveryService getDeliveryService() {
        return deliveryService;
    }

    public DeliveryModeLookupStrategy getDeliveryModeLookupStrategy() {
        return deliveryModeLookupStrategy;
    }

    public CommerceAccountService getCustomerAccountService() {
        return customerAccountService;
    }

    public UserService<CommerceCustomerEntityDefinition> getUserService() {
        return userService;
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
