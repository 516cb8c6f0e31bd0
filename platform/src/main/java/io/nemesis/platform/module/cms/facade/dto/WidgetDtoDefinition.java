/*
 * Mixin DTO carrying a widget's id, type name, display name, content, CSS classes, style and
 * initialize script, as the storefront's renderer and widget controllers consume it.
 */
package io.nemesis.platform.module.cms.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * A widget as its renderer or controller shows it; {@link #getEntityName()} names its type.
 */
@MixIn
public interface WidgetDtoDefinition extends AbstractDtoDefinition, AbstractMetaDatableDtoDefinition {

    Long getId();

    void setId(Long id);

    /**
     * Drives bean and view lookup: for an entity name such as "banner", the names
     * "bannerRenderer", "bannerController" and the default view "widgets/banner".
     */
    String getEntityName();

    void setEntityName(String entityName);

    String getName();

    void setName(String name);

    String getContent();

    void setContent(String content);

    String getCssClasses();

    void setCssClasses(String cssClasses);

    String getStyle();

    void setStyle(String style);

    String getInitializeScript();

    void setInitializeScript(String initializeScript);
}
