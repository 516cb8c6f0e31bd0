/*
 * Runs LdapModuleAutoConfiguration in a bare ApplicationContextRunner, once with and once without
 * the nemesis.ldap settings, and checks whether LdapSecurityConfiguration is registered. Each run
 * builds a fresh context, so property values do not carry over between tests.
 */
package io.nemesis.platform.module.ldap.config;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

/**
 * The LDAP module turns LDAP login on only when its settings name a directory.
 */
class LdapModuleAutoConfigurationTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(LdapModuleAutoConfiguration.class));

    @Test
    void ldapLoginIsOnWhenTheDirectoryIsGiven() {
        // Both the URL and the base DN are given, and the bound LdapProperties must hold the base
        // DN exactly as written.
        runner.withPropertyValues("nemesis.ldap.url=ldap://localhost:33389", "nemesis.ldap.base-dn=dc=example,dc=com")
                .run(context -> {
                    assertThat(context).hasSingleBean(LdapSecurityConfiguration.class);
                    assertThat(context.getBean(LdapProperties.class).getBaseDn()).isEqualTo("dc=example,dc=com");
                });
    }

    @Test
    void ldapLoginIsOffWithoutSettings() {
        // Without settings the security configuration is absent, but the ldapUserDetailsMapper
        // bean is still registered.
        runner.run(context -> assertThat(context).doesNotHaveBean(LdapSecurityConfiguration.class)
                .hasBean("ldapUserDetailsMapper"));
    }
}
