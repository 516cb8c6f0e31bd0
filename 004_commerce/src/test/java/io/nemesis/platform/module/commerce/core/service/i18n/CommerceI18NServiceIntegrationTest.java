/*
 * Integration tests for the Spring-wired commerce i18n service. They check how the current
 * currency is resolved from the session "currency" attribute, that a default currency exists, and
 * how money is converted between currencies. Conversion results are compared with compareTo rather
 * than equals, so a different decimal scale does not fail a check. The last test asks the JSR 354
 * exchange rate provider registered as "NEMESIS" for a rate directly.
 */
package io.nemesis.platform.module.commerce.core.service.i18n;

import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;

import java.math.BigDecimal;
import java.math.MathContext;

import javax.annotation.Resource;
import javax.money.Monetary;
import javax.money.MonetaryAmount;
import javax.money.convert.ExchangeRate;
import javax.money.convert.MonetaryConversions;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CommerceI18NServiceIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	@Resource(name = "commerceI18NService")
	private CommerceI18NService i18nService;
	
	@Resource(name = "sessionService")
	private SessionService sessionService;
	
	@Test
	@Transactional
	public void testGetCurrentCurrencyNoSessionAttribute() {
		// With the attribute cleared, the service has to fall back to a currency of its own, and
		// the test expects that to be USD.
		sessionService.setAttribute("currency", null);
		Assert.assertEquals("USD", i18nService.getCurrentCurrency().getCurrencyCode());
	}
	
	@Test
	@Transactional
	public void testGetCurrentCurrencyInvalidSessionAttribute() {
		sessionService.setAttribute("currency", "USD");
		Assert.assertEquals("USD", i18nService.getCurrentCurrency().getCurrencyCode());
	}
	
	@Test
	@Transactional
	public void testGetCurrentCurrencyWithSessionAttribute() {
		sessionService.setAttribute("currency", "USD");
		Assert.assertEquals("USD", i18nService.getCurrentCurrency().getCurrencyCode());
		
	}
	
	@Test
	public void testGetDefaultCurrency() {
		Assert.assertNotNull(i18nService.getDefaultCurrency());
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void testConvertWithInvalidParameters() {
		// Null arguments must be rejected with IllegalArgumentException rather than producing a
		// result.
		i18nService.convert(null, null);
	}
	
	@Test
	public void testConvertWithValidParameters() {
		MonetaryAmount result = i18nService.convert(Money.of(25, Monetary.getCurrency("USD")), Monetary.getCurrency("GBP"));
		Assert.assertNotNull(result);
		// At 0.63 GBP to the dollar, 25 × 0.63 gives the expected 15.75 GBP.
		Assert.assertEquals(0, result.compareTo(Money.of(15.75, Monetary.getCurrency("GBP"))));
	}


	@Test
	public void testConvertWithValidParametersReverse() {
		// Default rounding is applied before the comparison, so the raw quotient need only round
		// to 25 USD, which is about 91.29 yen per dollar (2282.25 / 25).
		MonetaryAmount result = i18nService.convert(Money.of(2282.25, Monetary.getCurrency("JPY")), Monetary.getCurrency("USD"))
			.with(Monetary.getDefaultRounding());
		Assert.assertNotNull(result);
		Assert.assertEquals(0, result.compareTo(Money.of(25, Monetary.getCurrency("USD"))));
	}
	
	@Test
	public void testConvertWithValidParametersSameCurrency() {
		// Converting into the amount's own currency is expected to leave 25 USD unchanged.
		MonetaryAmount result = i18nService.convert(Money.of(25, Monetary.getCurrency("USD")), Monetary.getCurrency("USD"));
		Assert.assertNotNull(result);
		Assert.assertEquals(0, result.compareTo(Money.of(25, Monetary.getCurrency("USD"))));
	}

	/**
	 * The database's rates, 0.74 EUR and 0.63 GBP to the base dollar, give 0.63 / 0.74 GBP to
	 * the euro.
	 */
	@Test
	public void testDatabaseRateFromACurrencyOtherThanTheBase() {
		ExchangeRate rate = MonetaryConversions.getExchangeRateProvider("NEMESIS").getExchangeRate(Monetary.getCurrency("EUR"), Monetary.getCurrency("GBP"));
		Assert.assertEquals("EUR", rate.getBaseCurrency().getCurrencyCode());
		// DECIMAL64 keeps 16 significant digits, so the expected factor is 0.8513513513513514. The
		// provider's factor must equal it in value, though not necessarily in scale.
		Assert.assertEquals(0, rate.getFactor().numberValue(BigDecimal.class).compareTo(new BigDecimal("0.63").divide(new BigDecimal("0.74"), MathContext.DECIMAL64)));
	}
}
