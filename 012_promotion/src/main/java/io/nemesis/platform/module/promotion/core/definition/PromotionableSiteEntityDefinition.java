/*
 * Adds promotion settings to the site entity through @MixIn: a promotion group and a KIE module.
 * Both links are many-to-one and loaded lazily, and each uses its own foreign key column.
 */
package io.nemesis.platform.module.promotion.core.definition;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.kie.core.definition.KieModuleEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@MixIn(SiteEntityDefinition.class)
public interface PromotionableSiteEntityDefinition extends SiteEntityDefinition {
    String NAME = "promotionable_site";

    /**
     * Many sites can point at the same promotion group, since the foreign key sits on the site
     * side.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PromotionGroupEntityDefinition.class)
    @JoinColumn(name = "promotion_group_id", referencedColumnName = "id")
    PromotionGroupEntityDefinition getPromotionGroup();

    void setPromotionGroup(PromotionGroupEntityDefinition promotionGroup);

    /**
     * The KIE module gets its own promotion_kie_module_id column, so this link is stored apart
     * from any other module reference the site may hold.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = KieModuleEntityDefinition.class)
    @JoinColumn(name = "promotion_kie_module_id", referencedColumnName = "id")
    KieModuleEntityDefinition getPromotionKieModule();

    void setPromotionKieModule(KieModuleEntityDefinition promotionKieModule);
}
