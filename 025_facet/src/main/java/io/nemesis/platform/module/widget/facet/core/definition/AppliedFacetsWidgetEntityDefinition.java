/*
 * Persistent widget type with no fields beyond the inherited widget ones, stored under the entity
 * name applied_facets_widget with id discriminator 391.
 */
package io.nemesis.platform.module.widget.facet.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Entity;

@IdDiscriminator(value = 391)
@Entity(name = AppliedFacetsWidgetEntityDefinition.NAME)
public interface AppliedFacetsWidgetEntityDefinition extends WidgetEntityDefinition {

	String NAME = "applied_facets_widget";

}
