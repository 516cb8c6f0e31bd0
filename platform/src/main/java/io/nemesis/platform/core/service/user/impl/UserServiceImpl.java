/*
 * Maps the Spring Security login to a stored user and back. getCurrentUser looks up the user whose
 * code is the authentication's name, and setCurrentUser installs an authentication named by the
 * user's code with roles from PlatformUserDetailsService.getAuthorities. Anonymous and absent
 * logins both resolve to the user coded anonymous.
 */
package io.nemesis.platform.core.service.user.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.definition.user.UserGroupEntityDefinition;
import io.nemesis.platform.core.repository.jpa.user.UserGroupRepository;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.core.service.security.PlatformUserDetailsService;
import io.nemesis.platform.core.service.user.UserService;

import javax.annotation.Resource;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Takes the current user from Spring Security's context; a user's roles are its groups' codes,
 * upper-cased, after {@code ROLE_}.
 */
public class UserServiceImpl<U extends UserEntityDefinition> implements UserService<U> {

    @Resource(name = UserRepository.NAME)
    private UserRepository userRepository;

    @Resource(name = UserGroupRepository.NAME)
    private UserGroupRepository userGroupRepository;

    @Override
    @Transactional(readOnly = true)
    @SuppressWarnings("unchecked")
    public U getCurrentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // No authentication and Spring's anonymous token both map to the anonymous code; any other
        // authentication's name is taken as a user code.
        String code = authentication == null || authentication instanceof AnonymousAuthenticationToken
                ? ANONYMOUS_USER : authentication.getName();
        // Returns null when no stored user has that code, and the unchecked cast fails only where
        // the caller uses the result as another type.
        return (U) userRepository.findByCode(code);
    }

    @Override
    public void setCurrentUser(U user) {
        // The three-argument token counts as authenticated. It carries no credentials, and its
        // roles are the user's groups at this moment.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user.getCode(), null,
                PlatformUserDetailsService.getAuthorities(user)));
    }

    @Override
    public boolean isAnonymousUser(UserEntityDefinition user) {
        // A null user counts as anonymous.
        return user == null || ANONYMOUS_USER.equals(user.getCode());
    }

    @Override
    public UserGroupEntityDefinition getCustomerUserGroup() {
        return userGroupRepository.findByCode(CUSTOMER_USER_GROUP);
    }
}
