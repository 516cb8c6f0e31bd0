package io.nemesis.platform.module.widget.link.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

/**
 * A link widget as its view shows it.
 */
@MixIn
public interface LinkWidgetDtoDefinition extends WidgetDtoDefinition {
}
