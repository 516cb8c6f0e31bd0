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
     * @return the address of the customer's address book with {@code code}, or null
     */
    AddressEntityDefinition getAddressForCode(CustomerEntityDefinition customer, String code);

    /**
     * Stores {@code address} in the customer's address book.
     */
    void saveAddressEntry(CustomerEntityDefinition customer, AddressEntityDefinition address);

    /**
     * Makes {@code address} the customer's default shipment address.
     */
    void setDefaultAddressEntry(CustomerEntityDefinition customer, AddressEntityDefinition address);

    /**
     * Takes {@code address} out of the customer's address book, and off his default addresses.
     */
    void deleteAddressEntry(CustomerEntityDefinition customer, AddressEntityDefinition address);

    /**
     * @return the addresses of the customer's address book that goods may be shipped to
     */
    List<AddressEntityDefinition> getAddressBookDeliveryEntries(CustomerEntityDefinition customer);
}
