/*
 * Defines the media container entity (id discriminator 16), which groups the media rows that point
 * at it.
 */
package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.OneToMany;

/**
 * The media of one picture in its several formats.
 */
@IdDiscriminator(16)
@Entity(name = MediaContainerEntityDefinition.NAME)
public interface MediaContainerEntityDefinition extends AbstractEntityDefinition {

    String NAME = "media_container";

    /**
     * mappedBy makes each media's media_container_id the owning side. Adding a media to this list
     * alone stores no link; setMediaContainer must be called on the media.
     */
    @OneToMany(mappedBy = "mediaContainer")
    List<MediaEntityDefinition> getMedias();

    void setMedias(List<MediaEntityDefinition> medias);
}
