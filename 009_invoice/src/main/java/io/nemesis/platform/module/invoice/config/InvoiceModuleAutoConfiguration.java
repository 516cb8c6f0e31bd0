/*
 * Registers the invoice module's default Spring beans: the invoice service, the invoice page
 * facade and, unless it is switched off, a listener that issues an invoice when an order is
 * placed. Each bean is created only when no bean of the same name exists yet, so a project can
 * replace any of them by defining a bean under that name. It also enables binding of
 * InvoiceProperties and logs one line when the configuration is initialised.
 */
package io.nemesis.platform.module.invoice.config;

import io.nemesis.platform.module.invoice.core.service.InvoiceService;
import io.nemesis.platform.module.invoice.core.service.impl.InvoiceServiceImpl;
import io.nemesis.platform.module.invoice.facade.InvoicePageFacade;
import io.nemesis.platform.module.invoice.facade.impl.InvoicePageFacadeImpl;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(InvoiceProperties.class)
public class InvoiceModuleAutoConfiguration {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @PostConstruct
    public void init() {
        LOG.info("Initializing [invoice] module ...");
    }

    /**
     * Registered under InvoiceService.NAME, the name that the facade and the listener bean use to
     * look it up, so a replacement must keep that name.
     */
    @Bean(name = InvoiceService.NAME)
    @ConditionalOnMissingBean(name = InvoiceService.NAME)
    public InvoiceService defaultInvoiceServiceImpl() {
        return new InvoiceServiceImpl();
    }

    @Bean(name = InvoicePageFacade.NAME)
    @ConditionalOnMissingBean(name = InvoicePageFacade.NAME)
    public InvoicePageFacade defaultInvoicePageFacadeImpl() {
        return new InvoicePageFacadeImpl();
    }

    /**
     * Created when nemesis.invoice.issueInvoiceWhenOrderIsPlaced is true or absent; any other
     * value leaves order placement without automatic invoicing. It receives whichever service bean
     * is registered under InvoiceService.NAME, including a replacement.
     */
    @Bean(name = InvoiceModuleOrderPlacedEventListener.NAME)
    @ConditionalOnProperty(prefix = "nemesis.invoice", name = "issueInvoiceWhenOrderIsPlaced", havingValue = "true", matchIfMissing = true)
    @ConditionalOnMissingBean(name = InvoiceModuleOrderPlacedEventListener.NAME)
    public InvoiceModuleOrderPlacedEventListener defaultInvoiceModuleApplicationListener(@Qualifier(InvoiceService.NAME) InvoiceService invoiceService) {
        return new InvoiceModuleOrderPlacedEventListener(invoiceService);
    }
}
