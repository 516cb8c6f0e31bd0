/*
 * Extends the platform I18N facade with currency lookups exposed over REST under /commerce/i18n.
 * Site currencies are read from the site entity found by its code, and the current currency is
 * taken straight from the commerce I18N service.
 */
package io.nemesis.platform.module.commerce.facade.i18n.impl;

import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.i18n.impl.I18NFacadeImpl;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/commerce/i18n")
public class CommerceI18NFacadeImpl extends I18NFacadeImpl implements CommerceI18NFacade {

    @Resource(name = "siteRepository")
    private SiteRepository siteRepository;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Override
    @Transactional
    @GetMapping("/supportedCurrenciesForSite")
    public List<CurrencyUnit> getSupportedCurrenciesForSite(@RequestParam final String siteCode) {
        // The cast assumes any site found is a commerce site; a site of another type fails here
        // with a ClassCastException.
        final CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteRepository.findByCode(siteCode);

        if (site != null) {
            final Set<CurrencyUnit> currencies = site.getSupportedCurrencies();

            if (CollectionUtils.isNotEmpty(currencies)) {
                // The set is copied into an array-backed, fixed-size list whose order follows the
                // set's iteration order.
                return Arrays.asList(currencies.toArray(new CurrencyUnit[0]));
            }
        }

        // Both an unknown site code and a site with no currencies end here, so callers get null
        // rather than an empty list.
        return null;
    }

    @Override
    @Transactional
    @GetMapping("/currentCurrency")
    public CurrencyUnit getCurrentCurrency() {
        return commerceI18NService.getCurrentCurrency();
    }
}
