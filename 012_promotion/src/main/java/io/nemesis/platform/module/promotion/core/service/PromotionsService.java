package io.nemesis.platform.module.promotion.core.service;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;

import java.util.List;

/**
 * Evaluates the promotions of the current site on a cart and keeps their results.
 */
public interface PromotionsService {

    List<PromotionResultEntityDefinition> getPromotionResults(CartEntityDefinition cart, PromotionResultTypeDefinition type);

    List<PromotionResultEntityDefinition> firePromotions(CartEntityDefinition cart, boolean evaluateRestrictions);
}
