package io.nemesis.platform.core.resolver;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

/**
 * Resolves the URLs of the entities of one type.
 */
public interface EntityUrlResolver<T> extends UrlResolver<T> {

    boolean canResolve(AbstractEntityDefinition entity);

    /**
     * @return the name of the entity type it resolves URLs for
     */
    String getEntityName();
}
