/*
 * Checks StringPropertyDetector through the PropertyDetector interface: isOfType is asserted true
 * for getters returning String, wrapper Boolean and primitive boolean, and getXtype with a null
 * argument is asserted to return the nemesisTextField xtype.
 */
package io.nemesis.platform.module.restservices.core.detector;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Unit tests for the string property type detection.
 */
public class StringPropertyDetectorTest
{

	private PropertyDetector propertyDetector;

	/**
	 * Bean with one String, one wrapper Boolean and one primitive boolean property, so each test
	 * can pass isOfType a getter with a different return type, found by reflection.
	 */
	class MockData
	{
		public String a;
		public Boolean b;
		public boolean p;

		public String getA()
		{
			return a;
		}

		public Boolean getB()
		{
			return b;
		}

		public boolean isP() {
			return p;
		}

	}

	@Before
	public void setUp() {
		propertyDetector = new StringPropertyDetector();
	}

	@Test
	public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException
	{
		Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
	}

	@Test
	public void testIsOfTypePrimitive() throws NoSuchFieldException, NoSuchMethodException
	{
		Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("isP"), null));
	}

	@Test
	public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException
	{
		Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
	}

	@Test
	public void testgetXtype()
	{
		Assert.assertEquals("nemesisTextField", propertyDetector.getXtype(null));
	}

}
