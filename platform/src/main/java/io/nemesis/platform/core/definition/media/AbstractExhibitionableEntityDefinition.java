/*
 * Gives an entity an ordered list of media containers as its gallery.
 */
package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.List;

import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

/**
 * An entity shown with a gallery of pictures.
 */
public interface AbstractExhibitionableEntityDefinition extends AbstractEntityDefinition {

    /**
     * gallery_index stores each image's position, so the list reads back in its saved order. One
     * container may appear in many galleries.
     */
    @ManyToMany
    @OrderColumn(name = "gallery_index")
    List<MediaContainerEntityDefinition> getGalleryImages();

    void setGalleryImages(List<MediaContainerEntityDefinition> galleryImages);
}
