/*
 * Mixin marker for the applied-facets widget DTO, with no properties of its own.
 */
package io.nemesis.platform.module.widget.facet.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

@MixIn
public interface AppliedFacetWidgetDtoDefinition extends WidgetDtoDefinition {
}
