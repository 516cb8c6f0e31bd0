/*
 * Builds a new mail address object on each call from the user's code and display name.
 */
package io.nemesis.platform.core.service.user.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.InternetAddress;

/**
 * A customer's code is its e-mail address; its display name goes with it.
 */
public class CustomerEmailStrategyImpl implements CustomerEmailStrategy {

    @Override
    public InternetAddress getEmailForCustomer(UserEntityDefinition customer) {
        try {
            // The display name is encoded in UTF-8, which every Java runtime supports, so the
            // catch below is not expected to run.
            return new InternetAddress(customer.getCode(), customer.getDisplayName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
