/*
 * Carries a pin's coordinates, name, description and icon to the view layer. The mapper fills it
 * from the pin entity by matching property names, so these names must match the entity's, and
 * turns the media icon into an ImageDto.
 */
package io.nemesis.platform.module.widget.googlemap.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDescriptionableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;
import io.nemesis.platform.facade.media.dto.ImageDto;

import java.math.BigDecimal;

@MixIn
public interface GooglemapPinDtoDefinition extends AbstractDtoDefinition,
		AbstractNameableDtoDefinition,
		AbstractDescriptionableDtoDefinition {

	BigDecimal getLatitude();

	void setLatitude(BigDecimal latitude);

	BigDecimal getLongitude();

	void setLongitude(BigDecimal longitude);

	ImageDto getIcon();

	void setIcon(ImageDto icon);
}
