/*
 * Hooks promotion evaluation into cart calculation. Before calculation it does nothing. After
 * calculation it fires promotions on the session cart and then persists that cart. Collaborators
 * are injected by bean name and reached through getters, so a subclass can override them.
 */
package io.nemesis.platform.module.promotion.core.interceptor;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.promotion.core.service.PromotionsService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;

/**
 * This interceptor fires promotion on order calculation.
 */
public class PromotionCalculationInterceptor implements CalculationInterceptor {

    public static final String NAME = "promotionCalculationInterceptor";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Lazy
    @Resource(name = "promotionsService")
    private PromotionsService promotionsService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "cartService")
    private CartService cartService;

    /**
     * Do nothing
     */
    @Override
    public void preCalculation() {

    }

    /**
     * Firing promotions for the session cart
     */
    @Override
    public void postCalculation() {
        // Any Throwable, errors included, is logged and swallowed, so a promotion failure does not
        // abort the surrounding calculation. If firing fails, the persist step is skipped.
        try {
            getPromotionsService().firePromotions(getCartService().getSessionCart(), true);
            // The session cart is fetched again for persisting, after firing has run on it.
            getEntityService().persist(getCartService().getSessionCart());
        } catch (Throwable ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    public PromotionsService getPromotionsService() {
        return promotionsService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public CartService getCartService() {
        return cartService;
    }
}
