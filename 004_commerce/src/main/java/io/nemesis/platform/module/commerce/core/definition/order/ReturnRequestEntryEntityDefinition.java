/*
 * One entry of a return request, holding a reason and a quantity for a cart entry. It links to its
 * ReturnRequestEntityDefinition, whose entries set mirrors this link, and to the cart entry being
 * returned.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;

@IdDiscriminator(111)
@Entity(name = ReturnRequestEntryEntityDefinition.NAME)
public interface ReturnRequestEntryEntityDefinition extends AbstractEntityDefinition {

	static final String NAME = "return_request_entry";

	/**
	 * This is the owning side of the entries relation, and generated schemas name its foreign key
	 * constraint return_request_fk.
	 */
	@ManyToOne(fetch =  FetchType.LAZY, targetEntity = ReturnRequestEntityDefinition.class)
	@JoinColumn(name = "return_request_id", foreignKey = @ForeignKey(name = "return_request_fk"))
	ReturnRequestEntityDefinition getReturnRequest();
	void setReturnRequest(ReturnRequestEntityDefinition returnRequest);

	@Column( name = "return_reason", length = 100000)
	@Lob
	String getReturnReason();
	void setReturnReason(String returnReason);

	/**
	 * An Integer rather than an int, so the quantity may be null when not set.
	 */
	@Column( name = "return_quantity")
	Integer getReturnQuantity();
	void setReturnQuantity(Integer returnQuantity);

	/**
	 * MapsId makes the entry share the cart entry's id, so a cart entry can appear in at most one
	 * return entry across all return requests.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY, targetEntity = CartEntryEntityDefinition.class)
	@JoinColumn(name="cart_entry_id")
	CartEntryEntityDefinition getCartEntry();
	void setCartEntry(CartEntryEntityDefinition cartEntry);

}
