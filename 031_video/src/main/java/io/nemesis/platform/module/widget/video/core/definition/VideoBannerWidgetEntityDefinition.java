/*
 * Declares the JPA entity for video banner widgets, which inherits everything from the super
 * banner definition and adds no members.
 */
package io.nemesis.platform.module.widget.video.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.widget.banner.core.definition.SuperBannerWidgetEntityDefinition;

import javax.persistence.Entity;

@IdDiscriminator(385)
@Entity(name = VideoBannerWidgetEntityDefinition.NAME)
public interface VideoBannerWidgetEntityDefinition extends SuperBannerWidgetEntityDefinition {

	/**
	 * Used as the entity name, the widget key for resource bundles and the REST path.
	 */
	public static final String NAME = "video_banner_widget";

}
