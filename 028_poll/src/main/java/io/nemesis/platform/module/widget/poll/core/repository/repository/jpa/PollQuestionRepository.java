/*
 * Declares the Spring Data repository for poll questions with Long ids, registered as a bean under
 * NAME and exported over REST at the path poll_question.
 */
package io.nemesis.platform.module.widget.poll.core.repository.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.widget.poll.core.definition.PollQuestionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PollQuestionRepository.NAME)
@RepositoryRestResource(itemResourceRel = PollQuestionEntityDefinition.NAME, path = PollQuestionEntityDefinition.NAME)
public interface PollQuestionRepository extends AbstractRepository<PollQuestionEntityDefinition, Long> {

    String NAME = "pollQuestionRepository";

}
