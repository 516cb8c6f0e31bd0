/*
 * Posts GraphQL queries to /graphql without logging in and reads the JSON answer. An introspection
 * query names the root query type, and a query that is nested too deep is rejected in errors while
 * the HTTP status stays 200.
 */
package io.nemesis.platform.module.graphql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The GraphQL endpoint, open to all, answers within the module's limits.
 */
class GraphqlHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    @Test
    void answersAnIntrospectionQuery() {
        String answer = call(HttpMethod.POST, "/graphql", "{\"query\":\"{ __schema { queryType { name } } }\"}", 200);
        assertEquals("Query", JsonPath.read(answer, "$.data.__schema.queryType.name"));
    }

    @Test
    void abortsAQueryDeeperThanTwenty() {
        // Field depth: __schema 1, types 2, fields 3, type 4, then 18 ofType levels reach 22, and
        // name makes 23, which is above the limit of 20.
        String query = "{ __schema { types { fields { type " + "{ ofType ".repeat(18) + "{ name }" + "}".repeat(18) + " } } } }";
        String answer = call(HttpMethod.POST, "/graphql", "{\"query\":\"" + query + "\"}", 200);
        assertEquals("maximum query depth exceeded 23 > 20", JsonPath.read(answer, "$.errors[0].message"));
    }
}
