/*
 * Supplies gender options from the constants of CustomerGenderDefinition.Values, each using its
 * name as both code and label. It reports no current value, so mapped widgets get a null
 * currentValue.
 */
package io.nemesis.platform.module.widget.selector.facade.provider.impl;

import io.nemesis.platform.core.definition.user.CustomerGenderDefinition;
import io.nemesis.platform.module.widget.selector.facade.provider.SelectorResolver;

import java.util.Arrays;
import java.util.List;

public class GenderSelectorResolver implements SelectorResolver<CustomerGenderDefinition> {

  public static final String NAME = "genderSelectorResolver";

  @Override
  public String resolveCode(final CustomerGenderDefinition entity) {
    return entity.name();
  }

  @Override
  public String resolveName(final CustomerGenderDefinition entity) {
    return entity.name();
  }

  @Override
  public List<CustomerGenderDefinition> resolveAll(final String entityName) {
    return Arrays.asList(CustomerGenderDefinition.Values.values());
  }

  /**
   * Because this returns null, the inherited resolveCurrentValue always ends up returning the
   * fallback's name.
   */
  @Override
  public CustomerGenderDefinition resolveCurrent(final String entityName,
      final String sessionAttribute) {
    //does nothing
    return null;
  }
}
