/*
 * Unit-tests LdapSecurityConfiguration.contextSource() with Mockito and no Spring context. A
 * mocked LdapProperties is injected into the configuration. setUp stubs the URL, user DN and
 * password before each test. The test then checks that the returned LdapContextSource carries the
 * stubbed user DN and URL.
 */
package io.nemesis.platform.module.ldap.config;

import static io.nemesis.platform.module.ldap.utils.TestConstants.PASSWORD;
import static io.nemesis.platform.module.ldap.utils.TestConstants.URL;
import static io.nemesis.platform.module.ldap.utils.TestConstants.USER_DN;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.junit.MockitoJUnitRunner;
import org.springframework.ldap.core.support.LdapContextSource;

/**
 * LDAP security configuration test.
 */
@RunWith(MockitoJUnitRunner.class)
public class LdapSecurityConfigurationTest {

    @Mock
    private LdapProperties properties;

    /**
     * Mockito creates this instance and injects the mocked properties into it.
     */
    @InjectMocks
    private LdapSecurityConfiguration configuration;

    @Before
    public void setUp() throws Exception {
        // Getters left unstubbed on the mock return null.
        Mockito.when(properties.getUrl()).thenReturn(URL);
        Mockito.when(properties.getUserDn()).thenReturn(USER_DN);
        Mockito.when(properties.getPass()).thenReturn(PASSWORD);
    }

    @Test
    public void testContextSource() {
        LdapContextSource contextSource = configuration.contextSource();
        Assert.assertEquals(USER_DN, contextSource.getUserDn());
        // Reads index 0, so contextSource() must yield at least one URL.
        Assert.assertEquals(URL, contextSource.getUrls()[0]);
    }

}
