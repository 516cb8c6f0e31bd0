/*
 * Maps one vote as the poll_vote entity, which holds no data beyond its base fields and the
 * answers it selects.
 */
package io.nemesis.platform.module.widget.poll.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;

@IdDiscriminator(377)
@Entity(name = PollVoteEntityDefinition.NAME)
public interface PollVoteEntityDefinition extends AbstractEntityDefinition {

    String NAME = "poll_vote";

    /**
     * This is the inverse of the answers' votes link, so join table rows are written only from the
     * answer side, and changing this set alone is not stored.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = PollAnswerEntityDefinition.class, cascade = {}, mappedBy = "votes")
    Set<PollAnswerEntityDefinition> getAnswers();

    void setAnswers(Set<PollAnswerEntityDefinition> answers);
}
