/*
 * Data access for social widgets with Long ids, combining the activatable and catalogable
 * repository bases and exposing the repository over Spring Data REST.
 */
package io.nemesis.platform.module.widget.social.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.social.core.definition.SocialWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The item relation and the REST path both reuse the entity name, so renaming the entity changes
 * the endpoint.
 */
@RepositoryRestResource(itemResourceRel = SocialWidgetEntityDefinition.NAME, path = SocialWidgetEntityDefinition.NAME)
@Repository(SocialWidgetRepository.NAME)
public interface SocialWidgetRepository extends
        AbstractActivatableRepository<SocialWidgetEntityDefinition, Long>,
        AbstractCatalogableRepository<SocialWidgetEntityDefinition, Long> {
    String NAME = "socialWidgetRepository";
}
