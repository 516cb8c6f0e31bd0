package io.nemesis.platform.module.cms.opencmis.core.service.impl;

import io.nemesis.platform.module.cms.opencmis.core.service.NemesisCmisUserService;

import javax.annotation.Resource;

import org.apache.chemistry.opencmis.commons.exceptions.CmisUnauthorizedException;
import org.apache.chemistry.opencmis.commons.server.CallContext;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Authenticates the caller of a CMIS service with the user name and password of the call (HTTP
 * Basic) against the platform's users.
 */
public class NemesisCmisUserServiceImpl implements NemesisCmisUserService {

    @Resource
    private UserDetailsService userDetailsService;

    @Resource(name = "passwordEncoder")
    private PasswordEncoder passwordEncoder;

    /**
     * @return the name of the authenticated user
     * @throws CmisUnauthorizedException when the user is unknown or disabled, or the password is wrong
     */
    @Override
    public String authenticate(CallContext context) {
        String username = context.getUsername();
        if (username == null || context.getPassword() == null) {
            throw new CmisUnauthorizedException("Authentication required");
        }
        UserDetails user;
        try {
            user = userDetailsService.loadUserByUsername(username);
        } catch (UsernameNotFoundException e) {
            throw new CmisUnauthorizedException("Invalid user name or password");
        }
        if (!user.isEnabled() || !passwordEncoder.matches(context.getPassword(), user.getPassword())) {
            throw new CmisUnauthorizedException("Invalid user name or password");
        }
        return user.getUsername();
    }
}
