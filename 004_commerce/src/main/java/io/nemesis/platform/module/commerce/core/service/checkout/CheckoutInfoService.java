package io.nemesis.platform.module.commerce.core.service.checkout;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;

import org.springframework.lang.NonNull;

/**
 * Holds checkout choices of delivery address, delivery mode, payment info and payment mode, where
 * the address and the payment settings clear each other.
 */
public interface CheckoutInfoService
{
	String NAME = "checkoutInfoService";

	/**
	 * Validates and sets the delivery address. The address must be found in the list of delivery addresses. Clears the
	 * payment mode as it is mutually exclusive.
	 * <p>
	 * See {@link #setDeliveryAddress(CheckoutInfoEntityDefinition, AddressEntityDefinition, boolean)} for details about
	 * setting the logic for setting billing address.
	 *
	 * @param deliveryAddress The delivery address to validate
	 * @return true if the address is successfully validated and set
	 */
	boolean setDeliveryAddress(final CheckoutInfoEntityDefinition checkoutInfo, final AddressEntityDefinition deliveryAddress);

	/**
	 * Validates and sets the delivery address. The address must be found in the list of delivery addresses. Clears the
	 * payment mode as it is mutually exclusive. Allows, however, a billing address to be set without clearing the payment
	 * mode.
	 *
	 * @param deliveryAddress The delivery address to validate
	 * @param SetBillingAddress true if this should also set the delivery address as the billing address.
	 * @return true if the address is successfully validated and set
	 */
	boolean setDeliveryAddress(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, final AddressEntityDefinition deliveryAddress,
			boolean SetBillingAddress);

	/**
	 * Validates and sets the delivery mode. The delivery mode must exist in a store supported delivery mode and in the
	 * list of delivery modes for the current product catalog.
	 *
	 * @param deliveryModeModel
	 * @return true if the delivery mode is successfully validated and set
	 */
	boolean setDeliveryMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, @NonNull final DeliveryModeEntityDefinition deliveryModeModel);

	/**
	 * Validates the current delivery mode to verify it still exists and is still valid.
	 */
	void validateDeliveryMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo);

	/**
	 * Removes the current checkout delivery mode
	 *
	 * @return true if the delivery mode was removed
	 */
	boolean removeDeliveryMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo);

	/**
	 * Use the payment info in the standard payment procedure. Validates the payment info to makes sure that it is still a
	 * valid payment type. Clears the delivery address.
	 * <p>
	 * See {@link #setDeliveryAddress(CheckoutInfoEntityDefinition, AddressEntityDefinition)} for details.
	 *
	 * @param paymentInfo
	 * @return true if successfully added payment info
	 */
	boolean setPaymentInfo(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, @NonNull final PaymentInfoEntityDefinition paymentInfo);

	/**
	 * Sets the payment mode. Clears the delivery address.
	 * <p>
	 * See {@link #setDeliveryAddress(CheckoutInfoEntityDefinition, AddressEntityDefinition)} for details.
	 *
	 * @param paymentModeModel
	 * @return true if successfully added payment mode
	 */
	boolean setPaymentMode(@NonNull final CheckoutInfoEntityDefinition checkoutInfo, @NonNull final PaymentModeEntityDefinition paymentModeModel);
}
