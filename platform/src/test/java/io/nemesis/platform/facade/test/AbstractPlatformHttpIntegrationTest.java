package io.nemesis.platform.facade.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.facade.config.PlatformSecurityAutoConfiguration;
import java.io.IOException;
import java.net.ServerSocket;
import javax.annotation.Resource;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The base of the tests of the jobs as the started program offers them over HTTP (one shared
 * program): a session whose token travels along, and free ports for a test's own SMTP, Speedy,
 * geocoding and LDAP stand-ins.
 */
@SpringBootTest(classes = PlatformCoreTestConfig.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class AbstractPlatformHttpIntegrationTest {

    protected static final String TOKEN = PlatformSecurityAutoConfiguration.TOKEN_HEADER;

    protected static int smtpPort;

    protected static int speedyPort;

    protected static int geocodingPort;

    protected static int ldapPort;

    @Resource
    protected TestRestTemplate rest;

    @Resource
    protected JobLauncher jobLauncher;

    protected String token;

    /**
     * The mail goes to an SMTP stand-in on a free port, the Speedy calls, geocoding and LDAP login to
     * stand-ins on others.
     */
    @DynamicPropertySource
    static void smtpPort(DynamicPropertyRegistry registry) throws IOException {
        smtpPort = freePort();
        geocodingPort = freePort();
        ldapPort = freePort();
        speedyPort = freePort();
        registry.add("spring.mail.port", () -> smtpPort);
        registry.add("nemesis.delivery.speedy.service-address", () -> "http://localhost:" + speedyPort + "/eps");
        registry.add("nemesis.geocoder.base-url", () -> "http://localhost:" + geocodingPort);
        registry.add("nemesis.ldap.url", () -> "ldap://localhost:" + ldapPort);
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Logs in with the session's token, whose cart the user keeps; the session goes on with the
     * token that the login answers.
     */
    protected void login(String username, String password) {
        MultiValueMap<String, String> login = new LinkedMultiValueMap<>();
        login.add("username", username);
        login.add("password", password);
        HttpHeaders headers = new HttpHeaders();
        headers.set(TOKEN, token);
        ResponseEntity<String> loggedIn = rest.postForEntity("/login", new HttpEntity<>(login, headers), String.class);
        assertEquals(200, loggedIn.getStatusCodeValue());
        token = loggedIn.getHeaders().getFirst(TOKEN);
    }

    /**
     * @return the answer's body, after checking its status; the session's token travels along
     */
    protected String call(HttpMethod method, String path, String body, int status) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.set(TOKEN, token);
        }
        headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<String> response = rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
        assertEquals(status, response.getStatusCodeValue(), response.getBody());
        if (token == null) {
            token = response.getHeaders().getFirst(TOKEN);
        }
        return response.getBody();
    }
}
