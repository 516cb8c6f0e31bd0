package io.nemesis.platform.core.service.cms;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;

import org.springframework.util.MultiValueMap;

/**
 * The site the current visitor is on, and the URLs of its pages.
 *
 * @param <S> the kind of site
 */
public interface SiteService<S extends SiteEntityDefinition> {

    String NAME = "siteService";

    /**
     * The session attribute that holds the current site's code.
     */
    String CURRENT_SITE_SESSION_ATTRIBUTE = "currentSite";

    /**
     * @return the site whose code the session holds, else the first site one of whose URL patterns
     * the request's URL matches (which the session then holds), else null
     */
    S getCurrentSite();

    /**
     * @param path the page's path
     * @param parameters the query parameters, or null
     * @param siteRelative whether {@code path} is relative to the site rather than to the server
     * @param secure whether the URL should use https, which it does where the request came over https
     * @param encode whether to encode the path and parameters
     * @return the page's absolute URL
     */
    String getAbsoluteUrl(String path, MultiValueMap<String, String> parameters, boolean siteRelative, boolean secure,
            boolean encode);

    /**
     * @return the path of a page of the site, from the server's root
     */
    String getRelativePath(String path);
}
