package io.nemesis.platform.core.definition.seo;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

/**
 * An entity that is shown to search engines.
 */
public interface AbstractSearchEngineOptimizableEntityDefinition extends AbstractEntityDefinition {
}
