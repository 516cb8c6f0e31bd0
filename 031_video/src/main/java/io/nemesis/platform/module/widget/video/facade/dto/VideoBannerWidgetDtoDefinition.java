/*
 * Declares the video banner DTO as a mix-in over the super banner DTO, adding no members.
 */
package io.nemesis.platform.module.widget.video.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.widget.banner.facade.dto.SuperBannerWidgetDtoDefinition;

@MixIn
public interface VideoBannerWidgetDtoDefinition extends SuperBannerWidgetDtoDefinition {
	// NOOP
}
