package io.nemesis.platform.facade.session.impl;

import io.nemesis.platform.facade.session.StoreSessionFacade;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
        if (request.getSession(false) == null) {
            storeSessionFacade.initializeSession(request);
        }
        chain.doFilter(request, response);
    }
}
