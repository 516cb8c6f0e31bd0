package io.nemesis.platform.facade.category.dto;

/**
 * A category's name, in the current locale.
 */
public interface CategoryBasicDtoDefinition extends AbstractCategoryDtoDefinition {

    String getName();

    void setName(String name);
}
