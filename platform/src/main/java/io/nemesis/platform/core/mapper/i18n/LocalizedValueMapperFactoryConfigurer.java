/*
 * Registers two Orika converters between a localized property and a plain string. A localized
 * property is a map from locale to LocalizedValue or LocalizedLobValue. From entity to DTO, one
 * locale's text is picked by falling back through the current, fallback and default locales. From
 * DTO to entity, a fresh one-entry map is built for the current locale. Both converters ask the
 * I18N service for locales when they convert, not when they are configured.
 */
package io.nemesis.platform.core.mapper.i18n;

import io.nemesis.platform.core.entity.i18n.LocalizedLobValue;
import io.nemesis.platform.core.entity.i18n.LocalizedValue;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.i18n.I18NService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ma.glasnost.orika.CustomConverter;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.metadata.Type;
import org.apache.commons.lang3.StringUtils;

/**
 * Maps a localized property of an entity to the text of a DTO: its value in the current locale,
 * else in that locale's fallback, else in the default locale; and the text of a DTO back to the
 * value in the current locale.
 */
public class LocalizedValueMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "localizedValueMapperFactoryConfigurer";

    private final I18NService i18NService;

    public LocalizedValueMapperFactoryConfigurer(I18NService i18NService) {
        this.i18NService = i18NService;
    }

    @Override
    public void configure(MapperFactory mapperFactory) {
        mapperFactory.getConverterFactory().registerConverter(new CustomConverter<Map<Locale, Object>, String>() {

            @Override
            public boolean canConvert(Type<?> sourceType, Type<?> destinationType) {
                // Only maps are considered: the map's value type must accept one of the two
                // holders, and the target type must accept a String.
                Type<?> value = sourceType.isMap() ? sourceType.getNestedType(1) : null;
                return value != null && (value.isAssignableFrom(LocalizedValue.class) || value.isAssignableFrom(LocalizedLobValue.class))
                        && destinationType.isAssignableFrom(String.class);
            }

            @Override
            public String convert(Map<Locale, Object> source, Type<? extends String> destinationType, MappingContext context) {
                Locale locale = i18NService.getCurrentLocale();
                // For example, take a current locale de_AT whose fallback is de and a default of
                // en: a map that holds only de and en gives the de text.
                for (Locale candidate : new Locale[] {locale, i18NService.getFallbackLocale(locale), i18NService.getDefaultLocale()}) {
                    // A missing entry, or a value of another type, moves on to the next locale.
                    Object value = source.get(candidate);
                    // a localized value without text is an empty text
                    if (value instanceof LocalizedValue) {
                        return StringUtils.defaultString(((LocalizedValue) value).getValue());
                    }
                    if (value instanceof LocalizedLobValue) {
                        return StringUtils.defaultString(((LocalizedLobValue) value).getValue());
                    }
                }
                // Null when none of the three locales has an entry, unlike an entry with null
                // text, which gives an empty string.
                return null;
            }
        });
        mapperFactory.getConverterFactory().registerConverter(new CustomConverter<String, Map<Locale, Object>>() {

            @Override
            public boolean canConvert(Type<?> sourceType, Type<?> destinationType) {
                Type<?> value = destinationType.isMap() ? destinationType.getNestedType(1) : null;
                return sourceType.isAssignableFrom(String.class) && value != null
                        && (value.isAssignableFrom(LocalizedValue.class) || value.isAssignableFrom(LocalizedLobValue.class));
            }

            @Override
            public Map<Locale, Object> convert(String source, Type<? extends Map<Locale, Object>> destinationType,
                    MappingContext context) {
                // The result holds one entry, for the current locale; a null text still makes an
                // entry whose holder's value is null.
                Map<Locale, Object> values = new HashMap<>();
                // The holder follows the destination's value type: any type that accepts
                // LocalizedLobValue, even Object, gets a LOB holder, and any other type gets a
                // LocalizedValue.
                values.put(i18NService.getCurrentLocale(), destinationType.getNestedType(1).isAssignableFrom(LocalizedLobValue.class)
                        ? new LocalizedLobValue(source) : new LocalizedValue(source));
                return values;
            }
        });
    }
}
