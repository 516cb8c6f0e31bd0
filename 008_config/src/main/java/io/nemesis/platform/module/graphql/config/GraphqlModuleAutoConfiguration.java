/*
 * Sets up the GraphQL layer of a Spring Boot application by publishing the API and its browser GUI
 * as named web endpoints, with absolute URLs built by the site service. It also supplies a default
 * GraphQL engine over the schema bean, and is ordered before the SPQR base auto-configuration so
 * that engine is registered first.
 */
package io.nemesis.platform.module.graphql.config;

import graphql.GraphQL;
import graphql.analysis.MaxQueryComplexityInstrumentation;
import graphql.analysis.MaxQueryDepthInstrumentation;
import graphql.execution.AsyncExecutionStrategy;
import graphql.execution.instrumentation.ChainedInstrumentation;
import graphql.schema.GraphQLSchema;

import io.nemesis.platform.core.endpoint.NemesisWebEndpoint;
import io.nemesis.platform.core.service.cms.SiteService;
import io.leangen.graphql.spqr.spring.autoconfigure.BaseAutoConfiguration;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@AutoConfigureBefore(BaseAutoConfiguration.class)
public class GraphqlModuleAutoConfiguration {

    /**
     * The path comes from graphql.spqr.http.endpoint and falls back to /graphql; the GUI bean
     * below does the same with /gui.
     */
    @Bean
    public NemesisWebEndpoint defaultGraphQLWebEndpoint(@Qualifier("siteService") SiteService siteService,
                                                        @Value("${graphql.spqr.http.endpoint:/graphql}") String graphQLBasePath) {
        return new NemesisWebEndpoint(siteService.getAbsoluteUrl(graphQLBasePath, null, false, true, false), "GRAPHQL");
    }

    @Bean
    public NemesisWebEndpoint defaultGraphQLUIWebEndpoint(@Qualifier("siteService") SiteService siteService,
                                               @Value("${graphql.spqr.gui.endpoint:/gui}") String graphQLGUIBasePath) {
        return new NemesisWebEndpoint(siteService.getAbsoluteUrl(graphQLGUIBasePath, null, false, true, false), "GRAPHQL GUI");
    }

    @Bean(name = {"graphQL"})
    @ConditionalOnMissingBean(name = {"graphQL"})
    public GraphQL graphQL(GraphQLSchema schema) {
        return GraphQL.newGraphQL(schema)
                .queryExecutionStrategy(new AsyncExecutionStrategy())
                .instrumentation(new ChainedInstrumentation(
                        Arrays.asList(
                                new MaxQueryComplexityInstrumentation(200),
                                new MaxQueryDepthInstrumentation(20)
                        )
                ))
                .build();
    }
}
