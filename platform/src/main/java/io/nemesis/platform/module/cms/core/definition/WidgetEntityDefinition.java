package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * A widget of a CMS slot; the root of the widget types, which the parts add. Its renderer bean
 * {@code <NAME>Renderer}, else its controller bean {@code <NAME>Controller}, shows it.
 */
@IdDiscriminator(350)
@Entity(name = WidgetEntityDefinition.NAME)
public interface WidgetEntityDefinition extends AbstractCatalogableEntityDefinition, AbstractActivatableEntityDefinition,
        AbstractCmsEntityDefinition, AbstractMetaDatableEntityDefinition {

    String NAME = "widget";

    @Column(name = "css_classes")
    String getCssClasses();

    void setCssClasses(String cssClasses);

    @Column(name = "style")
    String getStyle();

    void setStyle(String style);

    @Lob
    @Column(name = "initialize_script")
    String getInitializeScript();

    void setInitializeScript(String initializeScript);
}
