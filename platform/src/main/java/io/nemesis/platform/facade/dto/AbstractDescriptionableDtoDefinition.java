package io.nemesis.platform.facade.dto;

/**
 * A description, in the current locale.
 */
public interface AbstractDescriptionableDtoDefinition extends AbstractDtoDefinition {

    String getDescription();

    void setDescription(String description);
}
