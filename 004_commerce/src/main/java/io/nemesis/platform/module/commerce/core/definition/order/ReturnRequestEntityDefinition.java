/*
 * Models a return against an order: an rma string, a long free-text reason, the order it belongs
 * to and its entries. The entries set is the inverse of ReturnRequestEntryEntityDefinition's
 * returnRequest link, so entries are attached by setting that link.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.MapsId;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

@IdDiscriminator(99)
@Entity(name = ReturnRequestEntityDefinition.NAME)
public interface ReturnRequestEntityDefinition extends AbstractEntityDefinition {

	static final String NAME = "return_request";

	@Column( name = "rma")
	String getRma();
	void setRma(String rma);

	/**
	 * With MapsId the return request takes its primary key from the order through order_id, so
	 * each order can have at most one return request.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY, targetEntity = OrderEntityDefinition.class)
	@JoinColumn(name="order_id")
	OrderEntityDefinition getOrder();
	void setOrder(OrderEntityDefinition order);

	/**
	 * The Lob mapping with a length of 100000 lets the reason exceed ordinary column sizes.
	 */
	@Column( name = "return_reason", length = 100000)
	@Lob
	String getReturnReason();
	void setReturnReason(String returnReason);

	@OneToMany(mappedBy = "returnRequest", fetch = FetchType.LAZY, targetEntity = ReturnRequestEntryEntityDefinition.class)
	Set<ReturnRequestEntryEntityDefinition> getReturnRequestEntries();
	void setReturnRequestEntries(Set<ReturnRequestEntryEntityDefinition> returnRequestEntries);

}
