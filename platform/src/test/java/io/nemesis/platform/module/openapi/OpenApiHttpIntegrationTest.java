/*
 * Fetches the generated OpenAPI JSON anonymously and checks four things: every documented path
 * lies under /facade/, the cart add POST is named addToCart, the Token scheme uses the
 * X-Nemesis-Token header, and info.version matches NemesisVersion. Then it checks that the Swagger
 * UI page answers.
 */
package io.nemesis.platform.module.openapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.platform.util.version.NemesisVersion;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The facades' OpenAPI document and its Swagger UI, open to all, as the started program offers them.
 */
class OpenApiHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    @Test
    void documentsOnlyTheFacadesWithTheTokenScheme() {
        String docs = call(HttpMethod.GET, "/v3/api-docs", null, 200);
        Map<String, Object> paths = JsonPath.read(docs, "$.paths");
        // The failure message lists all the paths, so an assertion failure shows which path lies
        // outside the facades.
        assertTrue(paths.keySet().stream().allMatch(path -> path.startsWith("/facade/")), paths.keySet().toString());
        assertEquals("addToCart", JsonPath.read(docs, "$.paths./facade/cart/add.post.operationId"));
        assertEquals("X-Nemesis-Token", JsonPath.read(docs, "$.components.securitySchemes.Token.name"));
        assertEquals(NemesisVersion.getVersion(), JsonPath.read(docs, "$.info.version"));
        call(HttpMethod.GET, "/swagger-ui/index.html", null, 200);
    }
}
