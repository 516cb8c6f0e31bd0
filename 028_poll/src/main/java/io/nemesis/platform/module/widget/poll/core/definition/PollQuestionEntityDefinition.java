/*
 * Maps a poll question with a localized name and description, the set of its answers, and a flag
 * stored in the multiselect column that tells whether more than one answer may be chosen.
 */
package io.nemesis.platform.module.widget.poll.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractDescriptionableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

@IdDiscriminator(376)
@Entity(name = PollQuestionEntityDefinition.NAME)
public interface PollQuestionEntityDefinition extends AbstractEntityDefinition, AbstractDescriptionableEntityDefinition, AbstractNameableEntityDefinition {

    String NAME = "poll_question";

    /**
     * This is the inverse side of the answer's question link, so adding an answer here does not
     * fill its poll_question_id. Cascade ALL persists, merges and removes the answers together
     * with the question.
     */
    @OneToMany(mappedBy = "question", fetch = FetchType.LAZY, targetEntity = PollAnswerEntityDefinition.class, cascade = {CascadeType.ALL})
    Set<PollAnswerEntityDefinition> getAnswers();

    void setAnswers(Set<PollAnswerEntityDefinition> answers);

    @Column(name = "multiselect")
    boolean isMultiSelect();

    void setMultiSelect(boolean multiSelect);

}
