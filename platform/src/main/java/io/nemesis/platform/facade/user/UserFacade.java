package io.nemesis.platform.facade.user;

/**
 * The user of the current request.
 */
public interface UserFacade {

    String NAME = "userFacade";

    /**
     * @return the current user as a DTO of {@code type}
     */
    <T> T getCurrentUser(Class<T> type);

    /**
     * Prepares the session of a user who has just logged in.
     */
    void loginSuccess();
}
