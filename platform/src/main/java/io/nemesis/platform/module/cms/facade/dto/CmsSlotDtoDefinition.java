/*
 * Mixin DTO of a template slot: the position it fills and the widgets it holds, which the
 * storefront gathers to choose scripts and styles.
 */
package io.nemesis.platform.module.cms.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import java.util.List;

@MixIn
public interface CmsSlotDtoDefinition extends AbstractDtoDefinition {

    String getPosition();

    void setPosition(String position);

    List<WidgetDtoDefinition> getWidgets();

    void setWidgets(List<WidgetDtoDefinition> widgets);
}
