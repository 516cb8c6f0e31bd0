/*
 * Formats a LocalDateTime with the date pattern, a space, then the time pattern, and gives a
 * reverse converter sharing the same formatter.
 */
package io.nemesis.platform.core.conversion;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.springframework.core.convert.converter.Converter;

/**
 * Writes a date and time in the platform's date and time formats.
 */
public class DateTime2StringConverter implements Converter<LocalDateTime, String> {

    public static final String NAME = "dateTime2StringConverter";

    private final DateTimeFormatter formatter;

    public DateTime2StringConverter(NemesisPlatformProperties properties) {
        // With the defaults the pattern is dd.MM.yyyy HH:mm; a bad pattern makes ofPattern throw
        // here.
        this.formatter = DateTimeFormatter.ofPattern(properties.getDateFormat() + " " + properties.getTimeFormat());
    }

    @Override
    public String convert(LocalDateTime source) {
        return source.format(formatter);
    }

    /**
     * @return the converter that reads what this one writes
     */
    public Converter<String, LocalDateTime> reverse() {
        return new Converter<String, LocalDateTime>() {
            @Override
            public LocalDateTime convert(String source) {
                // The default pattern has no seconds, so a round trip drops seconds and
                // nanoseconds.
                return LocalDateTime.parse(source, formatter);
            }
        };
    }
}
