/*
 * Gives data access to pins by combining the platform's generic, activatable and nameable
 * repository interfaces, and exposes them over Spring Data REST at googlemap_pin, the entity's own
 * name. The NAME constant is the repository's bean name, for code that looks it up by name.
 */
package io.nemesis.platform.module.widget.googlemap.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.core.repository.jpa.i18n.AbstractNameableRepository;
import io.nemesis.platform.module.widget.googlemap.core.definition.GooglemapPinEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@RepositoryRestResource(itemResourceRel = GooglemapPinEntityDefinition.NAME, path = GooglemapPinEntityDefinition.NAME)
@Repository(GooglemapPinRepository.NAME)
public interface GooglemapPinRepository extends AbstractActivatableRepository<GooglemapPinEntityDefinition, Long>,
		AbstractNameableRepository<GooglemapPinEntityDefinition, Long>,
		AbstractRepository<GooglemapPinEntityDefinition, Long> {

	public static final String NAME = "googlemapPinRepository";
}
