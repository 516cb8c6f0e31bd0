/*
 * Checks that DatePropertyDetector accepts a java.time.LocalDate getter, rejects both
 * java.util.Date and String getters, and returns "nemesisDateField" from getXtype(null).
 */
package io.nemesis.platform.module.restservices.core.detector;

import java.time.LocalDate;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DatePropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new DatePropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));    
  }
  
  @Test
  public void testIsOfTypeDate() throws NoSuchFieldException, NoSuchMethodException {
    // Despite the test name, the java.util.Date getter is expected to be rejected, so only
    // LocalDate counts as a date here.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
  }
  
  @Test
  public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));    
  }

  @Test
  public void testGetXtype() {
    Assert.assertEquals("nemesisDateField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public LocalDate a;
    @Getter
    @Setter
    public Date b;
    @Getter
    @Setter
    public String p;
  }
}
