/*
 * Adds LDAP login to Spring Security, but only when the nemesis.ldap.url property is set. init
 * registers LDAP authentication on the global builder. It takes the user and group search settings
 * from LdapProperties, maps users through the ldapUserDetailsMapper bean, and connects through the
 * bean named contextSource. The contextSource method supplies that bean unless another bean with
 * the same name already exists.
 */
package io.nemesis.platform.module.ldap.config;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.ldap.core.support.BaseLdapPathContextSource;
import org.springframework.ldap.core.support.LdapContextSource;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.authentication.configuration.GlobalAuthenticationConfigurerAdapter;
import org.springframework.security.ldap.userdetails.LdapUserDetailsMapper;

@ConditionalOnProperty(prefix = "nemesis.ldap", name = "url")
@EnableConfigurationProperties({LdapProperties.class })
public class LdapSecurityConfiguration extends GlobalAuthenticationConfigurerAdapter {

  @Autowired
  private LdapProperties ldapProperties;

  @Autowired
  private ApplicationContext applicationContext;

  @Resource(name = "ldapUserDetailsMapper")
  private LdapUserDetailsMapper ldapUserDetailsMapper;

  @Override
  public void init(AuthenticationManagerBuilder auth) throws Exception {

    auth.ldapAuthentication()
        .userDetailsContextMapper(ldapUserDetailsMapper)
        .contextSource(applicationContext.getBean("contextSource", BaseLdapPathContextSource.class))
        .userSearchFilter(ldapProperties.getUserSearchFilter())
        .groupRoleAttribute(ldapProperties.getGroupRoleAttribute())
        .groupSearchFilter(ldapProperties.getGroupSearchFilter());
  }

  @Bean
  @ConditionalOnMissingBean(name = "contextSource")
  public LdapContextSource contextSource(){
    LdapContextSource ctx = new LdapContextSource();
    ctx.setUrl(ldapProperties.getUrl());
    ctx.setUserDn(ldapProperties.getUserDn());
    ctx.setPassword(ldapProperties.getPass());
    ctx.setBase(ldapProperties.getBaseDn());
    // Sets the source up from the URL, credentials and base DN above before it is returned.
    ctx.afterPropertiesSet();

    return ctx;
  }

}
