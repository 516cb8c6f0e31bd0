/*
 * Declares the persisted map pin: a named, described, activatable entity with a coordinate pair
 * and an optional icon image. It is stored under the name googlemap_pin, which the pin repository
 * also uses as its REST path and relation, and widgets reach pins through the googlemap_pins join
 * table.
 */
package io.nemesis.platform.module.widget.googlemap.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractDescriptionableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity(name = GooglemapPinEntityDefinition.NAME)
@IdDiscriminator(409)
public interface GooglemapPinEntityDefinition extends AbstractEntityDefinition,
		AbstractActivatableEntityDefinition,
		AbstractNameableEntityDefinition,
		AbstractDescriptionableEntityDefinition {

	public static final String NAME = "googlemap_pin";

	/**
	 * Precision 35 with scale 30 leaves five digits before the decimal point and thirty after, so
	 * 52.5200066 fits but 100000 or more does not; longitude has the same limits.
	 */
	@Column(name = "latitude", scale = 30, precision = 35)
	BigDecimal getLatitude();

	void setLatitude(BigDecimal latitude);

	@Column(name = "longitude", scale = 30, precision = 35)
	BigDecimal getLongitude();

	void setLongitude(BigDecimal longitude);

	/**
	 * Nullable, so a pin may have no icon; with lazy fetching the media row is loaded only when
	 * the icon is read.
	 */
	@ManyToOne(targetEntity = MediaEntityDefinition.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "icon", nullable = true, referencedColumnName = "id")
	MediaEntityDefinition getIcon();

	void setIcon(MediaEntityDefinition icon);

}
