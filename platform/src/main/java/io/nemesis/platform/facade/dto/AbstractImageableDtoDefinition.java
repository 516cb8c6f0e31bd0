package io.nemesis.platform.facade.dto;

/**
 * The URL of the main picture.
 */
public interface AbstractImageableDtoDefinition extends AbstractDtoDefinition {

    String getImageUrl();

    void setImageUrl(String imageUrl);
}
