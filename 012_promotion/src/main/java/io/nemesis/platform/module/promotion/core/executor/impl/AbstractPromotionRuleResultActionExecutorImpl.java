/*
 * Bridges rule results to promotion actions. The public execute and undo cast each result to a
 * promotion result, run the subclass action only for results of type FIRED, and just log any other
 * type. Execute also skips a result that the cart already holds, so an action is not applied
 * twice; undo has no such check. Subclasses reach the shared entity service through
 * getEntityService, since the field is private.
 */
package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.brm.api.core.definition.RuleResultEntityDefinition;
import io.nemesis.platform.module.brm.api.core.executor.RuleResultActionExecutor;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntityDefinition;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPromotionRuleResultActionExecutorImpl implements RuleResultActionExecutor {

    /**
     * Built from getClass(), so log lines carry the name of the concrete executor.
     */
    private final Logger LOG = LoggerFactory.getLogger(this.getClass());

    @Resource(name = "entityService")
    private EntityService entityService;

    @Override
    public void execute(RuleResultEntityDefinition ruleResult) {
        // Fails with ClassCastException for any rule result that is not a promotion result.
        final PromotionResultEntityDefinition promotionResult = (PromotionResultEntityDefinition)ruleResult;
        if (promotionResult.getType().isSameAs(PromotionResultTypeDefinition.Values.FIRED)){
            LOG.info("FIRED: " + promotionResult.getPromotion().getCode());

            // execute it only if the cart does not already hold this result
            if (((PromotionableCartEntityDefinition) promotionResult.getCart()).getPromotionResults() == null ||
                    !((PromotionableCartEntityDefinition) promotionResult.getCart()).getPromotionResults().contains(ruleResult)){
                // Resolves to the abstract overload because the argument is typed as a promotion
                // result, so this call does not recurse into the public method.
                this.execute(promotionResult);
            }
        } else {
            LOG.info("POTENTIAL: " + promotionResult.getPromotion().getCode());
        }
    }

    @Override
    public void undo(RuleResultEntityDefinition ruleResult) {
        final PromotionResultEntityDefinition promotionResult = (PromotionResultEntityDefinition)ruleResult;
        if (promotionResult.getType().isSameAs(PromotionResultTypeDefinition.Values.FIRED)){
            LOG.info("UNDO FIRED: " + promotionResult.getPromotion().getCode());
            this.undo(promotionResult);
        } else {
            LOG.info("UNDO POTENTIAL: " + promotionResult.getPromotion().getCode());
        }
    }

    protected abstract void execute(PromotionResultEntityDefinition promotionResult);
    protected abstract void undo(PromotionResultEntityDefinition promotionResult);

    public EntityService getEntityService() {
        return this.entityService;
    }

}
