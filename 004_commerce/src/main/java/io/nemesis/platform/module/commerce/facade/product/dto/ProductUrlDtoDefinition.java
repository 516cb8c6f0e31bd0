/*
 * Fragment exposing a product's URL as a plain string.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

public interface ProductUrlDtoDefinition {
    String getUrl();
    void setUrl(String url);
}
