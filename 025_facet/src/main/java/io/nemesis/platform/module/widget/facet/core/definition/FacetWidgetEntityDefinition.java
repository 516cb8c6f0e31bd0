/*
 * Persistent widget entity that points at one search facet, whose code the mapper copies into the
 * DTO's facetCode.
 */
package io.nemesis.platform.module.widget.facet.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;
import io.nemesis.platform.module.search.core.definition.facet.SearchFacetEntityDefinition;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(value = 390)
@Entity(name = FacetWidgetEntityDefinition.NAME)
public interface FacetWidgetEntityDefinition extends WidgetEntityDefinition {
	String NAME = "facet_widget";

	/**
	 * Loaded lazily through the nullable search_facet_id column, so a widget may exist with no
	 * facet assigned.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = SearchFacetEntityDefinition.class)
	@JoinColumn(name = "search_facet_id", nullable = true, referencedColumnName = "id")
	SearchFacetEntityDefinition getFacet();
	void setFacet(SearchFacetEntityDefinition facet);
}
