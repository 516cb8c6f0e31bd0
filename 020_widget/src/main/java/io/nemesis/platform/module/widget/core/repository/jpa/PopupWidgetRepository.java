/*
 * Spring Data repository for popup widget entities with Long ids, joining the activatable and
 * catalogable repository contracts.
 */
package io.nemesis.platform.module.widget.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.core.definition.PopupWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean is named from NAME and is also exported through Spring Data REST under the path
 * popup_widget.
 */
@Repository(PopupWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "popup_widget", path = "popup_widget")
public interface PopupWidgetRepository extends
		AbstractActivatableRepository<PopupWidgetEntityDefinition, Long>,
		AbstractCatalogableRepository<PopupWidgetEntityDefinition, Long> {
	String NAME = "popupWidgetRepository";
}
