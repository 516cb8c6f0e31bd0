/*
 * Declares the persisted social widget: a widget holding an ordered list of link widgets, stored
 * in a join table that records each link's position.
 */
package io.nemesis.platform.module.widget.social.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;
import io.nemesis.platform.module.widget.link.core.definition.LinkWidgetEntityDefinition;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;

@Entity(name = SocialWidgetEntityDefinition.NAME)
@IdDiscriminator(383)
public interface SocialWidgetEntityDefinition extends WidgetEntityDefinition {

    String NAME = "social_widget";

    /**
     * Saving or deleting a social widget cascades to its links, and the links load only when first
     * read.
     */
    @OneToMany(targetEntity = LinkWidgetEntityDefinition.class,
            fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "social_cmslinks", joinColumns = @JoinColumn(name = "social_id"), inverseJoinColumns = @JoinColumn(name = "link_id"))
    @OrderColumn(name="link_widget_order")
    List<LinkWidgetEntityDefinition> getLinks();

    void setLinks(List<LinkWidgetEntityDefinition> links);
}
