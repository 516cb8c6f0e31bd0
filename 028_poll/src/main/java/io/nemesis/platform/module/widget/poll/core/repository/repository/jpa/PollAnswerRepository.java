/*
 * Declares the Spring Data repository for poll answers with Long ids, registered as a bean under
 * NAME and exported over REST at the path poll_answer.
 */
package io.nemesis.platform.module.widget.poll.core.repository.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.widget.poll.core.definition.PollAnswerEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PollAnswerRepository.NAME)
@RepositoryRestResource(itemResourceRel = PollAnswerEntityDefinition.NAME, path = PollAnswerEntityDefinition.NAME)
public interface PollAnswerRepository extends AbstractRepository<PollAnswerEntityDefinition, Long> {

    String NAME = "pollAnswerRepository";

}
