/*
 * Popup widget DTO: the base widget fields plus the content text that the storefront controller
 * returns.
 */
package io.nemesis.platform.module.widget.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

@MixIn
public interface PopupWidgetDtoDefinition extends WidgetDtoDefinition{
	String getContent();
	void setContent(String content);
}
