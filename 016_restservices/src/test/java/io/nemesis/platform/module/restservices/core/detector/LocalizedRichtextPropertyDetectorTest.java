/*
 * Checks LocalizedRichtextPropertyDetector against Map getters and a config. A Map<Locale,
 * LocalizedLobValue> getter, given a config whose xtype is "nemesisLocalizedRichtextField", is
 * expected to match. Raw Map getters with a null config are expected to be rejected, and so is a
 * String getter even when a config is present. getXtype(null) must return
 * "nemesisLocalizedRichtextField".
 */
package io.nemesis.platform.module.restservices.core.detector;

import io.nemesis.platform.core.entity.i18n.LocalizedLobValue;
import io.nemesis.platform.module.restservices.core.entity.EntityPropertyConfigEntity;

import java.util.Locale;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class LocalizedRichtextPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new LocalizedRichtextPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    EntityPropertyConfigEntity config = new EntityPropertyConfigEntity();
    config.setXtype("nemesisLocalizedRichtextField");

    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), config));
  }

  @Test
  public void testIsOfTypeNoConfig() throws NoSuchFieldException, NoSuchMethodException {

    // getB is a raw Map with no type arguments and no config, so neither a generic value type nor
    // a config xtype is available to the detector.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
  }
  
    
  @Test
  public void testIsOfTypeNoConfigAndNoGeneric() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getX"), null));
  }
  
  @Test
  public void testIsOfTypeIsPrimitive() throws NoSuchFieldException, NoSuchMethodException {
    EntityPropertyConfigEntity config = new EntityPropertyConfigEntity();
    // Here the config names the integer xtype and the getter returns String, so neither the type
    // nor the config points to rich text.
    config.setXtype("nemesisIntegerField");    
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), config));
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisLocalizedRichtextField", propertyDetector.getXtype(null));
  }

  class MockData {

    @Getter
    @Setter
    public Map<Locale, LocalizedLobValue> a;
    @Getter
    @Setter
    public Map b;
    @Getter
    @Setter
    public Map x;
    @Getter
    @Setter
    public String p;
  }
}
