/*
 * Checks that BooleanPropertyDetector accepts getters returning boxed Boolean or primitive
 * boolean, rejects a String getter, and reports the xtype "nemesisBooleanField". Each test gets a
 * fresh detector from setUp and passes a null config.
 */
package io.nemesis.platform.module.restservices.core.detector;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BooleanPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new BooleanPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));    
  }
  
  @Test
  public void testIsOfTypePrimitive() throws NoSuchFieldException, NoSuchMethodException {
    // For a primitive boolean field Lombok names the getter isP rather than getP, so the lookup
    // must use "isP" or getMethod throws NoSuchMethodException.
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("isP"), null));
  }
  
  @Test
  public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));    
  }

  @Test
  public void testgetXtype() {
    // getXtype is called with null, so the expected name cannot depend on any config.
    Assert.assertEquals("nemesisBooleanField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public String a;
    @Getter
    @Setter
    public Boolean b;
    @Getter
    @Setter
    public boolean p;
  }
}
