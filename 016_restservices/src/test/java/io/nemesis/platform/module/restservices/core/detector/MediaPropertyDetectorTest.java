/*
 * Checks that MediaPropertyDetector accepts a getter returning MediaEntityDefinition and rejects
 * Integer and String getters, each with a null config, and that getXtype(null) gives
 * "nemesisMediaField".
 */
package io.nemesis.platform.module.restservices.core.detector;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MediaPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new MediaPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
  }

  @Test
  public void testIsOfTypeInteger() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
  }

  @Test
  public void testIsOfTypeIsString() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisMediaField", propertyDetector.getXtype(null));
  }

  /**
   * Lombok derives the getter names from these field names, and the tests look the getters up by
   * name, so renaming a field means changing the string passed to getMethod as well.
   */
  class MockData {

    @Getter
    @Setter
    public MediaEntityDefinition a;
    @Getter
    @Setter
    public Integer b;
    @Getter
    @Setter
    public String p;
  }
}
