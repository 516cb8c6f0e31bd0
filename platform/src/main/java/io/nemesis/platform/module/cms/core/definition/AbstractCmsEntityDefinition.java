package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.i18n.LocalizedLobValue;

import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.MapKeyColumn;

/**
 * Content of the CMS: a name and a content in each locale, and the time from which it is published.
 */
public interface AbstractCmsEntityDefinition extends AbstractNameableEntityDefinition {

    @ElementCollection(targetClass = LocalizedLobValue.class)
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedLobValue> getContent();

    void setContent(Map<Locale, LocalizedLobValue> content);

    String getContent(Locale locale);

    void setContent(Locale locale, String content);

    @Column(name = "publish_date")
    LocalDateTime getPublishDate();

    void setPublishDate(LocalDateTime publishDate);
}
