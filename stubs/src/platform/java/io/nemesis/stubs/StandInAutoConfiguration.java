package io.nemesis.stubs;

import io.nemesis.stubs.payment.CreditCardPaymentProviderStandIn;
import io.nemesis.stubs.search.SearchIndexStandIn;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the stand-ins that run inside the program, each where nothing else provides it: the
 * card-payment gateway {@value CreditCardPaymentProviderStandIn#NAME} and the search server
 * {@value SearchIndexStandIn#NAME}.
 */
@Configuration
public class StandInAutoConfiguration {

    @Bean(name = CreditCardPaymentProviderStandIn.NAME)
    @ConditionalOnMissingBean(name = CreditCardPaymentProviderStandIn.NAME)
    public CreditCardPaymentProviderStandIn creditCardPaymentProviderStandIn() {
        return new CreditCardPaymentProviderStandIn();
    }

    @Bean(name = SearchIndexStandIn.NAME)
    @ConditionalOnMissingBean(name = SearchIndexStandIn.NAME)
    public SearchIndexStandIn searchIndexStandIn() {
        return new SearchIndexStandIn();
    }
}
