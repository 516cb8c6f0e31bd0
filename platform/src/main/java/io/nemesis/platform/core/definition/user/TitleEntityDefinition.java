package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A form of address, such as Mr or Ms.
 */
@IdDiscriminator(7)
@Entity(name = TitleEntityDefinition.NAME)
public interface TitleEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "title";
}
