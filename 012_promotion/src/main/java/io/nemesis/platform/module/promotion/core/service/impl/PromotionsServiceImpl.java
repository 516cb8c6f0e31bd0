/*
 * Runs the promotion rules for a cart and records their outcomes as promotion result entities; it
 * also looks up stored results by cart and type. Firing first undoes and deletes the cart's
 * previous results and recalculates the cart. It then sends the cart and the group's active
 * promotions as facts to the business rules engine of the current site. Each promotion-kind rule
 * result becomes a persisted entity linked to the cart, an optional entry and the promotion. After
 * that, the named executor bean of each result applies it, and the cart is recalculated again; on
 * the next firing the same bean's undo is called for that result.
 */
package io.nemesis.platform.module.promotion.core.service.impl;

import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.brm.api.core.executor.RuleResult;
import io.nemesis.platform.module.brm.api.core.executor.RuleResultActionExecutor;
import io.nemesis.platform.module.brm.api.core.service.BrmService;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CalculationService;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionGroupEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionableSiteEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntityDefinition;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionRepository;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionResultRepository;
import io.nemesis.platform.module.promotion.core.service.PromotionsService;
import io.nemesis.platform.module.promotion.facade.dto.PromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PromotionsServiceImpl implements PromotionsService {

    /**
     * The logger is per instance and keyed to the runtime class, so subclasses log under their own
     * name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "promotionResultRepository")
    private PromotionResultRepository promotionResultRepository;

    @Resource(name = "promotionRepository")
    private PromotionRepository promotionRepository;

    @Resource(name = "siteService")
    private SiteService siteService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "calculationService")
    private CalculationService calculationService;

    @Resource(name = "brmService")
    private BrmService brmService;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Override
    public List<PromotionResultEntityDefinition> getPromotionResults(final CartEntityDefinition order, final PromotionResultTypeDefinition type) {
        LOG.debug("getPromotionResults for [{}]", order);
        // For a cart that reports isNew the repository is not queried at all, and an immutable
        // empty list is returned.
        if (order.isNew()) {
            return Collections.emptyList();
        }
        // The type is converted from its definition enum to the entity enum that the repository
        // filters on.
        return promotionResultRepository.findByCartEqualsAndTypeEquals(order, entityService.getEntityEnumFromDefinitionEnum(type));
    }


    @Override
    public List<PromotionResultEntityDefinition> firePromotions(final CartEntityDefinition cart, final boolean evaluateRestrictions) {
        LOG.debug("Firing promotions...");

        // clear all old promotion results first
        final Collection<PromotionResultEntityDefinition> promotionResults = promotionResultRepository.findByCartEquals(cart);
        // Previous results are reversed and removed before the new rules run, so the cart
        // converted into a fact below has already been recalculated without them.
        if (CollectionUtils.isNotEmpty(promotionResults)) {
            // The finally block runs even if the loop fails outside the per-result catch. It
            // empties the cart's result set, recalculates and merges the cart, and only then
            // removes the old result entities.
            try {
                for (final PromotionResultEntityDefinition promotionResult : promotionResults) {
                    try {
                        // A result without an executor bean name has nothing to undo and is
                        // skipped.
                        if (StringUtils.isNotEmpty(promotionResult.getRuleResultActionExecutorBeanName())) {
                            ApplicationContextProvider.getApplicationContext().getBean(promotionResult.getRuleResultActionExecutorBeanName(), RuleResultActionExecutor.class).undo(promotionResult);
                        }
                    } catch (final Exception ex) {
                        // A failed undo is logged, and the loop continues with the remaining
                        // results.
                        LOG.error(ex.getMessage(), ex);
                    }
                }
            } finally {
                ((PromotionableCartEntityDefinition)cart).setPromotionResults(new HashSet<>());
                calculationService.calculate(cart, false);
                entityService.merge(cart);
                // The old results are deleted only after the cart has been merged with an empty
                // result set.
                entityService.removeAll(promotionResults);
            }
        }

        // This list stays empty when there is no current site or the site has no promotion KIE
        // module; in those cases the cart is not recalculated a second time.
        final List<PromotionResultEntityDefinition> results = new ArrayList<>();

        // The cast requires the current site to be a promotionable site.
        final PromotionableSiteEntityDefinition site = (PromotionableSiteEntityDefinition) siteService.getCurrentSite();
        if (site != null) {

            if (site.getPromotionKieModule() != null) {
                final PromotionGroupEntityDefinition promotionGroup = site.getPromotionGroup();
                Collection<PromotionEntityDefinition> activePromotions = new ArrayList<>();
                if (promotionGroup != null) {
                    activePromotions = promotionGroup.getPromotions();
                } else {
                    // The rules still run without a promotion group, but the cart is then the only
                    // fact.
                    LOG.warn("No promotionGroup found for your website " + site.getCode() + " so no promotions will be triggered!");
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug("updatePromotions found [{}] promotions to run", activePromotions.size());
                }

                // No globals are passed to the rule session.
                final Map<String, Object> globals = new HashMap<>();
                final List<Object> facts = new ArrayList<>();
                // The cart DTO is always the first fact, followed by DTOs of the group's
                // promotions that the entity service reports as active; inactive promotions never
                // reach the rules.
                facts.add(conversionService.convert(cart, CartDtoDefinition.class));
                facts.addAll(activePromotions.stream().filter(entityService::isEntityActive).map(p -> conversionService.convert(p, PromotionDtoDefinition.class)).collect(Collectors.toList()));

                // The rules run in the session named "promotion-session" of the site's KIE module,
                // identified by its artifact id.
                final List<RuleResult> ruleResults = brmService.executeRules(site.getPromotionKieModule().getArtifactId(), "promotion-session", globals, facts);
                for (final RuleResult ruleResult : ruleResults) {
                    // Rule results of any other kind are ignored and produce no entity.
                    if (ruleResult instanceof PromotionRuleResultDto) {
                        final PromotionResultEntityDefinition promoResult = entityService.create(PromotionResultEntityDefinition.class);
                        promoResult.setCart(cart);

                        if (((PromotionRuleResultDto) ruleResult).getCartEntryNumber() != null) {
                            // The entry is matched by entry number: the first match is linked, and
                            // if nothing matches the cart entry stays null.
                            promoResult.setCartEntry(cart.getEntries().stream().filter(e -> e.getEntryNumber().equals(((PromotionRuleResultDto) ruleResult).getCartEntryNumber())).findFirst().orElse(null));
                        }

                        // The result type is mapped by constant name, so the rule result's type
                        // names must match the definition's values.
                        promoResult.setType(PromotionResultTypeDefinition.Values.valueOf(((PromotionRuleResultDto) ruleResult).getType().name()));
                        // The promotion entity is fetched by the code of the promotion carried in
                        // the rule result.
                        promoResult.setPromotion(promotionRepository.findByCode(((PromotionRuleResultDto) ruleResult).getPromotion().getCode()));
                        promoResult.setRuleResultActionExecutorBeanName(((PromotionRuleResultDto) ruleResult).getRuleResultActionExecutorBeanName());
                        // Every result is merged before any executor runs.
                        entityService.merge(promoResult);

                        results.add(promoResult);
                    }
                }

                // Executors run only after all results are persisted, in the order the rules
                // returned them. Unlike undo, an exception here is not caught and leaves the
                // method before the final recalculation.
                for (final PromotionResultEntityDefinition promoResult : results) {
                    if (StringUtils.isNotEmpty(promoResult.getRuleResultActionExecutorBeanName())) {
                        ApplicationContextProvider.getApplicationContext().getBean(promoResult.getRuleResultActionExecutorBeanName(), RuleResultActionExecutor.class).execute(promoResult);
                    }
                }

                // The cart is recalculated once, after every executor has run.
                calculationService.calculate(cart, false);
            } else {
                LOG.warn("Site " + site.getCode() + " has no promotion kie module set, so no promotions will be triggered!");
            }
        }

        return results;
    }
}
