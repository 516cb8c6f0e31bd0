/*
 * Base type for order-level promotions. It adds two money thresholds, an active one and a
 * potential one, on top of PromotionEntityDefinition. The platform's money user type stores each
 * threshold in a single column.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;

import javax.money.MonetaryAmount;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Type;

@IdDiscriminator(223)
@Entity(name = OrderPromotionEntityDefinition.NAME)
public interface OrderPromotionEntityDefinition extends PromotionEntityDefinition {
    String NAME = "order_promotion";

    @Column(name = "active_subtotal_threshold")
    @Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
    MonetaryAmount getActiveSubtotalThreshold();

    void setActiveSubtotalThreshold(MonetaryAmount threshold);

    @NotNull
    @Column(name = "potential_subtotal_threshold")
    @Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
    MonetaryAmount getPotentialSubtotalThreshold();

    void setPotentialSubtotalThreshold(MonetaryAmount threshold);
}
