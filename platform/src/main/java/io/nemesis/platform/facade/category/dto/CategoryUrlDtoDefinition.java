package io.nemesis.platform.facade.category.dto;

/**
 * The URL of a category's page.
 */
public interface CategoryUrlDtoDefinition extends AbstractCategoryDtoDefinition {

    String getUrl();

    void setUrl(String url);
}
