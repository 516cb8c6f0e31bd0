/*
 * A servlet filter, run once per request, that sets up a store session only for requests that have
 * no HTTP session yet, and then passes the request down the chain. Only for that one call it binds
 * this request and response as the thread's request attributes, and afterwards it restores
 * whatever was bound before.
 */
package io.nemesis.platform.facade.session.impl;

import io.nemesis.platform.facade.session.StoreSessionFacade;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Gives a visitor without a session a new one, which the store session facade initializes.
 */
public class StoreSessionFilter extends OncePerRequestFilter {

    private final StoreSessionFacade storeSessionFacade;

    public StoreSessionFilter(StoreSessionFacade storeSessionFacade) {
        this.storeSessionFacade = storeSessionFacade;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // getSession(false) only looks and never creates, so a visitor who already has a session
        // skips initialization.
        if (request.getSession(false) == null) {
            // the session services read the request of the current thread: the one this filter sees
            RequestAttributes previous = RequestContextHolder.getRequestAttributes();
            RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
            try {
                storeSessionFacade.initializeSession(request);
            } finally {
                // This is restored in finally, so a failing initializer does not leave this
                // request bound to the thread; its exception still propagates, and the chain is
                // then not run.
                RequestContextHolder.setRequestAttributes(previous);
            }
        }
        chain.doFilter(request, response);
    }
}
