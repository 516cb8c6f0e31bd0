package io.nemesis.platform.module.widget.banner.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

/**
 * A banner widget as its view shows it.
 */
@MixIn
public interface SuperBannerWidgetDtoDefinition extends WidgetDtoDefinition {
}
