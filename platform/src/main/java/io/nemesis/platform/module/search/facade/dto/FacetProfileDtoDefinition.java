package io.nemesis.platform.module.search.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * The profile of a facet: its type names the view that shows the facet.
 */
@MixIn
public interface FacetProfileDtoDefinition {

    String getType();

    void setType(String type);
}
