package io.nemesis.platform.module.widget.banner.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import javax.persistence.Entity;

/**
 * A banner widget, the base of the banner kinds (the video banner).
 */
@IdDiscriminator(384)
@Entity(name = SuperBannerWidgetEntityDefinition.NAME)
public interface SuperBannerWidgetEntityDefinition extends WidgetEntityDefinition {

    String NAME = "super_banner_widget";
}
