/*
 * Finds the current site through the session's stored site code or by matching the request URL
 * against each site's patterns. After a match the code is stored in the session, so later calls go
 * straight to findByCode. Every request-dependent step reads the request through Spring's
 * RequestContextHolder. Outside a servlet request, getCurrentSite returns null, getAbsoluteUrl
 * builds on localhost and the server.port property (default 8080), and getRelativePath adds no
 * context path.
 */
package io.nemesis.platform.core.service.cms.impl;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.SessionService;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.core.env.Environment;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.MultiValueMap;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Keeps the current site's code in the session. Sites are told apart by the URL patterns they answer
 * to, so a path relative to a site is one relative to the server's context root.
 */
public class SiteServiceImpl<S extends SiteEntityDefinition> implements SiteService<S> {

    @Resource(name = SiteRepository.NAME)
    private SiteRepository siteRepository;

    @Resource(name = SessionService.NAME)
    private SessionService sessionService;

    @Resource
    private Environment environment;

    @Override
    @Transactional(readOnly = true)
    @SuppressWarnings("unchecked")
    public S getCurrentSite() {
        Object code = sessionService.getAttribute(CURRENT_SITE_SESSION_ATTRIBUTE);
        if (code != null) {
            // Once a code is stored, URL matching is skipped, and the result is whatever the
            // repository returns for that code.
            return (S) siteRepository.findByCode(code.toString());
        }
        HttpServletRequest request = currentRequest();
        if (request == null) {
            return null;
        }
        // The request URL carries no query string. String.matches needs the pattern to match the
        // whole URL. The first site in findAll order to match wins.
        String url = request.getRequestURL().toString();
        for (SiteEntityDefinition site : siteRepository.findAll()) {
            if (site.getUrlPatterns() != null && site.getUrlPatterns().stream().anyMatch(url::matches)) {
                sessionService.setAttribute(CURRENT_SITE_SESSION_ATTRIBUTE, site.getCode());
                return (S) site;
            }
        }
        return null;
    }

    @Override
    public String getAbsoluteUrl(String path, MultiValueMap<String, String> parameters, boolean siteRelative, boolean secure,
            boolean encode) {
        HttpServletRequest request = currentRequest();
        UriComponentsBuilder url = request != null
                ? UriComponentsBuilder.fromHttpUrl(request.getRequestURL().toString()).replacePath(request.getContextPath())
                : UriComponentsBuilder.fromHttpUrl("http://localhost:" + environment.getProperty("server.port", "8080"));
        url.replaceQuery(null).path(path.startsWith("/") ? path : "/" + path);
        // The scheme changes only if https is asked for and the request itself came over https.
        // Otherwise it stays as the base had it.
        if (secure && request != null && request.isSecure()) {
            url.scheme("https");
        }
        if (parameters != null) {
            url.queryParams(parameters);
        }
        return encode ? url.encode().toUriString() : url.toUriString();
    }

    @Override
    public String getRelativePath(String path) {
        // With context path /ctx, "p" and "/p" both give /ctx/p. Without a request they give /p.
        return contextPath(currentRequest()) + (path.startsWith("/") ? path : "/" + path);
    }

    private static String contextPath(HttpServletRequest request) {
        return request == null ? "" : request.getContextPath();
    }

    private static HttpServletRequest currentRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // instanceof is false for null, so no bound request gives null.
        return attributes instanceof ServletRequestAttributes ? ((ServletRequestAttributes) attributes).getRequest() : null;
    }
}
