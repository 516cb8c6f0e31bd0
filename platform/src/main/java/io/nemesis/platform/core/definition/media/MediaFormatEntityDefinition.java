package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A format that media come in, such as a thumbnail size.
 */
@IdDiscriminator(17)
@Entity(name = MediaFormatEntityDefinition.NAME)
public interface MediaFormatEntityDefinition extends AbstractEntityDefinition {

    String NAME = "media_format";
}
