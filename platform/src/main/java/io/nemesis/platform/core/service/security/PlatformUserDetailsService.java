/*
 * Loads a user by its code for Spring Security and turns it into UserDetails with its encoded
 * password, disabled flag and roles. The read-only transaction keeps the lookup and the reading of
 * the user's groups in one transaction. getAuthorities is public and static, so code outside a
 * login can derive the same roles from any user entity.
 */
package io.nemesis.platform.core.service.security;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.definition.user.UserGroupEntityDefinition;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.core.service.user.UserService;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

/**
 * Users from the database: a user's name is its code, its roles its groups' codes, upper-cased,
 * after {@code ROLE_}.
 */
public class PlatformUserDetailsService implements UserDetailsService {

    @Resource(name = UserRepository.NAME)
    private UserRepository userRepository;

    @Override
    @Transactional(readOnly = true)
    public UserDetails loadUserByUsername(String username) {
        UserEntityDefinition user = userRepository.findByCode(username);
        // A user without an encoded password cannot log in with one, so it is reported as not
        // found, just like an unknown code.
        if (user == null || user.getEncodedPassword() == null) {
            throw new UsernameNotFoundException("No user " + username);
        }
        // Only loginDisabled equal to TRUE disables the account; null counts as enabled.
        return User.withUsername(user.getCode()).password(user.getEncodedPassword())
                .disabled(Boolean.TRUE.equals(user.isLoginDisabled()))
                .authorities(getAuthorities(user)).build();
    }

    /**
     * @return the roles of {@code user}: those of its groups, and a customer's of the customer group,
     * which every customer but the anonymous one is in
     */
    public static List<GrantedAuthority> getAuthorities(UserEntityDefinition user) {
        // A null group collection gives no roles from groups rather than failing.
        Stream<String> groups = user.getUserGroups() == null ? Stream.empty() : user.getUserGroups().stream().map(UserGroupEntityDefinition::getCode);
        // Unproxied because a lazily loaded Hibernate proxy of a customer need not itself be an
        // instance of CustomerEntityDefinition.
        if (Hibernate.unproxy(user) instanceof CustomerEntityDefinition && !UserService.ANONYMOUS_USER.equals(user.getCode())) {
            groups = Stream.concat(groups, Stream.of(UserService.CUSTOMER_USER_GROUP));
        }
        // distinct drops the customer group when it is also among the user's groups; a group code
        // such as admin becomes ROLE_ADMIN.
        return groups.distinct().map(group -> new SimpleGrantedAuthority("ROLE_" + group.toUpperCase())).collect(Collectors.toList());
    }
}
