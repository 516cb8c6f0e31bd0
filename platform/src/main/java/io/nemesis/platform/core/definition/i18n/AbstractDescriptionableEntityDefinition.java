/*
 * Gives an entity a description in each locale. The descriptions are an eager element collection
 * of LocalizedLobValue keyed by a locale column, with whole-map and per-locale accessors.
 */
package io.nemesis.platform.core.definition.i18n;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.i18n.LocalizedLobValue;

import java.util.Locale;
import java.util.Map;

import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.MapKeyColumn;

/**
 * An entity with a description in each locale.
 */
public interface AbstractDescriptionableEntityDefinition extends AbstractEntityDefinition {

    /**
     * targetClass names the embeddable type of the values. Eager fetching loads every locale's
     * description with the entity.
     */
    @ElementCollection(targetClass = LocalizedLobValue.class, fetch = FetchType.EAGER)
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedLobValue> getDescription();

    void setDescription(Map<Locale, LocalizedLobValue> description);

    /**
     * These are the single-locale counterparts of the whole-map accessors above.
     */
    String getDescription(Locale locale);

    void setDescription(Locale locale, String description);
}
