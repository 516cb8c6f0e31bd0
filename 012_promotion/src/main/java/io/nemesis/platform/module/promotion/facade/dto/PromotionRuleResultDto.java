/*
 * Rule result that carries a promotion DTO, its result kind (fired or potential), and optionally
 * the number of the cart entry it concerns. It extends the rule engine's RuleResult and hands the
 * name of an action executor bean up to the superclass.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.module.brm.api.core.executor.RuleResult;

public class PromotionRuleResultDto extends RuleResult {

    private PromotionResultTypeDto type;
    private PromotionDtoDefinition promotion;
    private Integer cartEntryNumber;

    /**
     * Passes null as the executor bean name and leaves every field null, so the setters must fill
     * the result in.
     */
    public PromotionRuleResultDto() {
        super(null);
    }

    /**
     * Leaves cartEntryNumber null, for results that are not tied to a single cart entry.
     */
    public PromotionRuleResultDto(PromotionDtoDefinition promotion, PromotionResultTypeDto type, String ruleResultActionExecutorBeanName) {
        super(ruleResultActionExecutorBeanName);
        this.promotion = promotion;
        this.type = type;
    }

    /**
     * Use this constructor when the result concerns one cart entry; the entry number may still be
     * passed as null.
     */
    public PromotionRuleResultDto(PromotionDtoDefinition promotion, PromotionResultTypeDto type, Integer cartEntryNumber, String ruleResultActionExecutorBeanName) {
        super(ruleResultActionExecutorBeanName);
        this.promotion = promotion;
        this.type = type;
        this.cartEntryNumber = cartEntryNumber;
    }

    public PromotionDtoDefinition getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionDtoDefinition promotion) {
        this.promotion = promotion;
    }

    public PromotionResultTypeDto getType() {
        return type;
    }

    public void setType(PromotionResultTypeDto type) {
        this.type = type;
    }

    public Integer getCartEntryNumber() {
        return cartEntryNumber;
    }

    public void setCartEntryNumber(Integer cartEntryNumber) {
        this.cartEntryNumber = cartEntryNumber;
    }
}
