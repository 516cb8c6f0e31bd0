/*
 * Contract for deriving a single code string from a platform entity.
 */
package io.nemesis.platform.module.widget.selector.facade.provider;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

public interface CodeSelectorResolver {


  String resolve(AbstractEntityDefinition entity);
}
