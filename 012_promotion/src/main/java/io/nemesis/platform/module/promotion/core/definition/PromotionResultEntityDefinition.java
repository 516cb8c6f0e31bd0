/*
 * Records the outcome of evaluating one promotion. It extends the rule result definition and the
 * cart and cart-entry linking definitions. It adds a long description, the promotion the result
 * came from, and whether the result fired or is only potential. PromotionableCartEntityDefinition
 * reads these rows back through their cart link.
 */
package io.nemesis.platform.module.promotion.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.brm.api.core.definition.RuleResultEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractCartEntryableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractCartableEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;

@IdDiscriminator(222)
@Entity(name = PromotionResultEntityDefinition.NAME)
public interface PromotionResultEntityDefinition extends RuleResultEntityDefinition,
        AbstractCartEntryableEntityDefinition,
        AbstractCartableEntityDefinition  {
    String NAME = "promotion_result";

    @Column(name = "description", length = 10000)
    @Lob
    String getDescription();
    void setDescription(String description);

    /**
     * The source promotion is optional and lazy, so a result row can exist without a promotion id.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PromotionEntityDefinition.class)
    @JoinColumn(name = "promotion_id", referencedColumnName = "id", nullable = true)
    PromotionEntityDefinition getPromotion();

    void setPromotion(PromotionEntityDefinition promotion);


    /**
     * The type is stored as the enum constant's name, FIRED or POTENTIAL. Renaming a constant
     * breaks existing rows, while reordering the constants does not.
     */
    @Column(name="type")
    @Enumerated(EnumType.STRING)
    PromotionResultTypeDefinition getType();
    void setType(PromotionResultTypeDefinition type);
}
