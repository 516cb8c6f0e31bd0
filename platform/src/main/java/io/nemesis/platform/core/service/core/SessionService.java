package io.nemesis.platform.core.service.core;

import org.springframework.session.Session;

/**
 * The session of the current visitor: the HTTP session of the request, or outside a request one
 * session per thread.
 */
public interface SessionService {

    String NAME = "sessionService";

    Session getCurrentSession();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    /**
     * @return the attribute's value; when it has none, {@code defaultValue}, which it then keeps
     */
    Object getOrLoadAttribute(String name, Object defaultValue);
}
