/*
 * Checks that SizeAttributeComparator orders variant option values by their position in a
 * configured size system, ignores letter case and rejects null arguments. setUp builds a fresh
 * comparator before each test with a numeric pattern and one ordered list of clothing sizes. Pairs
 * of VariantOptionQualifierDto values are then compared, and the assertions look only at the sign
 * of the result.
 */
package io.nemesis.platform.module.commerce.core.service.search.comparators;

import io.nemesis.platform.module.commerce.facade.product.dto.VariantOptionQualifierDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SizeAttributeComparatorTest {

    private SizeAttributeComparator sizeAttributeComparator;

    @Before
    public void setUp() {
        sizeAttributeComparator = new SizeAttributeComparator();
        // The pattern matches purely numeric values such as 38 or 7.5. None of the values compared
        // here match it, so these tests exercise only the size-system ordering.
        sizeAttributeComparator.setPattern("[0-9]+(\\.[0-9])*");

        List<List<String>> sizeSystems = new ArrayList<>();
        // List position defines the order: xs (index 1) sorts before s (index 2), and xl (index 6)
        // sorts after xs.
        sizeSystems.add(Arrays.asList("xxs", "xs", "s", "m", "l", "lxl", "xl", "xxl", "3xl", "4xl", "5lx"));
        sizeAttributeComparator.setSizeSystems(sizeSystems);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testCompareWithInvalidParameters() {
        // Two null qualifiers must raise IllegalArgumentException.
        sizeAttributeComparator.compare(null, null);
    }

    @Test
    public void testCompareWithValidParameters() {
        VariantOptionQualifierDto qualifier1 = new VariantOptionQualifierDto();
        VariantOptionQualifierDto qualifier2 = new VariantOptionQualifierDto();

        qualifier1.setValue("xs");
        qualifier2.setValue("s");
        Assert.assertTrue(sizeAttributeComparator.compare(qualifier1, qualifier2) < 0);

        qualifier1.setValue("xs");
        qualifier2.setValue("xs");
        Assert.assertTrue(sizeAttributeComparator.compare(qualifier1, qualifier2) == 0);

        qualifier1.setValue("xl");
        qualifier2.setValue("xs");
        Assert.assertTrue(sizeAttributeComparator.compare(qualifier1, qualifier2) > 0);
    }

    @Test
    public void testCompareWithValidParametersAndDifferentCase() {
        VariantOptionQualifierDto qualifier1 = new VariantOptionQualifierDto();
        VariantOptionQualifierDto qualifier2 = new VariantOptionQualifierDto();

        // Upper- and lower-case spellings must map to the same list entry, so XS equals xs and XS
        // still sorts before S.
        qualifier1.setValue("XS");
        qualifier2.setValue("S");
        Assert.assertTrue(sizeAttributeComparator.compare(qualifier1, qualifier2) < 0);

        qualifier1.setValue("XS");
        qualifier2.setValue("xs");
        Assert.assertTrue(sizeAttributeComparator.compare(qualifier1, qualifier2) == 0);

        qualifier1.setValue("xl");
        qualifier2.setValue("XS");
        Assert.assertTrue(sizeAttributeComparator.compare(qualifier1, qualifier2) > 0);
    }
}
