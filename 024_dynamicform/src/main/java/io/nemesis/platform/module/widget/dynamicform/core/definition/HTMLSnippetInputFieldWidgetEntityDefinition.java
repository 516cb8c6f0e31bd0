/*
 * Describes an HTML snippet field entity, which adds nothing to the input field definition except
 * its own entity name and discriminator.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(560)
@Entity(name = HTMLSnippetInputFieldWidgetEntityDefinition.NAME)
public interface HTMLSnippetInputFieldWidgetEntityDefinition extends InputFieldWidgetEntityDefinition {

	String NAME = "htmlsnippet_inputfield_widget";

}
