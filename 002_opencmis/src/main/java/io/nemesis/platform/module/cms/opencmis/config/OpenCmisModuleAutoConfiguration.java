/*
 * Wires the OpenCMIS server into a Spring application: it builds the file-backed repository, the
 * CMIS and user service beans, the service factory, and a lifecycle bean that receives a
 * CmisServiceFactory. It then mounts three CMIS bindings under the path from CmisProperties. The
 * AtomPub 1.0, AtomPub 1.1 and browser servlets each map to a subfolder of that path, and a
 * security customizer excludes the whole path from the platform's web security. Each servlet
 * method builds its mapping from the same property, so a path with or without a trailing slash
 * gives the same URLs.
 */
package io.nemesis.platform.module.cms.opencmis.config;

import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.module.cms.opencmis.core.repository.NemesisCmisRepository;
import io.nemesis.platform.module.cms.opencmis.core.repository.impl.NemesisCmisRepositoryImpl;
import io.nemesis.platform.module.cms.opencmis.core.repository.impl.NemesisCmisTypeManager;
import io.nemesis.platform.module.cms.opencmis.core.service.NemesisCmisServiceFactory;
import io.nemesis.platform.module.cms.opencmis.core.service.impl.NemesisCmisServiceImpl;
import io.nemesis.platform.module.cms.opencmis.core.service.impl.NemesisCmisUserServiceImpl;
import io.nemesis.platform.module.cms.opencmis.storefront.CmisLifecycleBean;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.chemistry.opencmis.commons.server.CmisServiceFactory;
import org.apache.chemistry.opencmis.server.impl.atompub.CmisAtomPubServlet;
import org.apache.chemistry.opencmis.server.impl.browser.CmisBrowserBindingServlet;
import org.apache.chemistry.opencmis.server.shared.BasicAuthCallContextHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.configuration.WebSecurityCustomizer;

@Configuration
@EnableConfigurationProperties({CmisProperties.class})
public class OpenCmisModuleAutoConfiguration {

    // Built from getClass(), so a subclass of this configuration logs under its own class name.
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @PostConstruct
    public void init() {
        LOG.info("Initializing [opencmis] module ...");
    }


    // Registered under two names, one of them the interface's NAME constant, so a lookup by either
    // name reaches the same instance.
    @Bean(name = {"defaultNemesisCmisRepository", NemesisCmisRepository.NAME})
    public NemesisCmisRepository defaultNemesisCmisRepository(
            final CmisProperties cmisProperties,
            @Qualifier("fileStorageService") final FileStorageService fileStorageService) {
        // Passes the literal "nemesis", the configured root folder, a fresh type manager and the
        // storage service chosen by the "fileStorageService" qualifier.
        return new NemesisCmisRepositoryImpl("nemesis", cmisProperties.getRootFolder(), new NemesisCmisTypeManager(), fileStorageService);
    }

    @Bean(name = "nemesisCmisService")
    public NemesisCmisServiceImpl defaultNemesisCmisServiceImpl() {
        return new NemesisCmisServiceImpl();
    }

    @Bean(name = "nemesisCmisUserService")
    public NemesisCmisUserServiceImpl defaultNemesisCmisUserServiceImpl() {
        return new NemesisCmisUserServiceImpl();
    }

    @Bean(name = NemesisCmisServiceFactory.NAME)
    public NemesisCmisServiceFactory defaultNemesisCmisServiceFactory() {
        return new NemesisCmisServiceFactory();
    }

    @Bean(name = {"defaultCmisLifecycleBean", "cmisLifecycleBean"})
    public CmisLifecycleBean defaultCmisLifecycleBean(final CmisServiceFactory factory) {
        CmisLifecycleBean result = new CmisLifecycleBean();
        result.setCmisServiceFactory(factory);
        return result;
    }


    // The servlets authenticate their callers themselves (the user service), so the platform's web
    // security leaves their path alone.
    @Bean
    public WebSecurityCustomizer cmisWebSecurityCustomizer(final CmisProperties cmisProperties) {
        String path = cmisProperties.getPath();
        return web -> web.ignoring().antMatchers(path.endsWith("/") ? path + "**" : path + "/**");
    }

    @Bean
    public ServletRegistrationBean defaultCmisAtomServlet(final CmisProperties cmisProperties) {
        String path = cmisProperties.getPath();
        String urlMapping = (path.endsWith("/") ? path + "atom/*" : path + "/atom/*");

        Map<String, String> params = new HashMap<>();
        // BasicAuthCallContextHandler fills the call context from HTTP Basic credentials, which
        // the service factory's user service then checks before each call.
        params.put("callContextHandler", BasicAuthCallContextHandler.class.getCanonicalName());
        // Makes this AtomPub endpoint speak CMIS 1.0, while the registration below serves 1.1 on
        // its own mapping.
        params.put("cmisVersion", "1.0");

        ServletRegistrationBean result = new ServletRegistrationBean(new CmisAtomPubServlet(), urlMapping);
        result.setInitParameters(params);

        return result;
    }


    @Bean
    public ServletRegistrationBean defaultCmisAtom11Servlet(final CmisProperties cmisProperties) {
        String path = cmisProperties.getPath();
        String urlMapping = (path.endsWith("/") ? path + "atom11/*" : path + "/atom11/*");

        Map<String, String> params = new HashMap<>();
        params.put("callContextHandler", BasicAuthCallContextHandler.class.getCanonicalName());
        params.put("cmisVersion", "1.1");

        ServletRegistrationBean result = new ServletRegistrationBean(new CmisAtomPubServlet(), urlMapping);
        result.setInitParameters(params);
        // Both AtomPub registrations wrap CmisAtomPubServlet, and an unnamed registration takes a
        // name derived from the servlet class, so this explicit name keeps the two from clashing.
        result.setName("cmisAtom11Servlet");

        return result;
    }


    @Bean
    public ServletRegistrationBean defaultCmisBrowserServlet(final CmisProperties cmisProperties) {
        String path = cmisProperties.getPath();
        String urlMapping = (path.endsWith("/") ? path + "browser/*" : path + "/browser/*");

        Map<String, String> params = new HashMap<>();
        params.put("callContextHandler", BasicAuthCallContextHandler.class.getCanonicalName());
        // The browser binding exists only in CMIS 1.1, so this is the version it runs with.
        params.put("cmisVersion", "1.1");

        ServletRegistrationBean result = new ServletRegistrationBean(new CmisBrowserBindingServlet(), urlMapping);
        result.setInitParameters(params);

        return result;
    }


}
