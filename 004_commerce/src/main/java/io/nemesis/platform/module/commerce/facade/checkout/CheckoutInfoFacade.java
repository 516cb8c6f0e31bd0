/*
 * Declares the checkout operations a caller uses to read and change the delivery address, delivery
 * mode and payment details, passing them as DTOs. Address lookups take a flag that limits the
 * result to visible addresses. Delivery mode can be set from a DTO or from a code. The IfAvailable
 * variants, like the other setters, report their outcome as a boolean.
 */
package io.nemesis.platform.module.commerce.facade.checkout;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import java.util.List;

import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;

public interface CheckoutInfoFacade {

	String NAME = "checkoutInfoFacade";

	/**
	 * CheckForNull warns callers that a null result is possible and must be handled.
	 */
	@CheckForNull
	PaymentInfoDtoDefinition getPaymentDetails();

	List<AddressDtoDefinition> getSupportedDeliveryAddresses(boolean visibleAddressesOnly);

	AddressDtoDefinition getDeliveryAddressForCode(String code, boolean visibleAddressesOnly);

	@CheckForNull
	AddressDtoDefinition getDeliveryAddress();

	boolean setDeliveryAddress(AddressDtoDefinition address);

	boolean removeDeliveryAddress();

	/**
	 * Under Spring's transactional proxy this call runs in a read-only transaction.
	 */
	@Transactional(readOnly = true)
	DeliveryModeDtoDefinition getRelevantDeliveryMode();

	List<? extends DeliveryModeDtoDefinition> getSupportedDeliveryModes();

	boolean setDeliveryAddressIfAvailable();

	boolean setDeliveryModeIfAvailable();

	boolean setPaymentDetailsIfAvailable();

	DeliveryModeDtoDefinition getDeliveryMode();

	/**
	 * Spring's NonNull marks the delivery mode DTO argument as required.
	 */
	boolean setDeliveryMode(@NonNull final DeliveryModeDtoDefinition deliveryModeData);

	boolean setDeliveryMode(String code);

	boolean removeDeliveryMode();

	boolean setPaymentDetails(String paymentDetailsId);

}
