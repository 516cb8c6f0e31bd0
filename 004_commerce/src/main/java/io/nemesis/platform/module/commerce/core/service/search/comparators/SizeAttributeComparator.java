package io.nemesis.platform.module.commerce.core.service.search.comparators;

import io.nemesis.platform.module.commerce.facade.product.dto.VariantOptionQualifierDto;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

/**
 * Implementation of a comparator for T instance of {@link VariantOptionQualifierDto}, that compares instance of T based on their
 * {@link VariantOptionQualifierDto#getValue}. The comparison uses several ordered lists of values representing values of several size systems.
 *
 * {@link #sizeSystems} stores the ordered value lists of the size systems.
 */
public class SizeAttributeComparator<T extends VariantOptionQualifierDto> implements Comparator<T>, Serializable {
    
    private String pattern;
    private Pattern regexPattern;

    private List<List<String>> sizeSystems;

    /**
     * All-digit sizes are read as tenths. For example, "420" gives "42" and "425" gives "42.5".
     * Other values lose their leading zeros, so "0xs" gives "xs".
     */
    protected static String getProductSize(String size){
        if (StringUtils.isNumeric(size)) {
            // Integer parsing throws for digit strings beyond the int range.
            Integer number = Integer.parseInt(size);
            if (number % 10 == 0) {
                return String.valueOf(Integer.parseInt(size) / 10);
            }
            return String.valueOf(Double.parseDouble(size) / 10);
        } else {
            while (StringUtils.isNotEmpty(size) && size.charAt(0) == '0') {
                size = size.substring(1);
            }
            return size;
        }
    }

    @Override
    public int compare(final VariantOptionQualifierDto qualifier1, final VariantOptionQualifierDto qualifier2) {
        Assert.notNull(qualifier1, "Parameter qualifier1 cannot be null!");
        Assert.notNull(qualifier2, "Parameter qualifier2 cannot be null!");
        String value1ToCompare = getProductSize(qualifier1.getValue());
        String value2ToCompare = getProductSize(qualifier2.getValue());
        // When either value is null the two are treated as equal.
        if (value1ToCompare != null && value2ToCompare != null) {
            value1ToCompare = value1ToCompare.toLowerCase();
            value2ToCompare = value2ToCompare.toLowerCase();

            final boolean value1IsNumber = isNumber(value1ToCompare);
            final boolean value2IsNumber = isNumber(value2ToCompare);
            //rule 1 - if we have 2 numbers ==> compare them as they are:
            if (value1IsNumber && value2IsNumber) {
                return numericCompare(value1ToCompare, value2ToCompare);
            }

            // The first size system containing both values decides the order.
            for (final List<String> sizeSystem : sizeSystems) {
                //rule 2 - if we have 2 values from same size systems ==> compare them based on their order in size system:
                if (sizeSystem.contains(value1ToCompare) && sizeSystem.contains(value2ToCompare)) {
                    final int index1 = sizeSystem.indexOf(value1ToCompare);
                    final int index2 = sizeSystem.indexOf(value2ToCompare);
                    // Within one size system, order follows the position in that list.
                    return index1 - index2;
                }
            }

            //rule 3 -  if we have a mix of alphanumerical values and numbers ==> numeric size values first:
            final int value1SizeSystemIndex = getSizeSystemIndex(value1ToCompare);
            final int value2SizeSystemIndex = getSizeSystemIndex(value2ToCompare);

            // one of the values is number
            if (value1IsNumber) {
                if (value2SizeSystemIndex == -1) {
                    // Numbers sort before values found in no size system.
                    return -1;
                }
                // A negative result puts the number first. A size is ranked by (system index + 1)
                // * 100 + position, which assumes each system has fewer than 100 entries.
                return -(value2SizeSystemIndex + 1) * 100 + (sizeSystems.get(value2SizeSystemIndex).indexOf(value2ToCompare));
            } else if (value2IsNumber) {
                if (value1SizeSystemIndex == -1) {
                    return 1;
                }
                return (value1SizeSystemIndex + 1) * 100 + (sizeSystems.get(value1SizeSystemIndex).indexOf(value1ToCompare));
            }
            // Known sizes sort before unknown ones; two unknown values are equal.
            if (value1SizeSystemIndex != -1) {
                if (value2SizeSystemIndex == -1) {
                    return -1;
                }
                final int val1Index = (value1SizeSystemIndex + 1) * 100 + (sizeSystems.get(value1SizeSystemIndex).indexOf(value1ToCompare));
                final int val2Index = (value2SizeSystemIndex + 1) * 100 + (sizeSystems.get(value2SizeSystemIndex).indexOf(value2ToCompare));
                // rule 4 ==> if both values from size systems => compare by size system order, then by position in it.
                return val1Index - val2Index;
            } else if (value2SizeSystemIndex != -1) {
                //can be only one with size index
                return 1;
            }

            return 0;
        }
        return 0;
    }

    protected boolean isNumber(final String value) {
        // Uses find, so any value containing a match of the pattern counts as a number, not only
        // whole matches.
        return getRegexPattern().matcher(value).find();
    }

    protected int getSizeSystemIndex(final String value) {
        for (final List<String> sizeSystem : sizeSystems) {
            if (sizeSystem.contains(value)) {
                return sizeSystems.indexOf(sizeSystem);
            }
        }
        return -1; // not found
    }

    protected int numericCompare(final String value1, final String value2) {
        final double number1 = getNumber(value1);
        final double number2 = getNumber(value2);

        return Double.compare(number1, number2);
    }

    protected double getNumber(final String value) {
        final Matcher matcher = getRegexPattern().matcher(value);
        if (matcher.find()) {
            return Double.parseDouble(matcher.group());
        }
        // A value without a match sorts as the largest number.
        return Integer.MAX_VALUE;
    }

    protected String getPattern() {
        return pattern;
    }

    /**
     * The pattern is compiled here, so it must be set before compare is called, and an invalid
     * pattern fails at this point.
     */
    public void setPattern(final String pattern) {
        this.pattern = pattern;
        // pre-compile the pattern
        this.regexPattern = Pattern.compile(pattern);
    }

    protected Pattern getRegexPattern() {
        return regexPattern;
    }

    protected List<List<String>> getSizeSystems() {
        return sizeSystems;
    }

    /**
     * Each inner list is the ordered size sequence of one system and should be lower case, since
     * values are lower-cased before lookup.
     */
    public void setSizeSystems(final List<List<String>> sizeSystems) {
        this.sizeSystems = sizeSystems;
    }

}
