/*
 * Exposes AvaTax checks and tax calculation as REST endpoints under /avalara. ping checks the
 * AvaTax service at application start and on demand, while calculateTax loads the stored cart for
 * a cart DTO and hands it to the create-transaction service. Both act only when the platform's
 * offline property is explicitly false; BooleanUtils.isFalse treats a null property like true, so
 * no remote call is made then.
 */
package io.nemesis.platform.module.tax.avalara.facade.impl;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CartRepository;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraCreateTransactionAPIService;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraPingAPIService;
import io.nemesis.platform.module.tax.common.facade.TaxFacade;

import javax.transaction.Transactional;

import org.apache.commons.lang3.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/avalara")
public class AvalaraFacadeImpl implements TaxFacade {

    public static final String NAME = "defaultAvalaraFacade";

    private NemesisPlatformProperties nemesisPlatformProperties;

    private AvalaraPingAPIService avalaraPingAPIService;

    private AvalaraCreateTransactionAPIService avalaraCreateTransactionAPIService;

    private CartRepository cartRepository;

    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

    public AvalaraFacadeImpl(NemesisPlatformProperties nemesisPlatformProperties,
                             AvalaraPingAPIService avalaraPingAPIService,
                             AvalaraCreateTransactionAPIService avalaraCreateTransactionAPIService,
                             CartRepository cartRepository) {
        this.nemesisPlatformProperties = nemesisPlatformProperties;
        this.avalaraPingAPIService = avalaraPingAPIService;
        this.avalaraCreateTransactionAPIService = avalaraCreateTransactionAPIService;
        this.cartRepository = cartRepository;
    }

    /**
     * Runs once when the application has started and again for each GET /ping. Errors are logged
     * and swallowed, so a failing or unreachable service never stops startup or returns an error
     * to the caller; a null ping service skips the check.
     */
    @EventListener(ApplicationStartedEvent.class)
    @GetMapping("/ping")
    public void ping() {
        try {
            if (avalaraPingAPIService != null && BooleanUtils.isFalse(nemesisPlatformProperties.getOffline())) {
                avalaraPingAPIService.getPingAPIResult();
            }
        } catch (Exception e) {
            LOG.error("Error while trying to read Ping API result.", e);
        }
    }

    @Transactional
    @PostMapping("/calculateTax")
    public void calculateTax(final @RequestParam @NonNull CartDtoDefinition cart,
                                           final @RequestParam @NonNull String documentType) {
        Assert.notNull(cart, "Parameter cart cannot be null!");
        Assert.notNull(documentType, "Parameter documentType cannot be null!");


        // The lookup runs even when offline, but a missing cart is only reported in online mode,
        // through the Assert below.
        CartEntityDefinition cartEntityDefinition = cartRepository.findByCode(cart.getCode());
        try {
            if (BooleanUtils.isFalse(nemesisPlatformProperties.getOffline())) {
                Assert.notNull(cartEntityDefinition, "No cart found for code " + cart.getCode());
                avalaraCreateTransactionAPIService.createTransaction(cartEntityDefinition, documentType);
            }
        } catch (Exception e) {
            LOG.error("Error while trying to calculate tax with CreateTransaction API.", e);
            throw new IllegalStateException("Error while trying to calculate tax with CreateTransaction API.", e);
        }
    }

}
