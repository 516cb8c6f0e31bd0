package io.nemesis.platform.module.search.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;

/**
 * How a facet shows in a category: the facet's code and name, and its profile.
 */
@MixIn
public interface FacetCategoryConfigurationDtoDefinition extends AbstractNameableDtoDefinition {

    FacetProfileDtoDefinition getFacetProfile();

    void setFacetProfile(FacetProfileDtoDefinition facetProfile);
}
