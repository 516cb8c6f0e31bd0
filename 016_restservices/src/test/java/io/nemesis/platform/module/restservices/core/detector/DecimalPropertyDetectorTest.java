/*
 * Checks DecimalPropertyDetector over floating-point and arbitrary-precision types. Boxed Double
 * and Float, primitive double and float, and BigDecimal are all expected to match, while a String
 * getter is not. getXtype(null) must give "nemesisDecimalField". Each case reads the getter Lombok
 * generates for a MockData field and passes a null config.
 */
package io.nemesis.platform.module.restservices.core.detector;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DecimalPropertyDetectorTest {

    private PropertyDetector propertyDetector;

    @Before
    public void setUp() {
        propertyDetector = new DecimalPropertyDetector();
    }

    @Test
    public void testIsOfTypeIsOfTypeDouble() throws NoSuchFieldException, NoSuchMethodException {
        // getA returns boxed Double, while getC returns primitive double; these are distinct Class
        // objects (Double.class is not double.class), so the detector must accept both.
        Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getA"), null));
    }

    @Test
    public void testIsOfTypeIsOfTypeFloat() throws NoSuchFieldException, NoSuchMethodException {
        Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getF"), null));
    }
    
      @Test
    public void testIsOfTypeBigDecimal() throws NoSuchFieldException, NoSuchMethodException {
        // BigDecimal is not a subclass of Double or Float, so it has to be recognised as a case of
        // its own.
        Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getB"), null));
    }    
    
    @Test
    public void testIsOfTypeIsPrimitiveDouble() throws NoSuchFieldException, NoSuchMethodException {
        Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getC"), null));
    }
    @Test
    public void testIsOfTypeIsPrimitiveFloat() throws NoSuchFieldException, NoSuchMethodException {
        Assert.assertTrue(propertyDetector.isOfType(MockData.class.getMethod("getG"), null));
    }    
  
    @Test
    public void testIsOfTypeIsNotOfType() throws NoSuchFieldException, NoSuchMethodException {
        Assert.assertFalse(propertyDetector.isOfType(MockData.class.getMethod("getP"), null));
    }
    
    @Test
    public void testgetXtype() {
        Assert.assertEquals("nemesisDecimalField", propertyDetector.getXtype(null));
    }

    /**
     * getMethod only inspects the declared getters, so this inner class is never instantiated.
     */
    class MockData {

        @Getter
        @Setter
        public Double a;

        @Getter
        @Setter
        public double c;
        
        @Getter
        @Setter
        public Float f;
        
        @Getter
        @Setter
        public float g;
        
        @Getter
        @Setter
        public BigDecimal b;
        
        @Getter
        @Setter
        public String p;
    }
}
