/*
 * A serializable bean for one rendition of a picture: where it is, its format, alternate text,
 * kind, place in a gallery and name. Every property is a plain field with a getter and setter and
 * no checks, so any of them may be null.
 */
package io.nemesis.platform.facade.media.dto;

import java.io.Serializable;

/**
 * A picture in one format.
 */
public class ImageDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    private String format;

    private String altText;

    private String imageType;

    /**
     * A boxed Integer rather than an int, so it can be null and then reads back as null.
     */
    private Integer galleryIndex;

    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Integer getGalleryIndex() {
        return galleryIndex;
    }

    public void setGalleryIndex(Integer galleryIndex) {
        this.galleryIndex = galleryIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
