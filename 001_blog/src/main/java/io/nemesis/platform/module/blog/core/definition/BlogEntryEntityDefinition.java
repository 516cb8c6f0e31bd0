/*
 * Declares the blog entry as a JPA entity interface. It combines the platform's activation,
 * catalog, category, CMS, picture, thumbnail and metadata contracts with a localized teaser. The
 * teaser lives in its own collection table, one row per locale, keyed by a "locale" column and
 * tied to the entry by "blog_entry_id", which has an index and a named foreign key. Besides the
 * whole-map getter and setter, two overloads read or write the teaser text for a single locale as
 * a plain String.
 */
package io.nemesis.platform.module.blog.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCategorizableEntityDefinition;
import io.nemesis.platform.core.definition.media.AbstractPicturableEntityDefinition;
import io.nemesis.platform.core.definition.media.AbstractThumbnailableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.core.entity.i18n.LocalizedLobValue;
import io.nemesis.platform.module.cms.core.definition.AbstractCmsEntityDefinition;
import io.nemesis.platform.module.cms.core.definition.AbstractMetaDatableEntityDefinition;

import java.util.Locale;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyColumn;

@Entity(name = BlogEntryEntityDefinition.NAME)
@IdDiscriminator(131)
public interface BlogEntryEntityDefinition extends AbstractEntityDefinition,
        AbstractActivatableEntityDefinition,
        AbstractCatalogableEntityDefinition,
        AbstractCategorizableEntityDefinition,
        AbstractCmsEntityDefinition,
        AbstractPicturableEntityDefinition,
        AbstractThumbnailableEntityDefinition, AbstractMetaDatableEntityDefinition {

    /**
     * The entity name used in JPQL; the repository's query literally says "from blog_entry", so
     * changing this value requires editing that query as well.
     */
    String NAME = "blog_entry";

    /**
     * Teaser text for this blog entry
     */
    @ElementCollection(targetClass = LocalizedLobValue.class)
    @CollectionTable(name = "blog_entry_teaser_lv",
            joinColumns = {@JoinColumn(name = "blog_entry_id")},
            indexes = {@Index(name = "idx_blog_entry_teaser_lv", columnList = "blog_entry_id")},
            foreignKey = @ForeignKey(name = "fk_blog_entry_teaser_lv"))
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedLobValue> getTeaser();

    /**
     * Replaces the whole per-locale map, unlike the single-locale setter below.
     */
    void setTeaser(Map<Locale, LocalizedLobValue> teaser);

    /**
     * Returns the teaser as text for one locale rather than the stored LocalizedLobValue.
     */
    String getTeaser(Locale locale);


    void setTeaser(Locale locale, String teaser);
}
