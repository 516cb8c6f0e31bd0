/*
 * Fragment giving a product DTO a collection of images with its accessor pair.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.facade.media.dto.ImageDto;

import java.util.Collection;

public interface AbstractProductImagesDtoDefinition {
    Collection<ImageDto> getImages();

    void setImages(Collection<ImageDto> images);
}
