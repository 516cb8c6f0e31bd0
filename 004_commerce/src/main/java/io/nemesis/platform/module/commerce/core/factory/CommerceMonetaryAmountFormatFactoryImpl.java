/*
 * Builds monetary amount formats that follow the current site's currency pattern when one is set,
 * and otherwise falls back to the inherited factory. The locale comes from the I18N service's
 * current locale, then its default locale, then the caller's argument.
 */
package io.nemesis.platform.module.commerce.core.factory;

import edu.umd.cs.findbugs.annotations.Nullable;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.factory.MonetaryAmountFormatFactoryImpl;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import java.util.Locale;

import javax.money.format.MonetaryAmountFormat;

import org.springframework.lang.NonNull;
import org.springframework.util.StringUtils;

public class CommerceMonetaryAmountFormatFactoryImpl extends MonetaryAmountFormatFactoryImpl {

  public static final String NAME = "commerceMonetaryAmountFormatFactory";

  private SiteService<CommerceSiteEntityDefinition> siteService;

  public CommerceMonetaryAmountFormatFactoryImpl(final NemesisPlatformProperties nemesisPlatformProperties,
      final I18NService i18NService, final SiteService<CommerceSiteEntityDefinition> siteService) {
    super(nemesisPlatformProperties, i18NService);
    this.siteService = siteService;
  }

  @Nullable
  @Override
  public MonetaryAmountFormat create(@NonNull final Locale locale) {
    // The argument locale is only the last resort, because a current or default locale from the
    // I18N service takes precedence over it.
    Locale currentLocale = this.getI18NService().getCurrentLocale();
    if (null == currentLocale) {
      currentLocale = this.getI18NService().getDefaultLocale();
      if (null == currentLocale) {
        currentLocale = locale;
      }
    }

    final CommerceSiteEntityDefinition site = this.siteService.getCurrentSite();

    if (site != null && !StringUtils.isEmpty(site.getCurrencyFormat())) {
      String pattern = site.getCurrencyFormat();
      // For Bulgarian, the site pattern is replaced by a fixed one that places the currency sign
      // (U+00A4) after the amount.
      if ("bg".equals(currentLocale.getLanguage())) {
        pattern = "##.##" + '\u00A4';
      }
      return format(currentLocale, pattern);
    } else {
      // When there is no site or its currency format is empty, the parent builds the format for
      // the resolved locale rather than the raw argument.
      return super.create(currentLocale);
    }
  }
}
