/*
 * Declares the paragraph widget as a JPA entity subtype of the generic widget, adding no
 * attributes of its own.
 */
package io.nemesis.platform.module.widget.paragraph.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Entity;

/**
 * The paragraph widget store.
 * 
 */
@IdDiscriminator(value = 374)
@Entity(name = ParagraphWidgetEntityDefinition.NAME)
public interface ParagraphWidgetEntityDefinition extends WidgetEntityDefinition
{
  /**
   * Used as the entity name and as the repository's REST path.
   */
  String NAME = "paragraph_widget";
}
