/*
 * Links an entity to one media row as its thumbnail, through thumbnail_id.
 */
package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An entity shown with a thumbnail.
 */
public interface AbstractThumbnailableEntityDefinition extends AbstractEntityDefinition {

    /**
     * Fetched lazily, so the media loads only on first read. One media row may serve as the
     * thumbnail of many entities.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "thumbnail_id")
    MediaEntityDefinition getThumbnail();

    void setThumbnail(MediaEntityDefinition thumbnail);
}
