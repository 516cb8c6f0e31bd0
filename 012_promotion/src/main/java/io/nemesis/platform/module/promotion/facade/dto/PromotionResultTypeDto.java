/*
 * Names the two kinds of result a promotion rule can report.
 */
package io.nemesis.platform.module.promotion.facade.dto;

public enum PromotionResultTypeDto {
    FIRED,
    POTENTIAL;
}
