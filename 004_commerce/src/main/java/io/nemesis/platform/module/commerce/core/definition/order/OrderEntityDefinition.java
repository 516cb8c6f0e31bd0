/*
 * Persistent order with its status, delivery status, tracking code, sales channel and return
 * requests, plus a cart link from the cartable contract. The cart deletes its order along with it
 * through that link. Every status field is stored by constant name.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;

@IdDiscriminator(93)
@Entity(name = "purchased_order")
public interface OrderEntityDefinition extends AbstractEntityDefinition , AbstractCartableEntityDefinition {
	
	public static final String NAME = "purchased_order";

	/**
	 * Stored by name in order_status; renaming or removing a constant leaves old rows that no
	 * longer map to a value.
	 */
	@Column(name = "order_status")
	@Enumerated(EnumType.STRING)
	public OrderStatusDefinition getStatus();
	
	public void setStatus(OrderStatusDefinition orderStatus);
	
	@Column(name = "delivery_status")
	@Enumerated(EnumType.STRING)
	public DeliveryStatusDefinition getDeliveryStatus();
	
	public void setDeliveryStatus(DeliveryStatusDefinition deliveryStatus);
	
	/**
	 * Plain text column; the mapping sets no length and no format.
	 */
	@Column(name = "tracking_code")
	public String getTrackingCode();
	
	public void setTrackingCode(String trackingCode);
	
	@Column(name = "sales_application")
	@Enumerated(EnumType.STRING)
	public SalesApplicationDefinition getSalesApplication();
	
	public void setSalesApplication(SalesApplicationDefinition salesApplication);
	
	/**
	 * Links go through the purchased_order_return_request join table, so return request rows need
	 * no column for their order.
	 */
	@OneToMany(fetch = FetchType.LAZY,targetEntity = ReturnRequestEntityDefinition.class)
	@JoinTable(name = "purchased_order_return_request",joinColumns = @JoinColumn(name = "request_id"),inverseJoinColumns = @JoinColumn(name = "purchased_order_id"))
	public Set<ReturnRequestEntityDefinition> getReturnRequests();
	
	public void setReturnRequests(Set<ReturnRequestEntityDefinition> returnRequests);
}
