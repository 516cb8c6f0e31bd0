/*
 * Backs the session service with one in-memory MapSession per instance, created with the object
 * and shared by every call. An attribute set in one call is therefore read back in the next.
 */
package io.nemesis.platform.core.mock;

import io.nemesis.platform.core.service.core.SessionService;

import org.springframework.session.MapSession;
import org.springframework.session.Session;

/**
 * A session service over one session in memory, for tests without a Spring context.
 */
public class MockSessionService implements SessionService {

    private final Session session = new MapSession();

    @Override
    public Session getCurrentSession() {
        return session;
    }

    @Override
    public Object getAttribute(String name) {
        return session.getAttribute(name);
    }

    @Override
    public void setAttribute(String name, Object value) {
        session.setAttribute(name, value);
    }

    @Override
    public Object getOrLoadAttribute(String name, Object defaultValue) {
        // A stored value wins over the default. The default is stored only on a miss, and then it
        // is returned as well.
        Object value = getAttribute(name);
        if (value == null) {
            setAttribute(name, defaultValue);
            return defaultValue;
        }
        return value;
    }
}
