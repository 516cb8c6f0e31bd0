/*
 * Mixin DTO of a page template: the frontend template name that storefront controllers return as
 * the view name, a style, and the slots whose widgets fill the page.
 */
package io.nemesis.platform.module.cms.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import java.util.List;

@MixIn
public interface CmsPageTemplateDtoDefinition extends AbstractDtoDefinition {

    String getFrontendTemplateName();

    void setFrontendTemplateName(String frontendTemplateName);

    String getStyle();

    void setStyle(String style);

    List<CmsSlotDtoDefinition> getSlots();

    void setSlots(List<CmsSlotDtoDefinition> slots);
}
