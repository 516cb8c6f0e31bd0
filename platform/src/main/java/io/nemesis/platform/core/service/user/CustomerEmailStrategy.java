/*
 * Declares how the mail address of a user, passed in as customer, is built for sending mail.
 */
package io.nemesis.platform.core.service.user;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;

import javax.mail.internet.InternetAddress;

/**
 * Where mail for a customer goes.
 */
public interface CustomerEmailStrategy {

    String NAME = "customerEmailStrategy";

    InternetAddress getEmailForCustomer(UserEntityDefinition customer);
}
