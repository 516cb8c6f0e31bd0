package io.nemesis.platform.facade.config;

import io.nemesis.platform.facade.graphql.PlatformGraphQLApi;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The platform's operations in the GraphQL schema that the SPQR starter builds from the
 * {@code @GraphQLApi} beans, which needs at least one.
 */
@Configuration
public class PlatformGraphQLAutoConfiguration {

    @Bean(name = PlatformGraphQLApi.NAME)
    @ConditionalOnMissingBean(name = PlatformGraphQLApi.NAME)
    public PlatformGraphQLApi platformGraphQLApi() {
        return new PlatformGraphQLApi();
    }
}
