/*
 * Returns one Session for the current servlet request, which wraps its HTTP session, or a
 * per-thread MapSession when no servlet request is bound to the thread. The wrapper is cached in a
 * request attribute, so repeated calls in one request reuse it. Every attribute method goes
 * through getCurrentSession, so they all share that state.
 */
package io.nemesis.platform.core.service.core.impl;

import io.nemesis.platform.core.service.core.SessionService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.session.MapSession;
import org.springframework.session.Session;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Finds the current session in the request attribute {@link #CURRENT_SESSION_ATTRIBUTE_NAME} (where
 * a caller may put one), else in the request's HTTP session, which Spring Session keeps; outside a
 * request each thread has a session of its own.
 */
public class SessionServiceImpl implements SessionService {

    public static final String CURRENT_SESSION_ATTRIBUTE_NAME = SessionServiceImpl.class.getName() + ".CURRENT_SESSION";

    /**
     * Made lazily, one empty MapSession per thread; nothing here removes it, so it lasts as long
     * as the thread.
     */
    private final ThreadLocal<Session> threadSession = ThreadLocal.withInitial(MapSession::new);

    @Override
    public Session getCurrentSession() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return threadSession.get();
        }
        HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
        Object session = request.getAttribute(CURRENT_SESSION_ATTRIBUTE_NAME);
        // Rebuilt when nothing usable is cached, or when the cached wrapper's HTTP session is gone
        // (getSession(false) returns null, for instance after invalidation); a caller-supplied
        // Session of another type is kept as it is.
        if (!(session instanceof Session) || (session instanceof HttpSessionSession && request.getSession(false) == null)) {
            // getSession(true) creates an HTTP session when the request has none.
            session = new HttpSessionSession(request.getSession(true));
            request.setAttribute(CURRENT_SESSION_ATTRIBUTE_NAME, session);
        }
        return (Session) session;
    }

    @Override
    public Object getAttribute(String name) {
        return getCurrentSession().getAttribute(name);
    }

    @Override
    public void setAttribute(String name, Object value) {
        getCurrentSession().setAttribute(name, value);
    }

    @Override
    public Object getOrLoadAttribute(String name, Object defaultValue) {
        Object value = getAttribute(name);
        // A stored null counts as missing, so a null default is stored and returned as null.
        if (value == null) {
            setAttribute(name, defaultValue);
            return defaultValue;
        }
        return value;
    }
}
