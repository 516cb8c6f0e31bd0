/*
 * Extends the common promotion DTO with two subtotal thresholds, an active one and a potential
 * one, both held as javax.money monetary amounts.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

import javax.money.MonetaryAmount;

@MixIn
public interface OrderPromotionDtoDefinition extends PromotionDtoDefinition {

    MonetaryAmount getActiveSubtotalThreshold();
    void setActiveSubtotalThreshold(MonetaryAmount activeSubtotalThreshold);

    MonetaryAmount getPotentialSubtotalThreshold();
    void setPotentialSubtotalThreshold(MonetaryAmount potentialSubtotalThreshold);

}
