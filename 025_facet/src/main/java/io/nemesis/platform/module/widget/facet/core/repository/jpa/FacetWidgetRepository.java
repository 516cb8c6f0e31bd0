/*
 * Data access for facet widgets, combining the activatable and catalogable repository contracts on
 * Long ids.
 */
package io.nemesis.platform.module.widget.facet.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.facet.core.definition.FacetWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(FacetWidgetRepository.NAME)
@RepositoryRestResource(
		path = FacetWidgetEntityDefinition.NAME,
		itemResourceRel = FacetWidgetEntityDefinition.NAME
)
public interface FacetWidgetRepository
		extends AbstractActivatableRepository<FacetWidgetEntityDefinition, Long>,
		AbstractCatalogableRepository<FacetWidgetEntityDefinition, Long> {
	String NAME = "facetWidgetRepository";
}
