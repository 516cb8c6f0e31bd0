package io.nemesis.platform.module.commerce.core.service.delivery;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Commerce delivery module default delivery service functionality.
 */
public class DeliveryServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
	@Resource(name = "deliveryService")
	private DeliveryService deliveryService;

	/**
	 * Test get delivery countries implementation with correct parameters functionality.
	 */
	@Test
	@Transactional
	public void testGetDeliveryCountriesForOrderWithCorrectParameters() {
		// Fire
		Collection<CountryEntityDefinition> result = this.deliveryService.getDeliveryCountriesForCart(null);

		// Assert
		Assert.assertNotNull(result);
		// A null cart still yields countries, so the fixture data must hold at least one delivery
		// country.
		Assert.assertTrue(0 < result.size());
		// Countries come back ordered by English name. Regions below are ordered by code instead.
		Assert.assertTrue(this.isSortedAscending(result, (o1, o2) -> o1.getName(Locale.ENGLISH).compareTo(o2.getName(Locale.ENGLISH))));
	}

	/**
	 * Test get delivery regions in country implementation with invalid parameters functionality.
	 */
	@Test
	public void testGetDeliveryRegionsInCountryWithInvalidParameters() {
		// Fire
		Collection<RegionEntityDefinition> result = this.deliveryService.getDeliveryRegionsInCountry(null);

		// Assert
		Assert.assertNotNull(result);
		// A null country code yields an empty collection rather than null or an exception.
		Assert.assertEquals(0, result.size());
	}

	/**
	 * Test get delivery regions in country implementation with wrong parameters functionality.
	 */
	@Test
	public void testGetDeliveryRegionsInCountryWithWrongParameters() {
		// Fire
		Collection<RegionEntityDefinition> result = this.deliveryService.getDeliveryRegionsInCountry("some-country-that-does-not-exist");

		// Assert
		Assert.assertNotNull(result);
		// An unknown country code is handled like null: the result is empty, not null.
		Assert.assertEquals(0, result.size());
	}

	/**
	 * Test get delivery regions in country implementation with correct parameters functionality.
	 */
	@Test
	public void testGetDeliveryRegionsInCountryWithCorrectParameters() {
		// Fire
		Collection<RegionEntityDefinition> result = this.deliveryService.getDeliveryRegionsInCountry("bg");

		// Assert
		Assert.assertNotNull(result);
		// The fixture country "bg" must have at least one region.
		Assert.assertTrue(0 < result.size());
		Assert.assertTrue(this.isSortedAscending(result, (o1, o2) -> o1.getCode().compareTo(o2.getCode())));
	}

	/**
	 * Helper method for checking if any iterable is sorted in ascending order
	 * @param iterable - the iterable collection
	 * @param comparator - the sorting comparator
	 * @param <T> - the comparator generic class
	 * @return true if the collection is sorted
	 */
	protected <T> boolean isSortedAscending(Iterable<T> iterable, Comparator<T> comparator) {
		// Empty and one-element iterables count as sorted. Equal neighbours pass because only a
		// compare result above zero fails, so [A, A, B] is sorted and [B, A] is not. The iterable
		// is walked once.
		Iterator<T> iter = iterable.iterator();
		if (!iter.hasNext()) {
			return true;
		}
		T t = iter.next();
		while (iter.hasNext()) {
			T t2 = iter.next();
			if (comparator.compare(t, t2) > 0) {
				return false;
			}
			// Carry the newer element forward so each adjacent pair is compared exactly once.
			t = t2;
		}
		return true;
	}
}
