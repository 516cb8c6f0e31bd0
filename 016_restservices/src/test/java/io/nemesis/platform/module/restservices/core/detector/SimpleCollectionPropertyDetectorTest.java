/*
 * Checks SimpleCollectionPropertyDetector on Collection and Set getters. Those marked
 * @ElementCollection are expected to match, while the same return types without the annotation are
 * not. String array getters are expected to be rejected with or without the annotation.
 * getXtype(null) must give "nemesisSimpleCollectionField".
 */
package io.nemesis.platform.module.restservices.core.detector;

import java.util.Collection;
import java.util.Set;

import javax.persistence.ElementCollection;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SimpleCollectionPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    propertyDetector = new SimpleCollectionPropertyDetector();
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));    
  }
  
  @Test
  public void testIsOfTypeSubtype() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));    
  }
  
  @Test
  public void testIsOfTypeIsArray() throws NoSuchFieldException, NoSuchMethodException {
    // getP shows that the annotation alone is not enough: an array return type is expected to be
    // rejected even with @ElementCollection.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
    // getC and getD are unannotated copies of getA and getB, so rejecting them shows the
    // annotation is required.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getC"), null));
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getD"), null));    
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getE"), null));    
  }
  
    @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisSimpleCollectionField", propertyDetector.getXtype(null));
  }

  interface MockData {

    @ElementCollection
    Collection getA();

    @ElementCollection    
    Set getB();
    
    @ElementCollection        
    String[] getP();
    
    Collection getC();
    
    Set getD();
    
    String[] getE();
  }
}
