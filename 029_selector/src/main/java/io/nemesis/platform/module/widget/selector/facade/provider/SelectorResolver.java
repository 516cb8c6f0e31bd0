/*
 * Generic contract for turning one kind of value into selector codes, names, option lists and a
 * current value.
 */
package io.nemesis.platform.module.widget.selector.facade.provider;

import java.util.List;

public interface SelectorResolver<T> {


  String resolveCode(T entity);

  String resolveName(T entity);

  List<T> resolveAll(String entityName);

  T resolveCurrent(String entityName, String sessionAttribute);

  /**
   * Calls resolveCurrent with no entity name or session attribute, uses fallback when that yields
   * null, and returns the code.
   */
  default String resolveCurrentValue(T fallback){
    T current = resolveCurrent(null, null);
    if (current == null) {
      current = fallback;
    }
    return resolveCode(current);
  }
}
