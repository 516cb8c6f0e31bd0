/*
 * Reads session attributes through the session service and sets up new sessions. The servlet
 * container is first made to create the HTTP session, the current Spring Session is then fetched
 * from the session service, and each initializer bean is given it together with the request.
 */
package io.nemesis.platform.facade.session.impl;

import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.facade.session.StoreSessionFacade;
import io.nemesis.platform.facade.session.StoreSessionInitializer;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.session.Session;

/**
 * Keeps the visitor's session through the session service.
 */
public class StoreSessionFacadeImpl implements StoreSessionFacade {

    @Resource(name = SessionService.NAME)
    private SessionService sessionService;

    @Resource
    private ObjectProvider<StoreSessionInitializer> initializers;

    @Override
    public Object getAttribute(String name) {
        return sessionService.getAttribute(name);
    }

    @Override
    public void initializeSession(HttpServletRequest request) {
        // This comes before the lookup below, so the session exists when the session service is
        // asked for it.
        request.getSession(true);
        Session session = sessionService.getCurrentSession();
        // orderedStream runs the initializers in their Spring order; with no initializer beans,
        // nothing runs.
        initializers.orderedStream().forEach(initializer -> initializer.initializeSession(session, request));
    }

    public SessionService getSessionService() {
        return sessionService;
    }
}
