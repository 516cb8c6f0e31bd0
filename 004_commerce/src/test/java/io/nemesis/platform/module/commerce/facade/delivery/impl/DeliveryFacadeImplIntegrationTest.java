/*
 * Integration tests for the delivery facade. Each case runs twice: once against the injected bean
 * and once as an HTTP GET through MockMvc on the /facade/delivery paths. Listing countries must
 * return at least one entry. Looking up regions must return an empty list for a null or unknown
 * country code and exactly three regions for "bg". The REST variants check for status OK and the
 * size of the root JSON array, and two of them also write Spring REST Docs snippets.
 */
package io.nemesis.platform.module.commerce.facade.delivery.impl;

import static org.hamcrest.Matchers.greaterThan;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.facade.user.dto.RegionDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.delivery.DeliveryFacade;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class DeliveryFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	/**
	 * The bean is looked up by the name "deliveryFacade", so these tests cover whatever
	 * implementation is registered under that name.
	 */
	@Resource(name = "deliveryFacade")
	private DeliveryFacade deliveryFacade;

	@Test
	@Transactional
	public void testGetDeliveryCountries() {
		final List<CountryDto> countryDtos = deliveryFacade.getDeliveryCountries();
		Assert.assertNotNull(countryDtos);
		// Only non-emptiness is checked, so this relies on the test data holding at least one
		// delivery country.
		Assert.assertTrue(countryDtos.size() > 0);
	}

	@Test
	public void testGetDeliveryCountriesOverRest() throws Exception {
		// "$.size()" is evaluated on the root JSON array. document(...) writes the request and
		// response snippets under the given identifier.
		getMockMvc().perform(get("/facade/delivery/deliveryCountries").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", greaterThan(0))).andDo(print())
				.andDo(document("facade/deliveryFacade/getDeliveryCountries"));
	}

	@Test
	public void testGetDeliveryRegionInCountryWithInvalidParameters() {
		// A null country code must give back an empty list rather than throw.
		Assert.assertTrue(deliveryFacade.getDeliveryRegionsInCountry(null).isEmpty());
	}

	/**
	 * The test passes only when an IllegalArgumentException escapes while the request with a null
	 * parameter array is built or performed. Once it is thrown, the expectations further down the
	 * chain are never reached.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testGetDeliveryRegionInCountryWithInvalidParametersOverRest() throws Exception {
		getMockMvc()
				.perform(get("/facade/delivery/deliveryCountry/regions").param("countryCode", (String[]) null)
						.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(0))).andDo(print());
	}

	@Test
	@Transactional
	public void testGetDeliveryRegionInCountryWithValidParametersNonexistingCountry() {
		// An unknown code must yield a non-null, empty list, the same as the null case.
		final List<RegionDto> result = deliveryFacade.getDeliveryRegionsInCountry("some-country-that-does-not-exist");
		Assert.assertNotNull(result);
		Assert.assertEquals(0, result.size());
	}

	@Test
	public void testGetDeliveryRegionInCountryWithValidParametersNonexistingCountryOverRest() throws Exception {
		getMockMvc()
				.perform(get("/facade/delivery/deliveryCountry/regions")
						.param("countryCode", "some-country-that-does-not-exist").accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(0))).andDo(print());
	}

	@Test
	@Transactional
	public void testGetDeliveryRegionInCountryWithValidParameters() {
		final List<RegionDto> result = deliveryFacade.getDeliveryRegionsInCountry("bg");
		Assert.assertNotNull(result);
		// The count 3 comes from the regions loaded for "bg" in the test data. Changing that data
		// breaks both this test and its REST twin below.
		Assert.assertEquals(3, result.size());
	}

	@Test
	public void testGetDeliveryRegionsInCountryWithValidParametersOverRest() throws Exception {
		// Repeats the "bg" lookup over HTTP, expecting the same size of 3 and documenting the
		// exchange.
		getMockMvc()
				.perform(get("/facade/delivery/deliveryCountry/regions").param("countryCode", "bg").accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(3))).andDo(print())
				.andDo(document("facade/deliveryFacade/getDeliveryRegionsInCountry"));
	}
}
