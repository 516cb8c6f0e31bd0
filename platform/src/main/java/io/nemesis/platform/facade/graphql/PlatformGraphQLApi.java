package io.nemesis.platform.facade.graphql;

import io.leangen.graphql.annotations.GraphQLQuery;
import io.leangen.graphql.spqr.spring.annotations.GraphQLApi;
import io.nemesis.platform.util.version.NemesisVersion;

/**
 * The query root of the GraphQL schema holds at least one field: the platform's version, which the
 * OpenAPI document publishes too.
 */
@GraphQLApi
public class PlatformGraphQLApi {

    public static final String NAME = "platformGraphQLApi";

    @GraphQLQuery(name = "version", description = "The platform's version")
    public String version() {
        return NemesisVersion.getVersion();
    }
}
