/*
 * Marks the cache key generator used by commerce, under the bean name NAME.
 */
package io.nemesis.platform.module.commerce.facade.cache;

import org.springframework.cache.interceptor.KeyGenerator;

public interface CommerceCacheKeyGenerator extends KeyGenerator {
    String NAME = "commerceCacheKeyGenerator";
}
