/*
 * Provides a Spring Data repository for simple carousel widgets with Long ids, combining the
 * activatable and catalog-aware base repositories, and exports it over Spring Data REST under the
 * entity name.
 */
package io.nemesis.platform.module.widget.carousel.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.carousel.core.definition.SimpleCarouselWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository("simpleCarouselWidgetRepository")
@RepositoryRestResource(itemResourceRel = SimpleCarouselWidgetEntityDefinition.NAME, path = SimpleCarouselWidgetEntityDefinition.NAME)
public interface SimpleCarouselWidgetRepository
        extends AbstractActivatableRepository<SimpleCarouselWidgetEntityDefinition, Long>,
        AbstractCatalogableRepository<SimpleCarouselWidgetEntityDefinition, Long> {

    String NAME = "simpleCarouselWidgetRepository";

}
