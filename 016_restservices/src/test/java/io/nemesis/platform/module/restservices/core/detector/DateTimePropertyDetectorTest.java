/*
 * Checks that DateTimePropertyDetector accepts a java.time.LocalDateTime getter, rejects
 * java.util.Date and String getters, and names its xtype "nemesisDateTimeField". Each test builds
 * a fresh detector in setUp and passes no config.
 */
package io.nemesis.platform.module.restservices.core.detector;

import java.time.LocalDateTime;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DateTimePropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new DateTimePropertyDetector();
  }

  @Test

  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));    
  }
  
  @Test

  public void testIsOfTypeDate() throws NoSuchFieldException, NoSuchMethodException {
    // java.util.Date is expected to be rejected here as it is in the Date detector test, so a Date
    // property matches neither of the two java.time-based detectors.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
  }
  
  @Test
  public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));    
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisDateTimeField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public LocalDateTime a;
    @Getter
    @Setter
    public Date b;
    @Getter
    @Setter
    public String p;
  }
}
