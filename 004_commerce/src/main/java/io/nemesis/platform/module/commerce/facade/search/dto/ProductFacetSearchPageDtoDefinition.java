package io.nemesis.platform.module.commerce.facade.search.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.search.facade.dto.SearchPageAppliedFacetsDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.SearchPageBreadcrumbDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.SearchPageDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.SearchPageFacetsDtoDefinition;

/**
 * A ProductFacetSearchPageDto
 */
@MixIn
public interface ProductFacetSearchPageDtoDefinition extends
        SearchPageDtoDefinition,
        SearchPageBreadcrumbDtoDefinition,
        SearchPageFacetsDtoDefinition,
        SearchPageAppliedFacetsDtoDefinition {}
