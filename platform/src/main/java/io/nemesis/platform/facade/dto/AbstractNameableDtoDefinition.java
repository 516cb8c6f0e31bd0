package io.nemesis.platform.facade.dto;

/**
 * A name, in the current locale.
 */
public interface AbstractNameableDtoDefinition extends AbstractDtoDefinition {

    String getName();

    void setName(String name);
}
