/*
 * Tests EntityPropertyDetector against a mocked EntityService, which reports that no type is a
 * building-block entity. Each isOfType test passes a getter from the inner MockData class, and one
 * test checks the fixed xtype string returned by getXtype.
 */
package io.nemesis.platform.module.restservices.core.detector;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;

public class EntityPropertyDetectorTest {

  private PropertyDetector propertyDetector;

  @Before
  public void setUp() {
    EntityService mockEs = Mockito.mock(EntityService.class);
    // Any argument, including null, gets false, so every building-block check in these tests
    // answers no.
    Mockito.when(mockEs.isBuildingBlockEntity(ArgumentMatchers.any())).thenReturn(false);
    
    propertyDetector = new EntityPropertyDetector(mockEs);
  }

  @Test
  public void testIsOfTypeIsOfType() throws NoSuchFieldException, NoSuchMethodException {
    // getA exists only because Lombok's @Getter generates it; getMethod finds it because that
    // getter is public.
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
  }

  @Test
  public void testIsOfTypeProductEntity() throws NoSuchFieldException, NoSuchMethodException {
    Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
  }

  @Test
  public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {
    // A String-returning getter is expected to be rejected.
    Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
  }

  @Test
  public void testgetXtype() {
    Assert.assertEquals("nemesisEntityField", propertyDetector.getXtype(null));
  }

  /**
   * Each field pairs a property type with a getter name used above.
   */
  class MockData {

    @Getter
    @Setter
    public AbstractEntityDefinition a;
    @Getter
    @Setter
    public ProductEntity b;
    @Getter
    @Setter
    public String p;
  }
}
