/*
 * Checks that LocalizedStringPropertyDetector accepts a Map<Locale, LocalizedValue> getter with no
 * config and rejects raw Map, Integer and String getters. getXtype(null) is expected to return
 * "nemesisLocalizedTextField", so the xtype says Text where the class name says String.
 */
package io.nemesis.platform.module.restservices.core.detector;

import io.nemesis.platform.core.entity.i18n.LocalizedValue;

import java.util.Locale;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class LocalizedStringPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new LocalizedStringPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    // Unlike the rich-text test, the positive case passes a null config, so the getter's generic
    // signature alone is expected to be enough.
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
  }

  @Test
  public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {

    // A raw Map carries no type arguments, so no value type can be read from its generic return
    // type, and the getter is expected to be rejected.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getX"), null));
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
    Assert.assertEquals("nemesisLocalizedTextField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public Map<Locale, LocalizedValue> a;
    @Getter
    @Setter
    public Integer b;
    @Getter
    @Setter
    public Map x;
    @Getter
    @Setter
    public String p;
  }
}
