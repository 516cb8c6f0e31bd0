/*
 * Persists a page layout as cms_template: the name of its view template, a style sheet kept as a
 * large object, and an ordered list of slots. Slots are many-to-many, so one slot can serve
 * several templates.
 */
package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

/**
 * The layout of pages: the view template that renders them, its style sheet and its slots.
 */
@IdDiscriminator(352)
@Entity(name = CmsPageTemplateEntityDefinition.NAME)
public interface CmsPageTemplateEntityDefinition extends AbstractCatalogableEntityDefinition {

    String NAME = "cms_template";

    /**
     * The name of the view template, e.g. {@code cms/blogsTemplate}.
     */
    @Column(name = "frontend_template_name")
    String getFrontendTemplateName();

    void setFrontendTemplateName(String frontendTemplateName);

    @Lob
    @Column(name = "style")
    String getStyle();

    void setStyle(String style);

    /**
     * slot_order in cms_template_slot stores each slot's list index, so the order survives saving;
     * slots [header, main] get 0 and 1.
     */
    @ManyToMany(targetEntity = CmsSlotEntityDefinition.class)
    @JoinTable(name = "cms_template_slot", joinColumns = @JoinColumn(name = "template_id"), inverseJoinColumns = @JoinColumn(name = "slot_id"))
    @OrderColumn(name = "slot_order")
    List<CmsSlotEntityDefinition> getSlots();

    void setSlots(List<CmsSlotEntityDefinition> slots);
}
