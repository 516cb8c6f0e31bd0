/*
 * Ties a delivery mode to a territory, adding members of the expensable base definition plus
 * minimum and maximum order value amounts. Both links are optional and lazily loaded. The delivery
 * mode side is the owner of TerritoryDeliveryModeEntityDefinition.getValues, so the
 * delivery_mode_id column here is what persists that set.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;

import javax.money.MonetaryAmount;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Type;

@IdDiscriminator(101)
@Entity(name = TerritoryDeliveryModeValueEntityDefinition.NAME)
public interface TerritoryDeliveryModeValueEntityDefinition extends AbstractEntityDefinition
	, AbstractExpensableEntityDefinition {

	static final String NAME = "territory_delivery_mode_value";

	@ManyToOne(fetch =  FetchType.LAZY, targetEntity = TerritoryDeliveryModeEntityDefinition.class)
	@JoinColumn( name = "delivery_mode_id", nullable = true, referencedColumnName = "id")
	TerritoryDeliveryModeEntityDefinition getDeliveryMode();
	void setDeliveryMode(TerritoryDeliveryModeEntityDefinition deliveryMode);

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TerritoryEntityDefinition.class)
	@JoinColumn( name = "territory_id", nullable = true, referencedColumnName = "id")
	TerritoryEntityDefinition getTerritory();
	void setTerritory(TerritoryEntityDefinition territory);

	/**
	 * The amount is mapped through the platform's single-column money user type into a column with
	 * precision 9 and scale 4. That allows at most five integer digits and four decimals, so
	 * 12345.6789 fits and 123456 does not.
	 */
	@Column(name = "min_order_value", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	MonetaryAmount getMinimumOrderValue();
	void setMinimumOrderValue(MonetaryAmount minimumOrderValue);

	/**
	 * Uses the same type and column precision as the minimum, and each of the two amounts is
	 * stored and set on its own.
	 */
	@Column(name = "max_order_value", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	MonetaryAmount getMaximumOrderValue();
	void setMaximumOrderValue(MonetaryAmount maximumOrderValue);

}
