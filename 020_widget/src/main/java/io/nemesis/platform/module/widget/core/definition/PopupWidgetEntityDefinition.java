/*
 * Declares the popup_widget JPA entity as a kind of widget; NAME repeats the entity name given in
 * the annotation.
 */
package io.nemesis.platform.module.widget.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Entity;

@Entity(name = "popup_widget")
@IdDiscriminator(379)
public interface PopupWidgetEntityDefinition extends WidgetEntityDefinition{
	String NAME = "popup_widget";
}
