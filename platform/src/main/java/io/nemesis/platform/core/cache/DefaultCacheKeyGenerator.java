/*
 * Builds each cache key from the parts that the registered contributors add, in registration
 * order, followed by the method's arguments; with contributors adding a locale en and a currency
 * EUR, a call with 42 gives the key [en, EUR, 42].
 */
package io.nemesis.platform.core.cache;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.cache.interceptor.KeyGenerator;

/**
 * Builds cache keys from its contributors' parts, in the order they were registered, followed by
 * the method's arguments.
 */
public class DefaultCacheKeyGenerator implements KeyGenerator, CustomCacheKeyContributor {

    public static final String NAME = "defaultCacheKeyGenerator";

    /**
     * Copy-on-write, so a contributor registered while a key is being built does not disturb the
     * loop over the list.
     */
    private final List<CustomCacheKeyContributor> contributors = new CopyOnWriteArrayList<>();

    public void registerCustomCacheKeyContributor(CustomCacheKeyContributor contributor) {
        contributors.add(contributor);
    }

    @Override
    public boolean contribute(List<Serializable> keyParts) {
        boolean contributed = false;
        for (CustomCacheKeyContributor contributor : contributors) {
            // Uses |= rather than ||, so every contributor still runs after one has returned true.
            contributed |= contributor.contribute(keyParts);
        }
        return contributed;
    }

    @Override
    public Object generate(Object target, Method method, Object... params) {
        List<Serializable> parts = new ArrayList<>();
        contribute(parts);
        for (Object param : params) {
            // Each argument must be Serializable or this cast throws ClassCastException; a null
            // argument is added as null.
            parts.add((Serializable) param);
        }
        return new NemesisCacheKey(parts);
    }
}
