package io.nemesis.platform.core.resolver;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

/**
 * Gives a new entity its code.
 */
public interface EntityCodeResolver {

    String resolveCodeForEntity(AbstractEntityDefinition entity);
}
