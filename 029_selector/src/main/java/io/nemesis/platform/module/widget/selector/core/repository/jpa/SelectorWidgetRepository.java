/*
 * Spring Data repository for selector widgets with Long ids, combining the activatable and
 * catalogable repository contracts. It is exposed over Spring Data REST, using the entity's
 * "selector_widget" name for both its path and its relation.
 */
package io.nemesis.platform.module.widget.selector.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.selector.core.definition.SelectorWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(SelectorWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = SelectorWidgetEntityDefinition.NAME, path = SelectorWidgetEntityDefinition.NAME)
public interface SelectorWidgetRepository
    extends AbstractActivatableRepository<SelectorWidgetEntityDefinition, Long>,
    AbstractCatalogableRepository<SelectorWidgetEntityDefinition, Long> {

  String NAME = "selectorWidgetRepository";
}
