package io.nemesis.platform.facade.dto;

import io.nemesis.platform.facade.media.dto.ImageDto;

import java.util.List;

/**
 * Pictures: the URL of the main one, and all of them in their formats.
 */
public interface AbstractImageableDtoDefinition extends AbstractDtoDefinition {

    String getImageUrl();

    void setImageUrl(String imageUrl);

    List<ImageDto> getImages();

    void setImages(List<ImageDto> images);
}
