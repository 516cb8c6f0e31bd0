/*
 * Declares a boolean free property that cart entry DTOs can carry.
 */
package io.nemesis.platform.module.promotion.facade.dto;

public interface CartEntryPromotionDtoDefinition {

    boolean isFree();
    void setFree(boolean free);

}
