/*
 * Mixin DTO for the facet widget: the mapper fills facetCode from the entity's facet, and the
 * storefront controller sets facetConfiguration before the view is chosen.
 */
package io.nemesis.platform.module.widget.facet.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.FacetCategoryConfigurationDtoDefinition;

@MixIn
public interface FacetWidgetDtoDefinition extends WidgetDtoDefinition {
	String getFacetCode();
	void setFacetCode(String facetCode);
	FacetCategoryConfigurationDtoDefinition getFacetConfiguration();
	void setFacetConfiguration(FacetCategoryConfigurationDtoDefinition facetConfiguration);
}
