/*
 * A CMS page as a catalog-versioned, named entity with HTML meta data, stored as cms_page. Its
 * master template is a many-to-one through master_template_id, so many pages can share one
 * template, and by JPA default it is loaded together with the page.
 */
package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A page of the CMS, rendered by its master template.
 */
@IdDiscriminator(351)
@Entity(name = CmsPageEntityDefinition.NAME)
public interface CmsPageEntityDefinition extends AbstractCatalogableEntityDefinition, AbstractNameableEntityDefinition,
        AbstractMetaDatableEntityDefinition {

    String NAME = "cms_page";

    @ManyToOne(targetEntity = CmsPageTemplateEntityDefinition.class)
    @JoinColumn(name = "master_template_id")
    CmsPageTemplateEntityDefinition getMasterTemplate();

    void setMasterTemplate(CmsPageTemplateEntityDefinition masterTemplate);
}
