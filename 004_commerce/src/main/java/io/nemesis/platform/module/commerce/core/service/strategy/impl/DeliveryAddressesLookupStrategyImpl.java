/*
 * Returns the address book entries of the customer who owns a cart, either all of them or only the
 * delivery entries, by delegating to the account service.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.strategy.DeliveryAddressesLookupStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

/**
 * Strategy that returns delivery addresses for the customer
 */
public class DeliveryAddressesLookupStrategyImpl implements DeliveryAddressesLookupStrategy {

    public static final String NAME = "defaultDeliveryAddressLookupStrategy";

    @Resource(name = "accountService")
    private AccountService customerAccountService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Override
    public List<AddressEntityDefinition> getDeliveryAddressesForOrder(final CartEntityDefinition abstractOrder,
                                                                      final boolean visibleAddressesOnly) {
        // A null cart gives an empty immutable list rather than an exception.
        if (abstractOrder != null) {
            // The cart's user is unproxied before the cast, so the cast applies to the loaded
            // entity; a user that is not a customer fails here with a ClassCastException.
            CustomerEntityDefinition customer = (CustomerEntityDefinition) entityService.initializeAndUnproxy(abstractOrder.getUser());
            if (visibleAddressesOnly) {
                // The delivery entries are copied into a new ArrayList, while the full address
                // book list below is returned as the service gives it.
                return new ArrayList<>(getCustomerAccountService().getAddressBookDeliveryEntries(customer));
            }
            return getCustomerAccountService().getAddressBookEntries(customer);
        }
        return Collections.emptyList();
    }

    public AccountService getCustomerAccountService() {
        return customerAccountService;
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
