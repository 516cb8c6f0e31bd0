package io.nemesis.platform.facade.user;

import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;

import javax.mail.internet.InternetAddress;

/**
 * Customers' accounts: registration, passwords and usernames.
 */
public interface AccountFacade {

    String NAME = "accountFacade";

    /**
     * Registers a customer whose code is the username of {@code userDetails}.
     *
     * @throws io.nemesis.platform.facade.exception.UserAlreadyExistsException when the username is taken
     */
    void register(UserDetailsDtoDefinition userDetails);

    /**
     * Changes the current user's password; nothing happens when either is null.
     *
     * @throws io.nemesis.platform.facade.exception.PasswordMismatchException when {@code oldPassword}
     * is not the user's password
     */
    void changePassword(String oldPassword, String newPassword);

    /**
     * Gives the customer {@code code} a token with which to set a new password at {@code url}.
     *
     * @throws io.nemesis.platform.facade.exception.GenericFacadeException when there is no such customer
     */
    void forgottenPassword(String code, String url);

    /**
     * Sets the password of the customer whose token {@code token} is.
     *
     * @throws io.nemesis.platform.facade.exception.GenericFacadeException when the token is not the
     * customer's current one
     */
    void updatePassword(String token, String newPassword);

    /**
     * Gives the current user a new username, which he confirms with his password.
     *
     * @throws io.nemesis.platform.facade.exception.UserAlreadyExistsException when the username is taken
     */
    void changeUsernameForCurrentUser(String newUsername, String password);

    InternetAddress getCurrentCustomerEmail();
}
