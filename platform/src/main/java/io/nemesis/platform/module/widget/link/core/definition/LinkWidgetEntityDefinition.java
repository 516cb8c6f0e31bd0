/*
 * Declares the link widget as a JPA entity named by NAME and marked with IdDiscriminator 380, on
 * top of the common widget entity definition.
 */
package io.nemesis.platform.module.widget.link.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Entity;

/**
 * A link widget: its content is the link.
 */
@IdDiscriminator(380)
@Entity(name = LinkWidgetEntityDefinition.NAME)
public interface LinkWidgetEntityDefinition extends WidgetEntityDefinition {

    String NAME = "link_widget";
}
