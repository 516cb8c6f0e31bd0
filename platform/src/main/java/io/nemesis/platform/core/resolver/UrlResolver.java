package io.nemesis.platform.core.resolver;

/**
 * Resolves the URL at which something is shown.
 */
public interface UrlResolver<T> {

    String resolve(T source);
}
