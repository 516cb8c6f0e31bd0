/*
 * Persistent definition of a selector widget, adding three string columns to the base widget.
 */
package io.nemesis.platform.module.widget.selector.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity(name = SelectorWidgetEntityDefinition.NAME)
@IdDiscriminator(382)
public interface SelectorWidgetEntityDefinition extends WidgetEntityDefinition {

  String NAME = "selector_widget";

  /**
   * Holds the entity name the mapper uses to pick a resolver bean; the default resolver also uses
   * it to query entities.
   */
  @Column(name = "entity")
  String getEntity();

  void setEntity(String entity);

  @Column(name = "url_link")
  String getUrlLink();

  void setUrlLink(String urlLink);

  /**
   * Name of the session attribute whose value the default resolver uses as the id of the current
   * entity.
   */
  @Column(name = "session_attribute")
  String getSessionAttribute();

  void setSessionAttribute(String sessionAttribute);
}
