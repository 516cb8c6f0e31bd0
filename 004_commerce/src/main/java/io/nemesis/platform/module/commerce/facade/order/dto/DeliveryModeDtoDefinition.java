/*
 * Describes a delivery option: its name, its description, whether it is selected, and its delivery
 * cost as a MonetaryAmount.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import javax.money.MonetaryAmount;

@MixIn
public interface DeliveryModeDtoDefinition extends AbstractDtoDefinition {

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	boolean isSelected();

	void setSelected(boolean selected);

	MonetaryAmount getDeliveryCost();

	void setDeliveryCost(MonetaryAmount deliveryCost);

}
