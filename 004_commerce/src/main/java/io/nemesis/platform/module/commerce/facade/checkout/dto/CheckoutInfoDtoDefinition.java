/*
 * Declares the checkout info DTO, with getter and setter pairs for the delivery address, delivery
 * mode and payment details. It is the target of the checkout info class map, which fills payment
 * info through a separate mapping step.
 */
package io.nemesis.platform.module.commerce.facade.checkout.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

@MixIn
public interface CheckoutInfoDtoDefinition extends AbstractDtoDefinition {

	AddressDtoDefinition getDeliveryAddress();

	void setDeliveryAddress(AddressDtoDefinition deliveryAddress);

	DeliveryModeDtoDefinition getDeliveryMode();

	void setDeliveryMode(DeliveryModeDtoDefinition deliveryMode);

	/**
	 * The checkout info mapper sets this from the unproxied payment entity and leaves it untouched
	 * when the entity has none.
	 */
	PaymentInfoDtoDefinition getPaymentInfo();

	void setPaymentInfo(PaymentInfoDtoDefinition paymentInfo);

}
