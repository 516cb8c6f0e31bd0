package io.nemesis.platform.module.search.core.definition.facet;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * A facet of the search, by its code; its profile type names the view that shows it.
 */
@IdDiscriminator(62)
@Entity(name = SearchFacetEntityDefinition.NAME)
public interface SearchFacetEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "search_facet";

    @Column(name = "profile_type")
    String getProfileType();

    void setProfileType(String profileType);
}
