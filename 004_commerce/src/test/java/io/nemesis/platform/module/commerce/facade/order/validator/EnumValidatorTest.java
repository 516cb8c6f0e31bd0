/*
 * Checks that EnumValidatorImpl, once set up with CreditCardTypeDefinition.Values as its enum
 * class, accepts "VISA" and rejects "INVALID". Before each test, setup creates a fresh validator
 * and initializes it with an anonymous EnumValidator annotation instance, so each isValid call
 * runs against that enum.
 */
package io.nemesis.platform.module.commerce.facade.order.validator;

import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;

import java.lang.annotation.Annotation;

import javax.validation.Payload;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class EnumValidatorTest
{
  private EnumValidatorImpl validator;


  @Before
  public void setup()
  {
    validator = new EnumValidatorImpl();
    // The annotation is implemented by hand because no annotated field exists to read it from;
    // enumClazz is the only member given a real value.
    validator.initialize(new EnumValidator()
    {
      @Override
      public Class<? extends Annotation> annotationType()
      {
        return null;
      }

      @Override
      public Class<? extends Enum<?>> enumClazz()
      {
        return CreditCardTypeDefinition.Values.class;
      }

      @Override
      public String message()
      {
        return null;
      }

      @Override
      public Class<?>[] groups()
      {
        return new Class[0];
      }

      @Override
      public Class<? extends Payload>[] payload()
      {
        return new Class[0];
      }
    });
  }

  @Test
  public void testValidateWithInvalidParameters()
  {
    // The validation context is passed as null, so these tests only pass if isValid does not use
    // the context for these inputs.
    boolean valid = validator.isValid("INVALID", null);
    Assert.assertFalse("The value should be invalid", valid);
  }

  @Test
  public void testValidateWithValidParameters()
  {
    boolean valid = validator.isValid("VISA", null);
    Assert.assertTrue("The value should be invalid", valid);
  }
}
