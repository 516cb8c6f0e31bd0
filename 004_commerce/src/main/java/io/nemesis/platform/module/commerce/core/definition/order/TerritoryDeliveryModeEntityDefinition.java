/*
 * Extends the delivery mode definition with a net flag and a set of per-territory values that
 * cascade with the mode.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

@IdDiscriminator(100)
@Entity(name = TerritoryDeliveryModeEntityDefinition.NAME)
public interface TerritoryDeliveryModeEntityDefinition extends DeliveryModeEntityDefinition {

	static final String NAME = "territory_delivery_mode";

	@Column(name ="net")
	boolean isNet();
	void setNet(boolean net);

	/**
	 * CascadeType.ALL persists, merges and removes the values together with the mode, but each
	 * value's deliveryMode must still point here, because that column owns the link.
	 */
	@OneToMany(mappedBy = "deliveryMode", fetch = FetchType.LAZY, targetEntity = TerritoryDeliveryModeValueEntityDefinition.class
		, cascade = CascadeType.ALL)
	Set<TerritoryDeliveryModeValueEntityDefinition> getValues();
	void setValues(Set<TerritoryDeliveryModeValueEntityDefinition> values);

}
