package io.nemesis.platform.core.definition.i18n;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A country; its code is the ISO 3166 code.
 */
@IdDiscriminator(8)
@Entity(name = CountryEntityDefinition.NAME)
public interface CountryEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "country";
}
