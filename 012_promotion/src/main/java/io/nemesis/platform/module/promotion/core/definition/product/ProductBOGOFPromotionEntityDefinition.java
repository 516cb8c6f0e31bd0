/*
 * Declares the persisted product promotion subtype named product_bogof_promotion, which adds only
 * a reward count.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity(name = "product_bogof_promotion")
@IdDiscriminator(230)
public interface ProductBOGOFPromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_bogof_promotion";

    /**
     * A boxed Integer, so the reward_count column can hold null when no count is set.
     */
    @Column(name = "reward_count")
    Integer getRewardCount();
    void setRewardCount(Integer rewardCount);

}
