/*
 * Integration tests for the management JPQL endpoint, sending GET requests to /database/jpql under
 * the management context path. HTTP basic credentials are attached by the Spring Security test
 * post-processor. The query arrives as the query request parameter: without it the endpoint
 * answers 400, and with a JPQL select it returns JSON carrying a results field.
 */
package io.nemesis.platform.module.restservices.storefront.actuator.endpoint.database;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.junit.Ignore;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.autoconfigure.web.server.ManagementServerProperties;
import org.springframework.http.MediaType;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;

public class SqlMvcEndpointIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    @Autowired
    private ManagementServerProperties managementServerProperties;

    /**
     * No query parameter is sent, so 400 is expected, and print() writes the exchange to the
     * console.
     */
    @Test
    @Ignore
    public void testExecuteDatabaseJpqlWithInvalidParameters() throws Exception {
        getMockMvc().perform(get(managementServerProperties.getServlet().getContextPath() + "/database/jpql")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE)
                .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
                .andDo(print())
                .andExpect(status().isBadRequest());
    }

    /**
     * The JPQL select u from unit as u addresses the unit entity by the name unit. The test checks
     * only that results is present, not how many rows it holds.
     */
    @Test
    @Ignore
    public void testExecuteDatabaseJpqlWithValidParameters() throws Exception {
        getMockMvc().perform(get(managementServerProperties.getServlet().getContextPath() + "/database/jpql?query=select u from unit as u")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE)
                .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
                .andDo(print())
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(jsonPath("$.results", is(notNullValue())));
    }
}
