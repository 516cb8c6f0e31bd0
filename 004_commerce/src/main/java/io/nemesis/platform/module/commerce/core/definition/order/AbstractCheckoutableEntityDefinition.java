/*
 * Contract that gives an entity an optional, lazily loaded link to one checkout info record. The
 * link is stored in a checkout_info_id column under a named foreign key. The cart definition below
 * picks it up by extending this interface.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

public interface AbstractCheckoutableEntityDefinition {

	public static final String NAME = "abstract_checkoutable_entity";

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = CheckoutInfoEntityDefinition.class)
	@JoinColumn(name = "checkout_info_id", nullable = true, referencedColumnName = "id", foreignKey = @ForeignKey(name = "fk_abstract_checkoutable_entity_checkout_info"))
	public CheckoutInfoEntityDefinition getCheckoutInfo();

	public void setCheckoutInfo(CheckoutInfoEntityDefinition checkoutInfoEntityDefinition);

}
