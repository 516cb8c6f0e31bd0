package io.nemesis.platform.core.cache;

import java.io.Serializable;
import java.util.List;

/**
 * Adds what a cached value depends on besides the method's arguments (the locale, the currency, the
 * user's groups) to its cache key.
 */
@FunctionalInterface
public interface CustomCacheKeyContributor {

    /**
     * @param keyParts the key's parts so far, to add to
     * @return true when it added something
     */
    boolean contribute(List<Serializable> keyParts);
}
