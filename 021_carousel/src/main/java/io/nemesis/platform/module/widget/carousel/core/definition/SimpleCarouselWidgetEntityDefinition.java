/*
 * Declares the carousel_cms_widget entity, a widget that holds an ordered list of other widgets.
 * The list is stored in the carousel_widget join table, with carousel_id pointing at the carousel
 * and widget_id at each child. The widget_order column keeps the list position, so reordering the
 * list rewrites that column. Cascading covers only PERSIST and MERGE, so saving a carousel saves
 * new or detached children, but removing a carousel does not remove them.
 */
package io.nemesis.platform.module.widget.carousel.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

@IdDiscriminator(363)
@Entity(name = SimpleCarouselWidgetEntityDefinition.NAME)
public interface SimpleCarouselWidgetEntityDefinition extends WidgetEntityDefinition {

    /**
     * Used as the JPA entity name.
     */
    String NAME = "carousel_cms_widget";

    /**
     * The child widgets in the order that widget_order keeps.
     */
    @OrderColumn(name = "widget_order")
    @ManyToMany(
            fetch = FetchType.LAZY,
            targetEntity = WidgetEntityDefinition.class,
            cascade = {
                    CascadeType.MERGE,
                    CascadeType.PERSIST
            })
    @JoinTable(name = "carousel_widget",
               joinColumns = @JoinColumn(name = "carousel_id"),
               inverseJoinColumns = @JoinColumn(name = "widget_id"),
               indexes = @Index(columnList = "carousel_id"))
    List<WidgetEntityDefinition> getWidgets();

    /**
     * The parameter name does not describe the value; it is the list of child widgets.
     */
    void setWidgets(List<WidgetEntityDefinition> displayedComponent);
}
