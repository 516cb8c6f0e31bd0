/*
 * Unit test, run without a Spring context, for the commerce money format factory: setUp wires the
 * factory from default platform properties, a mocked site service whose current site carries the
 * default money format, and a mocked locale source fixed to the UK; the test then formats pound
 * amounts and pins the exact text expected.
 */
package io.nemesis.platform.module.commerce.core.factory;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.entity.cms.SiteEntity;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import java.math.BigDecimal;
import java.util.Locale;

import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

/**
 * The type Monetary amount format factory test.
 */
public class MonetaryAmountFormatFactoryTest {
    private NemesisPlatformProperties nemesisPlatformProperties;
    private MonetaryAmountFormatFactory monetaryAmountFormatFactory;

    /**
     * Sets up.
     */
    @Before
    public void setUp() {
        nemesisPlatformProperties = new NemesisPlatformProperties();
        // Compiles because SiteEntity is a CommerceSiteEntityDefinition, which gives it the
        // currency format setter.
        final CommerceSiteEntityDefinition site = new SiteEntity();
        // The site's currency format comes from the same properties object later handed to the
        // factory, so both start from one default.
        site.setCurrencyFormat(nemesisPlatformProperties.getMoneyFormat());
        // Raw Mockito mock assigned to a generic type; only getCurrentSite is stubbed, other calls
        // return Mockito defaults.
        final SiteService<CommerceSiteEntityDefinition> siteService = Mockito.mock(SiteService.class);
        Mockito.when(siteService.getCurrentSite()).thenReturn(site);
        final I18NService i18NService = Mockito.mock(I18NService.class);
        Mockito.when(i18NService.getCurrentLocale()).thenReturn(Locale.UK);
        monetaryAmountFormatFactory = new CommerceMonetaryAmountFormatFactoryImpl(
                nemesisPlatformProperties, i18NService, siteService);
    }

    /**
     * Test formatting.
     */
    @Test
    public void testFormatting() {
        // Each assertion asks the factory for a new UK format; the expected texts show trailing
        // zeros dropped, so 12.20 prints as £12.2, 12.00 and TEN as £12 and £10, while 0.52 keeps
        // its leading zero.
        Assert.assertEquals("£12.12", monetaryAmountFormatFactory.create(Locale.UK)
                .format(Money.of(new BigDecimal("12.12"), Monetary.getCurrency("GBP"))));
        Assert.assertEquals("£12.2", monetaryAmountFormatFactory.create(Locale.UK)
                .format(Money.of(new BigDecimal("12.20"), Monetary.getCurrency("GBP"))));
        Assert.assertEquals("£12", monetaryAmountFormatFactory.create(Locale.UK)
                .format(Money.of(new BigDecimal("12.00"), Monetary.getCurrency("GBP"))));
        Assert.assertEquals("£10", monetaryAmountFormatFactory.create(Locale.UK)
                .format(Money.of(BigDecimal.TEN, Monetary.getCurrency("GBP"))));
        Assert.assertEquals("£0.52", monetaryAmountFormatFactory.create(Locale.UK)
                .format(Money.of(new BigDecimal("0.52"), Monetary.getCurrency("GBP"))));
    }
}
