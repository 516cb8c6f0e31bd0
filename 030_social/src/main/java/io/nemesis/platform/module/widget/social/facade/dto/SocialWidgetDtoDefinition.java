/*
 * Client-facing view of a social widget, adding its link widget DTOs; names mirror the entity so
 * default mapping pairs them.
 */
package io.nemesis.platform.module.widget.social.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.widget.link.facade.dto.LinkWidgetDtoDefinition;

import java.util.List;

@MixIn
public interface SocialWidgetDtoDefinition extends WidgetDtoDefinition {

    List<LinkWidgetDtoDefinition> getLinks();

    void setLinks(final List<LinkWidgetDtoDefinition> links);
}
