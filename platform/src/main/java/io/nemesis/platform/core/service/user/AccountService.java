package io.nemesis.platform.core.service.user;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;

import java.util.List;

/**
 * Customers' accounts: registration and address books.
 */
public interface AccountService {

    String NAME = "accountService";

    /**
     * Stores a new customer with {@code password} and tells whoever listens.
     *
     * @throws DuplicateCodeException when a user with the customer's code exists
     */
    void register(CustomerEntityDefinition customer, String password) throws DuplicateCodeException;

    boolean isGuestUser(CustomerEntityDefinition customer);

    /**
     * @return the current customer's default shipment address, or null
     */
    AddressEntityDefinition getDefaultAddressForCurrentUser();

    void clearDefaultAddressEntry(CustomerEntityDefinition customer);

    List<AddressEntityDefinition> getAddressBookEntries(CustomerEntityDefinition customer);

    /**
     * @return the addresses of the customer's address book that goods may be shipped to
     */
    List<AddressEntityDefinition> getAddressBookDeliveryEntries(CustomerEntityDefinition customer);
}
