/*
 * Declares the promotion group entity, which owns the many-to-many link to promotions through the
 * promotion_group_promotion join table. PromotionEntityDefinition.getPromotionGroups is the
 * inverse side of that link.
 */
package io.nemesis.platform.module.promotion.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderBy;

@IdDiscriminator(221)
@Entity(name = PromotionGroupEntityDefinition.NAME)
public interface PromotionGroupEntityDefinition extends AbstractEntityDefinition {

    String NAME = "promotion_group";

    @OrderBy("priority")
    @ManyToMany(fetch= FetchType.LAZY, targetEntity = PromotionEntityDefinition.class)
    @JoinTable(name = NAME + "_promotion", joinColumns = @JoinColumn(name = "promotion_group_id"),
            inverseJoinColumns = @JoinColumn(name = "promotion_id"))
    Set<PromotionEntityDefinition> getPromotions();

    void setPromotions(Set<PromotionEntityDefinition> promotions);
}
