/*
 * Drives the facades and repositories through MockMvc with the full platform context. It logs in
 * by form post and sends the returned session token back in the header the security configuration
 * reads. The tests check which callers reach what: staff on the repositories, customers on a
 * role-guarded facade method, anonymous calls and a taken username. They also check the figures a
 * report facade computes from stored rows.
 */
package io.nemesis.platform.facade;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.config.PlatformSecurityAutoConfiguration;
import io.nemesis.platform.module.reports.core.definition.AbstractReportEntityDefinition;
import io.nemesis.platform.module.reports.core.definition.ReportChartTypeDefinition;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The facades over HTTP: logging in, the session token, and the answers of a facade.
 */
@SpringBootTest(classes = PlatformCoreTestConfig.class)
@AutoConfigureMockMvc
class FacadeHttpIntegrationTest {

    /**
     * This is the same header name the session resolver reads, so a token taken from a login
     * response is accepted when it is sent back.
     */
    private static final String TOKEN = PlatformSecurityAutoConfiguration.TOKEN_HEADER;

    @Resource
    private MockMvc mockMvc;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Test
    void aLoginGivesATokenThatTheNextCallsCarry() throws Exception {
        // A successful form login answers 200 from the success handler, and the header session
        // resolver puts the new session's id in the token header.
        String token = mockMvc.perform(post("/login").param("username", "admin").param("password", "nimda"))
                .andExpect(status().isOk()).andExpect(header().string(TOKEN, notNullValue()))
                .andReturn().getResponse().getHeader(TOKEN);

        // With the token, the admin's session is reused and the repository answers. Without it,
        // the request has no logged-in user and gets 401, not 403.
        mockMvc.perform(get("/catalog").header(TOKEN, token)).andExpect(status().isOk());
        mockMvc.perform(get("/catalog")).andExpect(status().isUnauthorized());
        // A wrong password reaches the failure handler, which answers 401 instead of redirecting.
        mockMvc.perform(post("/login").param("username", "customer@shop.example").param("password", "wrong"))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void aRolesAllowedFacadeMethodNeedsTheRoleOfTheCallersGroups() throws Exception {
        String customer = mockMvc.perform(post("/login").param("username", "customer@shop.example").param("password", "1234"))
                .andReturn().getResponse().getHeader(TOKEN);
        String admin = mockMvc.perform(post("/login").param("username", "admin").param("password", "nimda"))
                .andReturn().getResponse().getHeader(TOKEN);

        // The admin is logged in and still refused with 403, because the method's allowed roles
        // come from the caller's groups and the admin's groups do not carry them. The customer
        // passes the same call.
        mockMvc.perform(get("/facade/customer/isAddressBookEmpty").header(TOKEN, admin)).andExpect(status().isForbidden());
        mockMvc.perform(get("/facade/customer/isAddressBookEmpty").header(TOKEN, customer)).andExpect(status().isOk());
        // nobody logged in: the anonymous customer, who is in no group
        mockMvc.perform(get("/facade/customer/isAddressBookEmpty")).andExpect(status().isForbidden());
        // the repositories are the staff's
        mockMvc.perform(get("/catalog").header(TOKEN, customer)).andExpect(status().isForbidden());
    }

    @Test
    void aUsernameThatIsTakenIsRefused() throws Exception {
        String customer = mockMvc.perform(post("/login").param("username", "customer@shop.example").param("password", "1234"))
                .andReturn().getResponse().getHeader(TOKEN);

        // Taking another user's code, here admin, is refused with 409 by the taken-code check,
        // which runs before the code is set.
        mockMvc.perform(post("/facade/customer/username").header(TOKEN, customer).param("newUsername", "admin").param("password", "1234"))
                .andExpect(status().isConflict());
        // Admin can still log in under its own code, so the refused change touched nothing.
        mockMvc.perform(post("/login").param("username", "admin").param("password", "nimda")).andExpect(status().isOk());
    }

    @Test
    void aReportIsComputedFromTheRowsItCounts() throws Exception {
        // The report looks at the report entity over a window from a day ago to a day ahead, so
        // the rows it counts include itself: one point with value 1.0.
        AbstractReportEntityDefinition report = entityService.create(AbstractReportEntityDefinition.class);
        report.setCode("reports-per-day");
        report.setEntity("report");
        report.setChartType(ReportChartTypeDefinition.Values.LINE);
        report.setFrom(LocalDateTime.now().minusDays(1));
        report.setTo(LocalDateTime.now().plusDays(1));
        Long id = entityService.persist(report).getId();
        assertNotNull(id);

        mockMvc.perform(post("/facade/report/generate/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data", hasSize(1))).andExpect(jsonPath("$.data[0].value").value(1.0));
        // A second report, created now, falls inside the first report's window and raises the
        // single point to 2.0. It needs no entity or window of its own, because only the first
        // report is generated.
        AbstractReportEntityDefinition later = entityService.create(AbstractReportEntityDefinition.class);
        later.setCode("reports-per-day-later");
        later.setChartType(ReportChartTypeDefinition.Values.LINE);
        entityService.persist(later);
        mockMvc.perform(post("/facade/report/generate/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data", hasSize(1))).andExpect(jsonPath("$.data[0].value").value(2.0));
        // An id with no report still answers 200, but with an empty body. A non-numeric id cannot
        // be bound to the path variable and gets 400.
        mockMvc.perform(post("/facade/report/generate/42")).andExpect(status().isOk()).andExpect(content().string(""));
        mockMvc.perform(post("/facade/report/generate/abc")).andExpect(status().isBadRequest());
    }
}
