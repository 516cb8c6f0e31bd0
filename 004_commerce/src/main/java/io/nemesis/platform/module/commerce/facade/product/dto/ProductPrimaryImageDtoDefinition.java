/*
 * Images fragment that adds no members and only inherits the image accessors.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

public interface ProductPrimaryImageDtoDefinition extends AbstractProductImagesDtoDefinition {
}
