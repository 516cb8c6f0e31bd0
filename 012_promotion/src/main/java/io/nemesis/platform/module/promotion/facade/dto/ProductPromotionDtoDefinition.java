/*
 * Extends the common promotion DTO with two count thresholds, active and potential, and a list of
 * product codes held as strings. Both thresholds are boxed Integers, so either one may be null.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

import java.util.List;

@MixIn
public interface ProductPromotionDtoDefinition extends PromotionDtoDefinition {

    Integer getActiveCountThreshold();
    void setActiveCountThreshold(Integer activeCountThreshold);

    Integer getPotentialCountThreshold();
    void setPotentialCountThreshold(Integer potentialCountThreshold);

    List<String> getProductCodes();
    void setProductCodes(List<String> productCodes);

}
