/*
 * Links an entity to one media row as its picture, through picture_id.
 */
package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An entity shown with a picture.
 */
public interface AbstractPicturableEntityDefinition extends AbstractEntityDefinition {

    /**
     * Fetched lazily, so the media loads only on first read. One media row may be the picture of
     * many entities.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "picture_id")
    MediaEntityDefinition getPicture();

    void setPicture(MediaEntityDefinition picture);
}
