/*
 * Persistent checkout data for a cart: the delivery address, the delivery mode, the payment info,
 * the payment and delivery costs, a calculated flag and the payment transactions made for it.
 * Carts reach it through the checkoutable contract, and it also carries a cart link of its own
 * through the cartable contract. Every single-valued link is nullable, so a checkout can be saved
 * half filled in while the customer moves through the steps.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.money.MonetaryAmount;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Type;

@IdDiscriminator(86)
@Entity(name = "checkout_info")
public interface CheckoutInfoEntityDefinition extends AbstractEntityDefinition , AbstractCartableEntityDefinition {
	
	public static final String NAME = "checkout_info";

	/**
	 * Loaded lazily, so the address is read only when it is first used, inside an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY,targetEntity = AddressEntityDefinition.class)
	@JoinColumn(name = "delivery_address",nullable = true,referencedColumnName = "id",foreignKey = @ForeignKey(name="fk_checkout_info_delivery_address"))
	public AddressEntityDefinition getDeliveryAddress();

	public void setDeliveryAddress(AddressEntityDefinition deliveryAddress);

	/**
	 * Eager fetch loads the delivery mode every time a checkout info is loaded, because this link
	 * is needed on most reads.
	 */
	@ManyToOne(fetch = FetchType.EAGER,targetEntity = DeliveryModeEntityDefinition.class)
	@JoinColumn(name = "delivery_mode_id",nullable = true,referencedColumnName = "id",foreignKey = @ForeignKey(name="fk_checkout_info_delivery_mode"))
	public DeliveryModeEntityDefinition getDeliveryMode();

	public void setDeliveryMode(DeliveryModeEntityDefinition deliveryMode);

	/**
	 * Also eager, so the payment info, whatever its subtype, comes in with each checkout info
	 * load.
	 */
	@ManyToOne(fetch = FetchType.EAGER,targetEntity = PaymentInfoEntityDefinition.class)
	@JoinColumn(name = "payment_info_id",nullable = true,referencedColumnName = "id",foreignKey = @ForeignKey(name="fk_checkout_info_payment_info"))
	public PaymentInfoEntityDefinition getPaymentInfo();

	public void setPaymentInfo(PaymentInfoEntityDefinition paymentInfo);

	/**
	 * Precision 9 with scale 4 caps the cost at 99999.9999.
	 */
	@Column(name = "payment_cost", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getPaymentCost();

	public void setPaymentCost(MonetaryAmount paymentCost);

	/**
	 * Inverse side of a "cart" property on the transaction, so adding to this set writes nothing
	 * until each transaction's own link is set. As a Set, it drops transactions that are equal by
	 * their equals method.
	 */
	@OneToMany(mappedBy = "cart", fetch = FetchType.LAZY,targetEntity = PaymentTransactionEntityDefinition.class)
	public Set<PaymentTransactionEntityDefinition> getPaymentTransactions();

	public void setPaymentTransactions(Set<PaymentTransactionEntityDefinition> paymentTransactions);

	@Column(name = "delivery_cost", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getDeliveryCost();

	public void setDeliveryCost(MonetaryAmount deliveryCost);

	/**
	 * Stored flag with no logic here; the code that fills in the costs sets and reads it.
	 */
	@Column(name = "calculated")
	public boolean isCalculated();

	public void setCalculated(boolean calculated);
}
