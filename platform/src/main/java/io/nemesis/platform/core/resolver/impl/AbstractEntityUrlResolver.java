package io.nemesis.platform.core.resolver.impl;

import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.core.service.core.EntityService;

import java.text.Normalizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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
     * @return {@code text} without accents, with every run of characters other than letters and
     * digits made one hyphen
     */
    protected String urlSafe(String text) {
        if (text == null) {
            return "";
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replaceAll("[^\\p{L}\\p{Nd}]+", "-").replaceAll("(^-|-$)", "");
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
