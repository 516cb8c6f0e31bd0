package io.nemesis.platform.core.definition.filter;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

/**
 * An entity that the platform's filters may hide.
 */
public interface AbstractFilterableEntityDefinition extends AbstractEntityDefinition {
}
