/*
 * Default resolver for any platform entity type named by the widget. Options are all entities of
 * that type, sorted by code and labelled with their localized name. The current entity is found by
 * the id stored in a session attribute. The generic services it uses are injected lazily.
 */
package io.nemesis.platform.module.widget.selector.facade.provider.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.widget.selector.facade.provider.SelectorResolver;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;

public class SelectorResolverImpl implements SelectorResolver<AbstractEntityDefinition> {

  public static final String NAME = "defaultSelectorResolver";

  @Lazy
  @Autowired
  @Qualifier("entityService")
  private EntityService entityService;

  @Lazy
  @Autowired
  @Qualifier("i18NService")
  private I18NService i18NService;

  @Lazy
  @Autowired
  @Qualifier("sessionService")
  private SessionService sessionService;

  @Override
  public String resolveCode(final AbstractEntityDefinition entity) {
    return entity.getCode();
  }

  @Override
  public String resolveName(final AbstractEntityDefinition entity) {
    // Precondition: the unproxied entity must be an AbstractNameableEntityDefinition, or the cast
    // throws ClassCastException. The name is localized to the current locale.
    return ((AbstractNameableEntityDefinition) entityService.initializeAndUnproxy(entity))
        .getName(i18NService.getCurrentLocale());
  }

  @Override
  public List<AbstractEntityDefinition> resolveAll(final String entityName) {
    List<AbstractEntityDefinition> entities =
        entityService.getAllEntitiesByAttributeValue(entityName, null);
    // Sorts in place, so the entity service must return a modifiable list. Ordering is by code, so
    // codes "b", "a" come out as "a", "b".
    Collections.sort(entities, Comparator.comparing(AbstractEntityDefinition::getCode));
    return entities;
  }

  @Override
  public AbstractEntityDefinition resolveCurrent(final String entityName,
      final String sessionAttribute) {
    // Without a session attribute name there is no current entity.
    if (sessionAttribute != null) {
      Map<String, Object> params = new HashMap<>();
      // If the attribute is absent, its null value is still put under "id", since HashMap accepts
      // null values.
      params.put("id", sessionService.getAttribute(sessionAttribute));
      return entityService.getEntityByAttributeValue(entityName, params);
    }
    return null;
  }

  /**
   * Skips resolveCurrent: called with null arguments it returns null, so the default method would
   * also end with the fallback's code.
   */
  @Override
  public String resolveCurrentValue(final AbstractEntityDefinition fallback) {
    return resolveCode(fallback);
  }
}
