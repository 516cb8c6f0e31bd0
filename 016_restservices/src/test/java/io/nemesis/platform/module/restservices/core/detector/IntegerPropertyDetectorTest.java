/*
 * Checks that IntegerPropertyDetector accepts the boxed and primitive forms of both int and long
 * (Integer, int, Long, long) through Lombok getters with a null config, and that it returns
 * "nemesisIntegerField". No case here asserts a rejection.
 */
package io.nemesis.platform.module.restservices.core.detector;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class IntegerPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new IntegerPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfTypeLong() throws NoSuchMethodException {
    // Long matches too, so both integer widths map onto this one detector.
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
  }
  
  @Test
  public void testIsOfTypeIsPrimitiveLong() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getQ"), null));
    
  }
  
  @Test
  public void testIsOfTypeIsOfTypeInt() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));    
  }
  
  @Test
  public void testIsOfTypeIsPrimitiveInt() throws NoSuchFieldException, NoSuchMethodException {
    // getP returns int.class, which is a different Class object from Integer.class, so the
    // primitive form needs its own check.
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisIntegerField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public Integer a;
    @Getter
    @Setter
    public Long b;
    @Getter
    @Setter
    public long q;
    @Getter
    @Setter
    public int p;
    
      
  }
}
