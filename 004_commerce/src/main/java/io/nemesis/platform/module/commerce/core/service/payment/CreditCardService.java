package io.nemesis.platform.module.commerce.core.service.payment;

/**
 * Service providing methods for handling credit cards.
 *
 */
public interface CreditCardService {

    /** The name that is used for spring lookup. */
    String NAME = "creditCardService";

}
