package io.nemesis.platform.core.test;

import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.impl.SessionServiceImpl;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.session.MapSession;
import org.springframework.session.Session;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Gives a test's thread a request whose session is on the sample site.
 */
public final class TestSessionUtil {

    public static final String SITE = "polarapparel-uk";

    private TestSessionUtil() {
    }

    /**
     * Binds a new request, with a new session on the sample site, to the current thread.
     */
    public static Session prepareSession() {
        MapSession session = new MapSession();
        session.setAttribute(SiteService.CURRENT_SITE_SESSION_ATTRIBUTE, SITE);
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setAttribute(SessionServiceImpl.CURRENT_SESSION_ATTRIBUTE_NAME, session);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        return session;
    }

    /**
     * @return the session of the current thread's request, prepared if there is none
     */
    public static Session session() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        Object session = attributes == null ? null
                : attributes.getAttribute(SessionServiceImpl.CURRENT_SESSION_ATTRIBUTE_NAME, RequestAttributes.SCOPE_REQUEST);
        return session instanceof Session ? (Session) session : prepareSession();
    }
}
