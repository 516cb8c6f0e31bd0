/*
 * Turns a MonetaryAmount into display text as a Spring Converter. On every call it builds a format
 * from the injected factory for the JVM's default locale.
 */
package io.nemesis.platform.core.conversion;

import java.util.Locale;

import javax.money.MonetaryAmount;

import org.springframework.core.convert.converter.Converter;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

/**
 * Writes an amount of money as the platform formats it, for views.
 */
public class MonetaryAmountConverter implements Converter<MonetaryAmount, String> {

    /**
     * A fixed name for this converter, for code that refers to it by name.
     */
    public static final String NAME = "monetaryAmountConverter";

    private final MonetaryAmountFormatFactory formatFactory;

    public MonetaryAmountConverter(MonetaryAmountFormatFactory formatFactory) {
        this.formatFactory = formatFactory;
    }

    @Override
    public String convert(MonetaryAmount source) {
        // The default locale is read again on each call, so a change to it shows up in the next
        // result.
        return formatFactory.create(Locale.getDefault()).format(source);
    }
}
