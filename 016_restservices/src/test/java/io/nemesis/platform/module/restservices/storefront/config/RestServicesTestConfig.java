/*
 * Test Spring configuration that imports the REST services auto-configuration and sets up Spring
 * Security authentication for it. configure builds the authentication manager from the bean named
 * platformUserDetailsService and the context's PasswordEncoder. authenticationManagerBean then
 * publishes that manager under two bean names, so either name can be injected. Static bean methods
 * add a user details service, a session service and a RequestContextFilter, and the mix-in
 * annotation points entity mix-ins at the core and module definition packages.
 */
package io.nemesis.platform.module.restservices.storefront.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.core.impl.SessionServiceImpl;
import io.nemesis.platform.core.service.security.PlatformUserDetailsService;
import io.nemesis.platform.module.restservices.config.RestServicesAutoConfiguration;

import javax.annotation.Resource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.filter.RequestContextFilter;

@Configuration
@MixInClasses(value=EntityMixInConfiguration.class, basePackages={"io.nemesis.platform.core.definition","io.nemesis.platform.module.**.core.definition"})
@Import(value={RestServicesAutoConfiguration.class})
public class RestServicesTestConfig extends WebSecurityConfigurerAdapter{
	
	@Resource
	private ApplicationContext context;
	
	@Override
	protected void configure(final AuthenticationManagerBuilder auth) throws Exception {
		// Both beans are fetched from the context when the builder runs. getBean throws if no bean
		// has that name and type, or if the PasswordEncoder type matches no bean or more than one.
		auth.userDetailsService(context.getBean("platformUserDetailsService", PlatformUserDetailsService.class))
			.passwordEncoder(context.getBean(PasswordEncoder.class));
	}
	
	@Override
    @Bean(name = { "defaultAuthenticationManager", "authenticationManager" })
    public AuthenticationManager authenticationManagerBean() throws Exception {
        return super.authenticationManagerBean();
    }
	
	// Static, so Spring can call it without first creating this configuration class; its bean name
	// is the one configure looks up.
	@Bean(name ="platformUserDetailsService")
	public static UserDetailsService defaultPlatformUserDetailsService(){
		return new PlatformUserDetailsService();
	}
	
	
	
	@Bean(name ={"defaultSessionService","sessionService"})
	public static SessionService defaultSessionService(){
		return new SessionServiceImpl();
	}
	
	@Bean
	public static RequestContextFilter requestContextFilter(){
		return new RequestContextFilter();
	}
}
