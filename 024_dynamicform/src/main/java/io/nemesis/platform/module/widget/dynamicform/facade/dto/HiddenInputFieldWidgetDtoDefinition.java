package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * MIX-IN interface for {@link HiddenInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface HiddenInputFieldWidgetDtoDefinition extends TextInputFieldWidgetDtoDefinition {


}
