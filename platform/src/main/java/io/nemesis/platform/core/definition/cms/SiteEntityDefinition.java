/*
 * Defines the stored site: its locales and URL patterns sit in their own tables keyed by site_id
 * and load eagerly with the site, while the organization loads lazily.
 */
package io.nemesis.platform.core.definition.cms;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.definition.location.OrganizationEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A web site of the shop: the locales it speaks and the URL patterns it answers to.
 */
@IdDiscriminator(10)
@Entity(name = SiteEntityDefinition.NAME)
public interface SiteEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "site";

    /**
     * A set, so adding the same locale twice keeps one row.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "site_supported_locales", joinColumns = @JoinColumn(name = "site_id"))
    @Column(name = "locale")
    Set<Locale> getSupportedLocales();

    void setSupportedLocales(Set<Locale> supportedLocales);

    /**
     * A list, unlike the locales, so patterns keep their order and may repeat.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "site_url_patterns", joinColumns = @JoinColumn(name = "site_id"))
    @Column(name = "url_pattern")
    List<String> getUrlPatterns();

    void setUrlPatterns(List<String> urlPatterns);

    /**
     * REMOVE is not cascaded, so deleting a site leaves its organization stored; persisting or
     * merging a site carries a new or changed organization along.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinColumn(name = "organization_id")
    OrganizationEntityDefinition getOrganization();

    void setOrganization(OrganizationEntityDefinition organization);
}
