/*
 * Marker type for every product DTO projection, annotated for Spring caching in the "product"
 * cache with a named key generator.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import java.io.Serializable;

import org.springframework.cache.annotation.Cacheable;

@Cacheable(cacheNames = "product", keyGenerator = "commerceCacheKeyGenerator")
public interface AbstractProductDtoDefinition extends Serializable {

    String NAME = "product";
}
