package io.nemesis.platform.facade.config;

import io.nemesis.platform.core.config.PlatformCoreAutoConfiguration;
import io.nemesis.platform.core.service.security.PlatformUserDetailsService;
import io.nemesis.platform.facade.annotation.FacadeHandlerMapping;

import io.nemesis.platform.facade.user.UserFacade;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.actuate.autoconfigure.security.servlet.ManagementWebSecurityAutoConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.authentication.configuration.GlobalAuthenticationConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.session.web.http.HeaderHttpSessionIdResolver;
import org.springframework.session.web.http.HttpSessionIdResolver;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Sessions in the {@value #TOKEN_HEADER} header, users and roles from the database, and
 * {@code @RolesAllowed} enforced on the facades' HTTP calls (see {@link FacadeHandlerMapping}).
 */
@Configuration
@AutoConfigureAfter(PlatformCoreAutoConfiguration.class)
@AutoConfigureBefore({ManagementWebSecurityAutoConfiguration.class, SecurityAutoConfiguration.class,
        UserDetailsServiceAutoConfiguration.class})
public class PlatformSecurityAutoConfiguration {

    public static final String TOKEN_HEADER = "X-Nemesis-Token";

    @Bean
    @ConditionalOnMissingBean(HttpSessionIdResolver.class)
    public HttpSessionIdResolver httpSessionIdResolver() {
        return new HeaderHttpSessionIdResolver(TOKEN_HEADER);
    }

    @Bean
    @ConditionalOnMissingBean(UserDetailsService.class)
    public PlatformUserDetailsService platformUserDetailsService() {
        return new PlatformUserDetailsService();
    }

    /**
     * Users log in against the database first, then against whatever else is configured (LDAP).
     */
    @Bean
    @Order(Ordered.HIGHEST_PRECEDENCE)
    public GlobalAuthenticationConfigurerAdapter platformUserAuthentication(UserDetailsService userDetailsService,
            @Qualifier("passwordEncoder") PasswordEncoder passwordEncoder) {
        return new GlobalAuthenticationConfigurerAdapter() {
            @Override
            public void init(AuthenticationManagerBuilder auth) throws Exception {
                auth.userDetailsService(userDetailsService).passwordEncoder(passwordEncoder);
            }
        };
    }

    /**
     * Facades, views (the pages of the storefront's controllers, such as the blog), their scripts and styles, and media are
     * open to all, as their methods' roles say, and so are the facades' OpenAPI document, its Swagger
     * UI and the GraphQL endpoint, whose schema's operations say their own rules; the rest (the repositories) wants a user of the
     * admin or employee group. Users log in with HTTP Basic or a form post to {@code /login},
     * which tells the user facade ({@link UserFacade#loginSuccess()}: the session cart passes to
     * the user) and answers 200 and the session's token.
     */
    @Bean
    @ConditionalOnMissingBean(SecurityFilterChain.class)
    public SecurityFilterChain platformSecurityFilterChain(HttpSecurity http,
            @Qualifier(UserFacade.NAME) ObjectProvider<UserFacade> userFacade,
            @Qualifier("requestMappingHandlerMapping") ObjectProvider<RequestMappingHandlerMapping> pages) throws Exception {
        http.csrf().disable()
                .authorizeRequests()
                .antMatchers(FacadeHandlerMapping.PREFIX + "/**", "/view/**", "/api/**", "/media/**", "/webjars/**", "/resources/**", "/error/**",
                        "/swagger-ui/**").permitAll()
                .requestMatchers(request -> isPage(pages.getIfAvailable(), request)).permitAll()
                .anyRequest().hasAnyRole("ADMINGROUP", "EMPLOYEEGROUP")
                .and().httpBasic()
                .and().formLogin().permitAll()
                .successHandler((request, response, authentication) -> {
                    userFacade.ifAvailable(UserFacade::loginSuccess);
                    response.setStatus(200);
                })
                .failureHandler((request, response, exception) -> response.sendError(401));
        return http.build();
    }

    private static boolean isPage(RequestMappingHandlerMapping pages, HttpServletRequest request) {
        try {
            return pages != null && pages.getHandler(request) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
