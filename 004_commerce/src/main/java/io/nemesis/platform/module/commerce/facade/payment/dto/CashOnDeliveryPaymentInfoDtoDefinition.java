/*
 * Adds no members to PaymentInfoDtoDefinition, and Jackson reads and writes its fully qualified
 * class name in an "@class" property.
 */
package io.nemesis.platform.module.commerce.facade.payment.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

@MixIn
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public interface CashOnDeliveryPaymentInfoDtoDefinition extends PaymentInfoDtoDefinition {
}
