/*
 * Gives data access to map widgets through the activatable and catalogable repository interfaces
 * and publishes them over Spring Data REST under googlemap_widget. Unlike the pin repository it is
 * catalogable rather than nameable.
 */
package io.nemesis.platform.module.widget.googlemap.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.googlemap.core.definition.GooglemapWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@RepositoryRestResource(itemResourceRel = GooglemapWidgetEntityDefinition.NAME, path = GooglemapWidgetEntityDefinition.NAME)
@Repository(GooglemapWidgetRepository.NAME)
public interface GooglemapWidgetRepository extends AbstractActivatableRepository<GooglemapWidgetEntityDefinition, Long>,
		AbstractCatalogableRepository<GooglemapWidgetEntityDefinition, Long> {

	public static final String NAME = "googlemapWidgetRepository";
}
