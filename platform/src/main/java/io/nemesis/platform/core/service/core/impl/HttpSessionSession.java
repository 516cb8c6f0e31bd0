/*
 * Adapts a servlet HTTP session to Spring Session's Session interface by passing the id, attribute
 * reads and writes, and times straight through to it. Nothing is kept apart from the wrapped
 * session, so several wrappers of one HTTP session see the same attributes.
 */
package io.nemesis.platform.core.service.core.impl;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.springframework.session.Session;

/**
 * A {@link Session} view of an HTTP session: what is set on it is set on the HTTP session.
 */
class HttpSessionSession implements Session {

    private final HttpSession session;

    HttpSessionSession(HttpSession session) {
        this.session = session;
    }

    @Override
    public String getId() {
        return session.getId();
    }

    @Override
    public String changeSessionId() {
        throw new UnsupportedOperationException("The HTTP session's id changes through its request");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAttribute(String name) {
        return (T) session.getAttribute(name);
    }

    @Override
    public Set<String> getAttributeNames() {
        // The names are copied into an immutable set, so the result does not follow later changes
        // to the HTTP session.
        return Set.copyOf(Collections.list(session.getAttributeNames()));
    }

    @Override
    public void setAttribute(String name, Object value) {
        session.setAttribute(name, value);
    }

    @Override
    public void removeAttribute(String name) {
        session.removeAttribute(name);
    }

    @Override
    public Instant getCreationTime() {
        return Instant.ofEpochMilli(session.getCreationTime());
    }

    @Override
    public void setLastAccessedTime(Instant lastAccessedTime) {
        // the servlet container keeps the HTTP session's access time
    }

    @Override
    public Instant getLastAccessedTime() {
        return Instant.ofEpochMilli(session.getLastAccessedTime());
    }

    @Override
    public void setMaxInactiveInterval(Duration interval) {
        // Fractions of a second are dropped: 90.7 seconds becomes 90.
        session.setMaxInactiveInterval((int) interval.getSeconds());
    }

    @Override
    public Duration getMaxInactiveInterval() {
        return Duration.ofSeconds(session.getMaxInactiveInterval());
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
