/*
 * Pins down how the converter turns text into ProductReferenceTypeDefinition values. Null is
 * rejected with IllegalArgumentException, and empty or unknown text yields null. Each of six exact
 * names maps to the constant of the same name.
 */
package io.nemesis.platform.module.commerce.facade.suggestion.conversion;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class String2ProductReferenceTypeDefinitionConverterIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    private String2ProductReferenceTypeDefinitionConverter string2ProductReferenceTypeDefinitionConverter;

    /**
     * Overrides the base class setUp without calling it, so under JUnit 4 only this method runs
     * before each test. The converter is built with new rather than taken from the context.
     */
    @Override
    @Before
    public void setUp() {
        this.string2ProductReferenceTypeDefinitionConverter = new String2ProductReferenceTypeDefinitionConverter();
    }

    @Test(expected = IllegalArgumentException.class)
    public void testConvertNull() {
        string2ProductReferenceTypeDefinitionConverter.convert(null);
    }

    @Test
    public void testConvertEmptyString() {
        // Empty input yields null rather than an exception, unlike null input.
        Assert.assertNull(string2ProductReferenceTypeDefinitionConverter.convert(""));
    }

    @Test
    public void testConvertWithInvalidParameters() {
        // Text that matches no constant also yields null.
        Assert.assertNull(string2ProductReferenceTypeDefinitionConverter.convert("SOME INVALID ENUM VALUE"));
    }

    @Test
    public void testConvertWithValidParameters() {
        // Names are given in exact upper case with underscores, as the constants are spelled.
        Assert.assertEquals(ProductReferenceTypeDefinition.Values.ACCESSORIES, string2ProductReferenceTypeDefinitionConverter.convert("ACCESSORIES"));
        Assert.assertEquals(ProductReferenceTypeDefinition.Values.CONSISTS_OF, string2ProductReferenceTypeDefinitionConverter.convert("CONSISTS_OF"));
        Assert.assertEquals(ProductReferenceTypeDefinition.Values.CROSSELLING, string2ProductReferenceTypeDefinitionConverter.convert("CROSSELLING"));
        Assert.assertEquals(ProductReferenceTypeDefinition.Values.MANDATORY, string2ProductReferenceTypeDefinitionConverter.convert("MANDATORY"));
        Assert.assertEquals(ProductReferenceTypeDefinition.Values.SIMILAR, string2ProductReferenceTypeDefinitionConverter.convert("SIMILAR"));
        Assert.assertEquals(ProductReferenceTypeDefinition.Values.UPSELLING, string2ProductReferenceTypeDefinitionConverter.convert("UPSELLING"));
    }


}
