/*
 * Checks EnumPropertyDetector with a getter that returns a nested enum and carries @Enumerated.
 * Given a config whose xtype is "nemesisEnumField", that getter is expected to match. A String
 * getter with a null config is expected to be rejected.
 */
package io.nemesis.platform.module.restservices.core.detector;

import io.nemesis.platform.module.restservices.core.entity.EntityPropertyConfigEntity;

import javax.persistence.Enumerated;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class EnumPropertyDetectorTest {
  

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new EnumPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    EntityPropertyConfigEntity config = new EntityPropertyConfigEntity();
    // The positive case supplies both the @Enumerated getter and a config naming the enum xtype.
    config.setXtype("nemesisEnumField");

    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), config));
  }

  @Test
  public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {

    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisEnumField", propertyDetector.getXtype(null));
  }

  enum T {
    a,
    b
  }

  @Getter
  @Setter
  class MockData {

    public T a;

    public String p;

    @Enumerated
    public T getA() {
      return a;
    }

  }
}
