/*
 * Checks how the security filter chain treats requests to the navigation endpoint under the
 * configured REST base path. A request with no credentials, with an unknown token header or with a
 * malformed basic header gets 401, while an OPTIONS request with no headers gets 200. For the
 * token flow the calls must come in order: authenticate against /auth with username and password
 * headers, read the X-Nemesis-Token response header, then send that value back on the next
 * request. Failed authentication must return 401 with an empty body; a successful one returns JSON
 * and is recorded as a REST Docs snippet.
 */
package io.nemesis.platform.module.restservices.core.security;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.data.rest.RepositoryRestProperties;
import org.springframework.http.HttpHeaders;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class RestAuthenticationFilterIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    /**
     * Supplies the base path, so the URLs follow the context's Spring Data REST configuration
     * instead of a fixed prefix.
     */
    @Autowired
    private RepositoryRestProperties repositoryRestProperties;

    @Test
    public void testWithNoToken() throws Exception {

        // Sends JSON headers but no Authorization or token header; the endpoint must still refuse
        // the request.
        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/backend/navigation?root=backend_console")
                        .accept(APPLICATION_JSON)
                        .contentType(APPLICATION_JSON))
                .andExpect(status().isUnauthorized());

    }

    @Test
    public void testWithInvalidToken() throws Exception {

        // A token value that /auth never issued must be rejected, not ignored in favour of
        // anonymous access.
        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/backend/navigation?root=backend_console")
                        .header("X-Nemesis-Token", "token"))
                .andExpect(status().isUnauthorized());
    }

    @Test
    public void testWithValidToken() throws Exception {

        // The status of this login is not asserted, so a failed login only shows up in the
        // following request's check.
        String cmsManagerToken = getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/auth")
                        .header("X-Nemesis-Username", "employee")
                        .header("X-Nemesis-Password", "nimda")
                        .accept(APPLICATION_JSON)
                        .contentType(APPLICATION_JSON))
                .andDo(print())
                .andReturn()
                .getResponse()
                .getHeader("X-Nemesis-Token");

        // The token from the first login is sent back on its own, with no password headers, and
        // must be enough to reach the endpoint.
        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/backend/navigation?root=backend_console")
                        .header("X-Nemesis-Token", cmsManagerToken)
                        .accept(APPLICATION_JSON))
                .andDo(print())
                .andExpect(status().isOk());


        // Repeats the login-then-call sequence for a second account, so both accounts need access
        // to the navigation endpoint.
        String token = getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/auth")
                        .header("X-Nemesis-Username", "admin")
                        .header("X-Nemesis-Password", "nimda")
                        .accept(APPLICATION_JSON)
                        .contentType(APPLICATION_JSON))
                .andDo(print())
                .andReturn()
                .getResponse()
                .getHeader("X-Nemesis-Token");

        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/backend/navigation?root=backend_console")
                        .header("X-Nemesis-Token", token)
                        .accept(APPLICATION_JSON))
                .andDo(print())
                .andExpect(status().isOk());
    }

    @Test
    public void testWithOPTIONSRequest() throws Exception {

        // Carries no credentials at all, so the filter must let OPTIONS requests through without
        // authentication.
        getMockMvc().perform(
                options(repositoryRestProperties.getBasePath() + "/backend/navigation?root=backend_console"))
                .andExpect(status().isOk());
    }


    @Test
    public void testWithInvalidBasic() throws Exception {

        // A basic scheme followed by a value that does not hold valid credentials must give 401,
        // not a server error.
        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/backend/navigation?root=backend_console")
                        .header(HttpHeaders.AUTHORIZATION, "Basic blabla"))
                .andExpect(status().isUnauthorized());
    }

    @Test
    public void testAuthenticateWithInvalidCredentials() throws Exception {

        // A wrong password must produce 401 and no body, so no token or error payload reaches the
        // client.
        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/auth")
                        .header("X-Nemesis-Username", "admin")
                        .header("X-Nemesis-Password", "nblah")
                        .accept(APPLICATION_JSON)
                        .contentType(APPLICATION_JSON))
                .andDo(print())
                .andExpect(status().isUnauthorized())
                .andExpect(content().string(is("")));

    }

    @Test
    public void testAuthenticateWithValidCredentials() throws Exception {

        // document runs before the status checks, so the snippets under repository/authenticate
        // are written even if a later expectation fails.
        getMockMvc().perform(
                get(repositoryRestProperties.getBasePath() + "/auth")
                        .header("X-Nemesis-Username", "admin")
                        .header("X-Nemesis-Password", "nimda")
                        .accept(APPLICATION_JSON)
                        .contentType(APPLICATION_JSON))
                .andDo(print())
                .andDo(document("repository/authenticate"))
                .andExpect(status().isOk())
                .andExpect(content().contentType(APPLICATION_JSON))
                .andExpect(content().string(is(not(nullValue()))));

    }

}
