package io.nemesis.platform.core.service.user;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.definition.user.UserGroupEntityDefinition;

/**
 * The user of the current request.
 *
 * @param <U> the kind of user
 */
public interface UserService<U extends UserEntityDefinition> {

    String NAME = "userService";

    /**
     * The code of the user whom whoever has not logged in is.
     */
    String ANONYMOUS_USER = "anonymous";

    /**
     * The code of the group that every customer is in.
     */
    String CUSTOMER_USER_GROUP = "customergroup";

    /**
     * @return the user who has logged in, else the anonymous user
     */
    U getCurrentUser();

    /**
     * Logs {@code user} in for the rest of the session.
     */
    void setCurrentUser(U user);

    boolean isAnonymousUser(UserEntityDefinition user);

    UserGroupEntityDefinition getCustomerUserGroup();
}
