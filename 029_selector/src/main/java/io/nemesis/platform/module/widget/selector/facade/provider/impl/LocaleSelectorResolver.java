/*
 * Supplies locale options from the current site's supported locales, taking the current locale
 * from the i18n service. Both services are injected lazily, so they are resolved on first use
 * rather than when this bean is built.
 */
package io.nemesis.platform.module.widget.selector.facade.provider.impl;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.widget.selector.facade.provider.SelectorResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;

public class LocaleSelectorResolver implements SelectorResolver<Locale> {

  public static final String NAME =  "localeSelectorResolver";

  @Lazy
  @Autowired
  @Qualifier("siteService")
  private SiteService siteService;

  @Lazy
  @Autowired
  @Qualifier("i18NService")
  private I18NService i18NService;


  @Override
  public String resolveCode(final Locale entity) {
    // Locale.toString gives forms such as "en_US", which become the option keys.
    return entity.toString();
  }

  @Override
  public String resolveName(final Locale entity) {
    // The label comes from the JVM default locale, e.g. "English (United States)", not from the
    // current i18n locale.
    return entity.getDisplayName();
  }

  @Override
  public List<Locale> resolveAll(final String entityName) {
    SiteEntityDefinition site = siteService.getCurrentSite();
    if (site != null) {
      // Copies the site's locales into a new list.
      return new ArrayList<>(site.getSupportedLocales());
    }
    // With no current site the selector gets no options, and this returned list is immutable.
    return Collections.emptyList();
  }

  @Override
  public Locale resolveCurrent(final String entityName, final String sessionAttribute) {
    return i18NService.getCurrentLocale();
  }
}
