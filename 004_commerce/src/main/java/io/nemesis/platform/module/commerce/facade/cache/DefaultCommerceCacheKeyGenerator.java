/*
 * Uses the platform's default cache key generation unchanged, exposing it as the commerce key
 * generator type.
 */
package io.nemesis.platform.module.commerce.facade.cache;

import io.nemesis.platform.core.cache.DefaultCacheKeyGenerator;

public class DefaultCommerceCacheKeyGenerator extends DefaultCacheKeyGenerator implements CommerceCacheKeyGenerator {
    public static final String NAME = "defaultCommerceCacheKeyGenerator";
}
