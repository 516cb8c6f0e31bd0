package io.nemesis.platform.core.resolver.impl;

import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.core.service.core.EntityService;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.util.UriUtils;

/**
 * The base of the entity URL resolvers: subclasses build the URL, this class makes text safe for it.
 */
public abstract class AbstractEntityUrlResolver<T> implements EntityUrlResolver<T> {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private final EntityService entityService;

    protected AbstractEntityUrlResolver(EntityService entityService) {
        this.entityService = entityService;
    }

    @Override
    public String resolve(T source) {
        return resolveInternal(source);
    }

    protected abstract String resolveInternal(T source);

    /**
     * @return {@code text} as a segment of a URL's path: what is not allowed there percent-encoded
     * as UTF-8
     */
    protected String urlSafe(String text) {
        return text == null ? "" : UriUtils.encodePathSegment(text, StandardCharsets.UTF_8);
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
