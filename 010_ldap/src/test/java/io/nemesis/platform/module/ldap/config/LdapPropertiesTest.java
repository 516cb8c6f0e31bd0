/*
 * Checks that Spring Boot binds the LDAP settings in the classpath application.properties onto
 * LdapProperties. The class annotations build a test context that enables binding for that one
 * class and loads that file; the bound bean is then autowired. The single test reads each getter
 * and compares it with the shared TestConstants, so that file and the constants must agree.
 */
package io.nemesis.platform.module.ldap.config;

import static io.nemesis.platform.module.ldap.utils.TestConstants.BASE_DN;
import static io.nemesis.platform.module.ldap.utils.TestConstants.GROUP_ROLE_ATTRIBUTES;
import static io.nemesis.platform.module.ldap.utils.TestConstants.GROUP_SEARCH_FILTER;
import static io.nemesis.platform.module.ldap.utils.TestConstants.PASSWORD;
import static io.nemesis.platform.module.ldap.utils.TestConstants.URL;
import static io.nemesis.platform.module.ldap.utils.TestConstants.USER_DN;
import static io.nemesis.platform.module.ldap.utils.TestConstants.USER_SEARCH_FILTER;

import org.junit.Assert;
import org.junit.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit.jupiter.SpringExtension;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * {@link LdapProperties} test.
 */
@ExtendWith(SpringExtension.class)
@EnableConfigurationProperties(LdapProperties.class)
@TestPropertySource("classpath:application.properties")
@RunWith(SpringRunner.class)
public class LdapPropertiesTest {

    @Autowired
    private LdapProperties ldapProperties;

    @Test
    public void testLdapPropertiesPopulation() {
        // assertEquals takes expected then actual, so a failure message shows the constant first
        // and the bound value second.
        Assert.assertEquals(BASE_DN, ldapProperties.getBaseDn());
        // The constant GROUP_ROLE_ATTRIBUTES is compared with the singular getter
        // getGroupRoleAttribute.
        Assert.assertEquals(GROUP_ROLE_ATTRIBUTES, ldapProperties.getGroupRoleAttribute());
        Assert.assertEquals(GROUP_SEARCH_FILTER, ldapProperties.getGroupSearchFilter());
        Assert.assertEquals(PASSWORD, ldapProperties.getPass());
        Assert.assertEquals(URL, ldapProperties.getUrl());
        Assert.assertEquals(USER_DN, ldapProperties.getUserDn());
        Assert.assertEquals(USER_SEARCH_FILTER, ldapProperties.getUserSearchFilter());
    }

}
