package io.nemesis.platform.facade.session;

import javax.servlet.http.HttpServletRequest;

import org.springframework.session.Session;

/**
 * Prepares each new session of a visitor; every bean of this type runs, in its order.
 */
public interface StoreSessionInitializer {

    void initializeSession(Session session, HttpServletRequest request);
}
