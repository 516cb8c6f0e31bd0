/*
 * Mixes a delivery number and a cash-on-delivery cost into the commerce checkout info entity, with
 * the cost stored as a MonetaryAmount.
 */
package io.nemesis.platform.module.delivery.api.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;

import javax.money.MonetaryAmount;
import javax.persistence.Column;

import org.hibernate.annotations.Type;

@MixIn(CheckoutInfoEntityDefinition.class)
public interface ExternalDeliveryCheckoutInfoEntityDefinition extends CheckoutInfoEntityDefinition {

    String NAME = "external_delivery_checkout_info_entity";

    @Column(name = "delivery_number")
    String getDeliveryNumber();

    void setDeliveryNumber(String deliveryNumber);

    /**
     * Precision 9 and scale 4 leave five integer digits, so the largest storable amount is
     * 99999.9999. The user type keeps the amount in this single column.
     */
    @Column(name = "cod_payment_cost", precision = 9, scale = 4)
    @Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
    MonetaryAmount getCodPaymentCost();

    void setCodPaymentCost(MonetaryAmount codPaymentCost);
}
