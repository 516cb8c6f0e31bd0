/*
 * Data access for applied-facets widgets, combining the activatable and catalogable repository
 * contracts on Long ids and exposing them over Spring Data REST.
 */
package io.nemesis.platform.module.widget.facet.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.facet.core.definition.AppliedFacetsWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(AppliedFacetsWidgetRepository.NAME)
@RepositoryRestResource(
		path = AppliedFacetsWidgetEntityDefinition.NAME,
		itemResourceRel = AppliedFacetsWidgetEntityDefinition.NAME
)
public interface AppliedFacetsWidgetRepository
		extends AbstractActivatableRepository<AppliedFacetsWidgetEntityDefinition, Long>,
		AbstractCatalogableRepository<AppliedFacetsWidgetEntityDefinition, Long> {

	String NAME = "appliedFacetsWidgetRepository";
}
