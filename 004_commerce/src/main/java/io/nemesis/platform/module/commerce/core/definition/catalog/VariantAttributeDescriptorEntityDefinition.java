/*
 * Declares the variant attribute descriptor, a named entity stored as variant_attribute. Variant
 * types refer to these descriptors through an ordered many-to-many join table.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(80)
@Entity(name = "variant_attribute")
public interface VariantAttributeDescriptorEntityDefinition extends AbstractEntityDefinition, AbstractNameableEntityDefinition {

    String NAME = "variant_attribute";

}
