/*
 * Declares the repository for poll widgets with Long ids. It extends both the activatable and the
 * catalogable repository interfaces, so it carries the members of each, and it is registered as a
 * bean under NAME and exported over REST at the path poll_widget.
 */
package io.nemesis.platform.module.widget.poll.core.repository.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.poll.core.definition.PollWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PollWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = PollWidgetEntityDefinition.NAME, path = PollWidgetEntityDefinition.NAME)
public interface PollWidgetRepository extends AbstractActivatableRepository<PollWidgetEntityDefinition, Long>, AbstractCatalogableRepository<PollWidgetEntityDefinition, Long> {

    String NAME = "pollWidgetRepository";
}
