/*
 * Declares the Spring Data repository for poll votes with Long ids, registered as a bean under
 * NAME and exported over REST at the path poll_vote.
 */
package io.nemesis.platform.module.widget.poll.core.repository.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.widget.poll.core.definition.PollVoteEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PollVoteRepository.NAME)
@RepositoryRestResource(itemResourceRel = PollVoteEntityDefinition.NAME, path = PollVoteEntityDefinition.NAME)
public interface PollVoteRepository extends AbstractRepository<PollVoteEntityDefinition, Long> {

    String NAME = "pollVoteRepository";

}
