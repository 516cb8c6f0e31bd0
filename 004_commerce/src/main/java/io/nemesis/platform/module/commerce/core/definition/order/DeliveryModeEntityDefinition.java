/*
 * Persistent delivery option with no fields of its own: it takes activation, a localized name and
 * description, and site scope from the contracts it extends. Checkout info loads the chosen mode
 * eagerly through a nullable foreign key.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.cms.AbstractSiteableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractDescriptionableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(91)
@Entity(name = "delivery_mode")
public interface DeliveryModeEntityDefinition extends AbstractEntityDefinition, AbstractActivatableEntityDefinition,
		AbstractNameableEntityDefinition, AbstractDescriptionableEntityDefinition,AbstractSiteableEntityDefinition {

	public static final String NAME = "delivery_mode";
}
