/*
 * Maps a poll answer as the JPA entity poll_answer. An answer may point to one question through
 * the poll_question_id column, and it links to votes through the poll_vote_poll_answer join table.
 * The question side and the vote side both declare mappedBy, so this interface owns both links,
 * and a change to either relationship is only stored when it is set here.
 */
package io.nemesis.platform.module.widget.poll.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

@IdDiscriminator(375)
@Entity(name = PollAnswerEntityDefinition.NAME)
public interface PollAnswerEntityDefinition extends AbstractEntityDefinition, AbstractNameableEntityDefinition {

    String NAME = "poll_answer";

    /**
     * There is no cascade, so saving or deleting an answer leaves its question untouched, and the
     * nullable column lets an answer exist without a question.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PollQuestionEntityDefinition.class, cascade = {})
    @JoinColumn(name = "poll_question_id", nullable = true, referencedColumnName = "id")
    PollQuestionEntityDefinition getQuestion();

    void setQuestion(PollQuestionEntityDefinition question);

    /**
     * The index on poll_answer_id serves lookups of an answer's votes in the join table.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = PollVoteEntityDefinition.class, cascade = {})
    @JoinTable(name = "poll_vote_poll_answer",
            joinColumns = @JoinColumn(name = "poll_answer_id"),
            inverseJoinColumns = @JoinColumn(name = "poll_vote_id"),
            indexes = @Index(columnList = "poll_answer_id"))

    Set<PollVoteEntityDefinition> getVotes();

    void setVotes(Set<PollVoteEntityDefinition> votes);

}
