/*
 * Applies the customer's delivery and payment choices to a checkout info and keeps the cart totals
 * in step with them. Each setter writes the value onto the checkout info, passes it to the entity
 * service to persist, then has the calculation service recalculate the linked cart. Setting an
 * address chains into the delivery-mode check, which drops a mode that is no longer supported for
 * the checkout info. All work goes through the three injected services, read through their
 * getters.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.strategy.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CalculationService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;

import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class CheckoutInfoServiceImpl implements CheckoutInfoService {

    public static final String NAME = "defaultCheckoutService";

    @Resource(name = "deliveryService")
    private DeliveryService deliveryService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "calculationService")
    private CalculationService calculationService;

    @Override
    public boolean setDeliveryAddress(final CheckoutInfoEntityDefinition checkoutInfo, final AddressEntityDefinition address) {
        return this.setDeliveryAddress(checkoutInfo, address, false);
    }

    @Override
    public boolean setDeliveryAddress(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, final AddressEntityDefinition addressEntity, final boolean flagAsDeliveryAddress) {
        Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");

        if (isValidDeliveryAddress(checkoutInfo, addressEntity)) {
            checkoutInfo.setDeliveryAddress(addressEntity);

            // Actually Save purposed delivery address
            this.getEntityService().persist(checkoutInfo);

            // Flag address as delivery address if required
            if (addressEntity != null && flagAsDeliveryAddress && !Boolean.TRUE.equals(addressEntity.isShippingAddress())) {
                addressEntity.setShippingAddress(Boolean.TRUE);
                this.getEntityService().persist(addressEntity);
            }

            // Runs after the new address is set, so the supported modes are worked out against it;
            // for example, a mode that served the old address but not the new one is cleared here.
            this.validateDeliveryMode(checkoutInfo);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setDeliveryMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, @NonNull final DeliveryModeEntityDefinition deliveryMode) {
        Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");
        Assert.notNull(deliveryMode, "Parameter deliveryMode cannot be null!");

        checkoutInfo.setDeliveryMode(deliveryMode);
        this.getEntityService().persist(checkoutInfo);
        this.getCalculationService().recalculate(checkoutInfo.getCart());

        return true;
    }

    @Override
    public boolean removeDeliveryMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo) {
        Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");

        checkoutInfo.setDeliveryMode(null);
        this.getEntityService().persist(checkoutInfo);
        this.getCalculationService().recalculate(checkoutInfo.getCart());

        return true;
    }

    @Override
    public void validateDeliveryMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo) {
        Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");

        DeliveryModeEntityDefinition currentDeliveryMode = checkoutInfo.getDeliveryMode();
        if (currentDeliveryMode != null) {
            Collection<DeliveryModeEntityDefinition> supportedDeliveryModes = this.getDeliveryService()
                    .getSupportedDeliveryModesForCheckoutInfo(checkoutInfo);
            // The cart is calculated before the mode is judged, whether or not the mode is then
            // kept.
            this.getCalculationService().calculate(checkoutInfo.getCart());

            // Membership uses equals on the entities, so the current mode must equal one of the
            // supported ones to survive.
            if (!supportedDeliveryModes.contains(currentDeliveryMode)) {
                // current delivery mode is not applicable to the checkout info
                checkoutInfo.setDeliveryMode(null);

                this.getEntityService().persist(checkoutInfo);
                // The checkout info is persisted and refreshed before the second calculation, so
                // the cart is calculated again once the mode has been cleared.
                this.getEntityService().refresh(checkoutInfo);

                this.getCalculationService().calculate(checkoutInfo.getCart());
            }
        }
    }

    /**
     * Save purposed payment information, but without validation: assumes purposed payment info are valid.
     */
    @Override
    public boolean setPaymentInfo(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, @NonNull final PaymentInfoEntityDefinition paymentInfo) {
        Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");
        Assert.notNull(paymentInfo, "Parameter paymentInfo cannot be null!");

        checkoutInfo.setPaymentInfo(paymentInfo);
        this.getEntityService().persist(checkoutInfo);
        this.getEntityService().refresh(checkoutInfo);
        // Recalculation follows the refresh, so totals reflect the payment info as reloaded; the
        // method always returns true.
        this.getCalculationService().recalculate(checkoutInfo.getCart());

        return true;
    }

    @Override
    public boolean setPaymentMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, @NonNull final PaymentModeEntityDefinition paymentMode) {
        Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");
        Assert.notNull(paymentMode, "Parameter paymentMode cannot be null!");

        PaymentInfoEntityDefinition paymentInfo = checkoutInfo.getPaymentInfo();
        // With no payment info the mode is dropped without saving or recalculation, yet the method
        // still returns true.
        if (paymentInfo != null) {
            paymentInfo.setPaymentMode(paymentMode);
            this.getEntityService().persist(paymentInfo);
            this.getEntityService().refresh(paymentInfo);
            this.getCalculationService().recalculate(checkoutInfo.getCart());
        }
        return true;
    }

    /**
     * Accepts an address only when it equals an entry in the cart's supported delivery addresses;
     * a null address or a null list both give false.
     */
    protected boolean isValidDeliveryAddress(final CheckoutInfoEntityDefinition checkoutInfo, final AddressEntityDefinition address) {
        if (address != null) {
            List<AddressEntityDefinition> supportedAddresses = this.getDeliveryService().getSupportedDeliveryAddressesForCart(checkoutInfo.getCart(), false);

            return supportedAddresses != null && supportedAddresses.contains(address);
        }
        return false;
    }

    /**
     * The methods above reach their services through these getters, so a subclass that overrides a
     * getter changes which service the logic uses.
     */
    public DeliveryService getDeliveryService() {
        return this.deliveryService;
    }

    public EntityService getEntityService() {
        return this.entityService;
    }

    public CalculationService getCalculationService() {
        return this.calculationService;
    }

}
