/*
 * Persists a slot as cms_slot: a position string and an ordered list of widgets. Widgets are
 * many-to-many, so one widget can be placed in several slots, and slots are in turn shared by
 * templates.
 */
package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

/**
 * A place of a page template (its position, such as "main"), holding widgets in order.
 */
@IdDiscriminator(353)
@Entity(name = CmsSlotEntityDefinition.NAME)
public interface CmsSlotEntityDefinition extends AbstractCatalogableEntityDefinition {

    String NAME = "cms_slot";

    @Column(name = "position")
    String getPosition();

    void setPosition(String position);

    /**
     * widget_order in cms_slot_widget stores each widget's list index, starting at 0, so the
     * display order survives saving.
     */
    @ManyToMany(targetEntity = WidgetEntityDefinition.class)
    @JoinTable(name = "cms_slot_widget", joinColumns = @JoinColumn(name = "slot_id"), inverseJoinColumns = @JoinColumn(name = "widget_id"))
    @OrderColumn(name = "widget_order")
    List<WidgetEntityDefinition> getWidgets();

    void setWidgets(List<WidgetEntityDefinition> widgets);
}
