/*
 * Maps a CMS widget that shows a poll by referencing one question, adding only that link to the
 * inherited widget mapping.
 */
package io.nemesis.platform.module.widget.poll.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(378)
@Entity(name = PollWidgetEntityDefinition.NAME)
public interface PollWidgetEntityDefinition extends WidgetEntityDefinition {

    String NAME = "poll_widget";

    /**
     * The link is lazy, uncascaded and nullable, so a widget may have no question, and deleting a
     * widget keeps its question.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PollQuestionEntityDefinition.class, cascade = {})
    @JoinColumn(name = "poll_question_id", nullable = true, referencedColumnName = "id")
    PollQuestionEntityDefinition getQuestion();

    void setQuestion(PollQuestionEntityDefinition question);
}
