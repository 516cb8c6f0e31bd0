/*
 * Defines the media entity (id discriminator 15). It holds a name, a file name, a MIME type and
 * alt text per locale, plus lazy links to its format and to the container it belongs to.
 */
package io.nemesis.platform.core.definition.media;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.core.entity.i18n.LocalizedValue;

import java.util.Locale;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;

/**
 * A file (a picture, a document) kept by the file storage service, in one format.
 */
@IdDiscriminator(15)
@Entity(name = MediaEntityDefinition.NAME)
public interface MediaEntityDefinition extends AbstractEntityDefinition {

    String NAME = "media";

    /**
     * A column separate from fileName below; the two may differ.
     */
    @Column(name = "name")
    String getName();

    void setName(String name);

    /**
     * The file's name in the file storage service's folder.
     */
    @Column(name = "file_name")
    String getFileName();

    void setFileName(String fileName);

    /**
     * The MIME type as text, such as image/png.
     */
    @Column(name = "mime_type")
    String getMimeType();

    void setMimeType(String mimeType);

    /**
     * Alt texts live in media_alt_text as one row per locale, joined by media_id. They are fetched
     * eagerly together with the media.
     */
    @ElementCollection(targetClass = LocalizedValue.class, fetch = FetchType.EAGER)
    @CollectionTable(name = "media_alt_text", joinColumns = @JoinColumn(name = "media_id"))
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedValue> getAltText();

    void setAltText(Map<Locale, LocalizedValue> altText);

    /**
     * These are the single-locale counterparts of the whole-map alt-text accessors.
     */
    String getAltText(Locale locale);

    void setAltText(Locale locale, String altText);

    /**
     * Fetched lazily. Many media rows may share one format.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "media_format_id")
    MediaFormatEntityDefinition getMediaFormat();

    void setMediaFormat(MediaFormatEntityDefinition mediaFormat);

    /**
     * This is the owning side of MediaContainerEntityDefinition.getMedias. Setting it is what
     * places a media in a container's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "media_container_id")
    MediaContainerEntityDefinition getMediaContainer();

    void setMediaContainer(MediaContainerEntityDefinition mediaContainer);
}
