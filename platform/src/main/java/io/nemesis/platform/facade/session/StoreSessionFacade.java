package io.nemesis.platform.facade.session;

import javax.servlet.http.HttpServletRequest;

/**
 * The visitor's session.
 */
public interface StoreSessionFacade {

    String NAME = "storeSessionFacade";

    Object getAttribute(String name);

    /**
     * Runs every {@link StoreSessionInitializer} on the session of {@code request}, creating it.
     */
    void initializeSession(HttpServletRequest request);
}
