/*
 * Describes a payment method: a subscription code, saved and default flags, the payment mode, and
 * the owning user.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;

@MixIn
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public interface PaymentInfoDtoDefinition extends AbstractDtoDefinition {

	String getSubscriptionCode();

	void setSubscriptionCode(String cimSubscriptionId);

	boolean isSaved();

	void setSaved(boolean saved);

	boolean isDefaultPaymentInfo();

	void setDefaultPaymentInfo(boolean defaultPaymentInfo);

	PaymentModeDto getPaymentMode();

	void setPaymentMode(PaymentModeDto paymentMode);

	UserDetailsDtoDefinition getUser();

	void setUser(UserDetailsDtoDefinition user);

}
