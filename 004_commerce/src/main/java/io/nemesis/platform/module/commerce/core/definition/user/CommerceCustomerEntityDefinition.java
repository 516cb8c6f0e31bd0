/*
 * Mixes payment details into the customer entity: one optional default payment info and the set of
 * payment infos whose user is this customer.
 */
package io.nemesis.platform.module.commerce.core.definition.user;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@MixIn(CustomerEntityDefinition.class)
public interface CommerceCustomerEntityDefinition extends CustomerEntityDefinition, CommerceUserEntityDefinition {

    String NAME = "commerce_customer";

    /**
     * The default may be null, and nothing here ties it to a member of the set below.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PaymentInfoEntityDefinition.class)
    @JoinColumn(name = "payment_info_id", nullable = true, referencedColumnName = "id")
    PaymentInfoEntityDefinition getDefaultPaymentInfo();

    void setDefaultPaymentInfo(PaymentInfoEntityDefinition defaultPaymentInfo);


    /**
     * This set is the inverse of the payment info's user field; removing a customer also removes
     * all of its payment infos through the cascade.
     */
    @OneToMany(mappedBy = "user", fetch = FetchType.LAZY, targetEntity = PaymentInfoEntityDefinition.class, cascade = CascadeType.REMOVE)
    Set<PaymentInfoEntityDefinition> getPaymentInfos();

    void setPaymentInfos(Set<PaymentInfoEntityDefinition> paymentInfos);
}
