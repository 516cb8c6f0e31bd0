/*
 * Checks CollectionPropertyDetector against the getters of a MockData interface. Raw Collection
 * and Set return types are expected to match and a String array is not. isReadOnly is expected to
 * tell a @OneToMany that has mappedBy from one that does not. The detector is built with a Mockito
 * EntityService whose isBuildingBlockEntity answers false for every argument.
 */
package io.nemesis.platform.module.restservices.core.detector;

import io.nemesis.platform.core.service.core.EntityService;

import java.util.Collection;
import java.util.Set;

import javax.persistence.OneToMany;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;

public class CollectionPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    EntityService mockEs = Mockito.mock(EntityService.class);
    // Stubbing with any() means whatever type the detector asks about is reported as not a
    // building-block entity.
    Mockito.when(mockEs.isBuildingBlockEntity(ArgumentMatchers.any())).thenReturn(false);
    
    propertyDetector = new CollectionPropertyDetector(mockEs);
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
    // A plain Collection getter without annotations is expected to be writable.
    Assert.assertFalse(propertyDetector.isReadOnly(MockData.class.getMethod("getA")));
  }
  
  @Test
  public void testIsOfTypeSubtype() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));    
  }
  
  @Test
  public void testIsOfTypeIsArray() throws NoSuchFieldException, NoSuchMethodException {
    // An array is not a Collection, so the String[] getter is expected to be rejected.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));    
  }

  @Test
  public void testIsOfTypeIsCollectionWithOneToManyAnnotation() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getX"), null));
    // mappedBy="test" on getX is expected to make the property read-only, while getY's bare
    // @OneToMany on the next lines is expected to stay writable.
    Assert.assertTrue(propertyDetector.isReadOnly(MockData.class.getMethod("getX")));
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getY"), null));
    Assert.assertFalse(propertyDetector.isReadOnly(MockData.class.getMethod("getY")));
  }
  
    @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisCollectionField", propertyDetector.getXtype(null));
  }

  /**
   * An interface is enough here because getMethod only needs signatures, and the annotations sit
   * directly on the getter methods the detector receives.
   */
  interface MockData {

    Collection getA();

    @OneToMany(mappedBy="test")
    public Collection getX();

    @OneToMany
    public Collection getY();
    
    Set getB();
    
    String[] getP();
  }
}
