package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * MIX-IN interface for {@link TimeInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface TimeInputFieldWidgetDtoDefinition extends TextInputFieldWidgetDtoDefinition {


}
