/*
 * Integration tests showing that the management job endpoints answer 404 for a job name that is
 * not registered. This holds both for immediate runs (/job/run/{name}) and for scheduling
 * (/job/schedule/{name}). Requests are built with the REST Docs request builders and carry HTTP
 * basic credentials through the Spring Security test post-processor.
 */
package io.nemesis.platform.module.restservices.storefront.actuator.endpoint.job;

import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.autoconfigure.web.server.ManagementServerProperties;
import org.springframework.http.MediaType;
import org.springframework.restdocs.mockmvc.RestDocumentationRequestBuilders;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;

public class JobMvcEndpointIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    @Autowired
    private ManagementServerProperties managementServerProperties;

    /**
     * The job name is the last path segment. some-nonexisting-job matches no job, so the run
     * request yields 404 instead of an error in the body.
     */
    @Test
    public void testRunWithInvalidParameters() throws Exception {
        getMockMvc()
                .perform(RestDocumentationRequestBuilders
                        .post(managementServerProperties.getServlet().getContextPath() + "/job/run/some-nonexisting-job")
                        .accept(MediaType.APPLICATION_JSON_VALUE)
                        .contentType(MediaType.APPLICATION_JSON_VALUE)
                        .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
                .andDo(print())
                .andExpect(status().isNotFound());
    }

    /**
     * Scheduling looks up the job name in the same path position, so the unknown name again gives
     * 404.
     */
    @Test
    public void testScheduleWithInvalidParameters() throws Exception {
        getMockMvc()
                .perform(RestDocumentationRequestBuilders
                        .post(managementServerProperties.getServlet().getContextPath() + "/job/schedule/some-nonexisting-job")
                        .accept(MediaType.APPLICATION_JSON_VALUE)
                        .contentType(MediaType.APPLICATION_JSON_VALUE)
                        .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
                .andDo(print())
                .andExpect(status().isNotFound());
    }
}
