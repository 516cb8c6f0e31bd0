/*
 * Defines the media watermark entity (id discriminator 18), with only the fields every entity has.
 */
package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A watermark put on media.
 */
@IdDiscriminator(18)
@Entity(name = MediaWatermarkEntityDefinition.NAME)
public interface MediaWatermarkEntityDefinition extends AbstractEntityDefinition {

    String NAME = "media_watermark";
}
