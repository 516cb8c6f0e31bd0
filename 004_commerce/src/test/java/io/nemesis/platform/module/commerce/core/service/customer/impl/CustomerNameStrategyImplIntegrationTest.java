package io.nemesis.platform.module.commerce.core.service.customer.impl;

import io.nemesis.platform.core.service.user.impl.CustomerNameStrategyImpl;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

/**
 * Commerce module default customer name strategy integration test functionality.
 */
public class CustomerNameStrategyImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
	@Resource(name = "customerNameStrategy")
	public CustomerNameStrategyImpl defaultCustomerNameStrategy;

	/**
	 * Test split name functionality with invalid parameters.
	 */
	@Test
	public void testSplitNameWithInvalidParameters() {
		// A null name still yields a two-element array, never null, with both parts null.
		String[] result = this.defaultCustomerNameStrategy.splitName(null);
		Assert.assertNotNull(result);
		Assert.assertEquals(2, result.length);
		Assert.assertNull(result[0]);
		Assert.assertNull(result[1]);
	}

	/**
	 * Test split name functionality with invalid parameters.
	 */
	@Test
	public void testSplitNameWithInvalidParameters2() {
		// A whitespace-only name is treated like null, so both parts come back null.
		String[] result = this.defaultCustomerNameStrategy.splitName("     ");
		Assert.assertNotNull(result);
		Assert.assertEquals(2, result.length);
		Assert.assertNull(result[0]);
		Assert.assertNull(result[1]);
	}

	/**
	 * Test split name functionality with valid parameters.
	 */
	@Test
	public void testSplitNameWithValidParameters() {
		// The space separates the two parts, so "John Smith" gives "John" and "Smith".
		String[] result = this.defaultCustomerNameStrategy.splitName("John Smith");
		Assert.assertNotNull(result);
		Assert.assertEquals(2, result.length);
		Assert.assertEquals("John", result[0]);
		Assert.assertEquals("Smith", result[1]);
	}

	/**
	 * Test get a full name functionality with invalid parameters.
	 */
	@Test
	public void testGetNameWithInvalidParameters() {
		// Fire
		String result = this.defaultCustomerNameStrategy.getName(null, null);

		// Assert
		Assert.assertNull(result);
	}

	/**
	 * Test get a full name functionality with invalid parameters.
	 */
	@Test
	public void testGetNameWithInvalidParameters2() {
		// Fire
		String result = this.defaultCustomerNameStrategy.getName("     ", "");

		// Assert
		Assert.assertNull(result);
	}

	/**
	 * Test get a full name functionality with valid parameters.
	 */
	@Test
	public void testGetNameWithValidParameters() {
		// Fire
		String result = this.defaultCustomerNameStrategy.getName("John", "Smith");

		// Assert
		Assert.assertNotNull(result);
		// The parts are joined with a single space. The tests above expect null, not an empty
		// string, when both parts are null or blank.
		Assert.assertEquals("John Smith", result);
	}
}
