/*
 * Checks that MapPropertyDetector accepts a raw Map getter and rejects a String getter, both with
 * a null config, and that getXtype(null) returns "nemesisMapField".
 */
package io.nemesis.platform.module.restservices.core.detector;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MapPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new MapPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    // A raw Map with no type arguments is expected to match here, whereas the localized detector
    // tests expect raw maps to be rejected.
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
  }

  @Test
  public void testIsOfTypeIsPrimitive() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisMapField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public Map a;
    @Getter
    @Setter
    public String p;
  }
}
