/*
 * Supplies a default LdapUserDetailsMapper named "ldapUserDetailsMapper" unless a bean with that
 * name already exists. It also pulls in LdapSecurityConfiguration, which injects this mapper by
 * that name.
 */
package io.nemesis.platform.module.ldap.config;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.security.ldap.userdetails.LdapUserDetailsMapper;

/**
 * Defines a default Bean for UserDetailsContextMapper.
 */
@Configuration
@Import(LdapSecurityConfiguration.class)
public class LdapModuleAutoConfiguration {

  @Bean(name = "ldapUserDetailsMapper")
  @ConditionalOnMissingBean(name = "ldapUserDetailsMapper")
  public LdapUserDetailsMapper ldapUserDetailsMapper() {
    return new LdapUserDetailsMapper();
  }


}
