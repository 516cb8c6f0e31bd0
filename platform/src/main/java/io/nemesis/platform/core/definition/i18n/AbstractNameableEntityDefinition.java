/*
 * Gives an entity a name in each locale. The names are an eager element collection of
 * LocalizedValue keyed by a locale column, with whole-map and per-locale accessors.
 */
package io.nemesis.platform.core.definition.i18n;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.i18n.LocalizedValue;

import java.util.Locale;
import java.util.Map;

import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.MapKeyColumn;

/**
 * An entity with a name in each locale.
 */
public interface AbstractNameableEntityDefinition extends AbstractEntityDefinition {

    /**
     * targetClass names the embeddable value type. Eager fetching loads the names in every locale
     * together with the entity.
     */
    @ElementCollection(targetClass = LocalizedValue.class, fetch = FetchType.EAGER)
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedValue> getName();

    void setName(Map<Locale, LocalizedValue> name);

    /**
     * These are the single-locale counterparts of the whole-map accessors above.
     */
    String getName(Locale locale);

    void setName(Locale locale, String name);
}
