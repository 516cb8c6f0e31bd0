/*
 * Serializable bean for one variant-option attribute. Besides the name, value and picture, it
 * keeps a qualifier string. All four fields start null, and the setters store values unchecked.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.facade.media.dto.ImageDto;

import java.io.Serializable;

/**
 * One attribute of a variant option, such as its size: name, value and picture.
 */
public class VariantOptionQualifierDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qualifier;

    private String name;

    private String value;

    /**
     * An ImageDto from the platform's media facade, held by reference as set.
     */
    private ImageDto image;

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ImageDto getImage() {
        return image;
    }

    public void setImage(ImageDto image) {
        this.image = image;
    }
}
