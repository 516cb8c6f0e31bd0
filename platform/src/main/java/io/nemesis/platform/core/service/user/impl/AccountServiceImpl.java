/*
 * Registers customers and manages their addresses, saving every change through EntityService.
 * Registration checks that the code is free, encodes the password, defaults the type, persists or
 * merges the customer, then publishes CustomerRegisteredEvent. A stored guest whose code holds a
 * '|' is renamed to the part after it, and that new code is checked instead. The address methods
 * keep the customer's address set and default addresses consistent before merging.
 */
package io.nemesis.platform.core.service.user.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.event.user.CustomerRegisteredEvent;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.repository.jpa.i18n.RegionRepository;
import io.nemesis.platform.core.repository.jpa.user.TitleRepository;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;
import io.nemesis.platform.core.service.user.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registers customers with encoded passwords and keeps their address books.
 */
public class AccountServiceImpl implements AccountService {

    @Resource(name = EntityService.NAME)
    private EntityService entityService;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource(name = UserRepository.NAME)
    private UserRepository userRepository;

    @Resource(name = TitleRepository.NAME)
    private TitleRepository titleRepository;

    @Resource(name = CountryRepository.NAME)
    private CountryRepository countryRepository;

    @Resource(name = RegionRepository.NAME)
    private RegionRepository regionRepository;

    @Resource(name = CustomerEmailStrategy.NAME)
    private CustomerEmailStrategy customerEmailStrategy;

    @Resource(name = SiteService.NAME)
    private SiteService<?> siteService;

    @Resource(name = UserService.NAME)
    private UserService<UserEntityDefinition> userService;

    @Resource(name = "passwordEncoder")
    private PasswordEncoder passwordEncoder;

    @Override
    @Transactional
    public void register(CustomerEntityDefinition customer, String password) throws DuplicateCodeException {
        // A stored guest's current code is a generated guest code, so its check is left to
        // fillValuesForCustomerInfo, which tests the code it will get.
        if (!isStoredGuest(customer)) {
            checkCodeIsFree(customer.getCode());
        }
        fillValuesForCustomerInfo(customer, password);
        // Published only after the customer was persisted or merged; a DuplicateCodeException
        // thrown earlier means no event.
        publisher.publishEvent(new CustomerRegisteredEvent(customer));
    }

    private void checkCodeIsFree(String code) throws DuplicateCodeException {
        // Any existing user with that code, customer or not, counts as a clash.
        if (userRepository.findByCode(code) != null) {
            throw new DuplicateCodeException("A user with the code " + code + " exists already");
        }
    }

    /**
     * Gives the customer {@code password}; a customer without a type becomes a registered one, and
     * a stored guest (code {@code <generated>|<e-mail>}) takes its e-mail as code.
     *
     * @throws DuplicateCodeException when another user has that e-mail as code
     */
    protected void fillValuesForCustomerInfo(CustomerEntityDefinition customer, String password) throws DuplicateCodeException {
        if (isStoredGuest(customer)) {
            // Text after the first '|': a code abc|name becomes name, and a|b|c becomes b|c.
            String code = StringUtils.substringAfter(customer.getCode(), "|");
            checkCodeIsFree(code);
            customer.setCode(code);
        }
        // A null password leaves any existing encoded password as it is.
        if (password != null) {
            customer.setEncodedPassword(passwordEncoder.encode(password));
        }
        if (customer.getType() == null) {
            customer.setType(CustomerTypeDefinition.Values.REGISTERED);
        }
        // isNew decides between persist and merge, so a stored guest is merged under its new code.
        if (customer.isNew()) {
            entityService.persist(customer);
        } else {
            entityService.merge(customer);
        }
    }

    private static boolean isStoredGuest(CustomerEntityDefinition customer) {
        // Only an already saved customer can be a stored guest; a new customer with '|' in its
        // code is registered under that code.
        return !customer.isNew() && StringUtils.contains(customer.getCode(), "|");
    }

    @Override
    public boolean isGuestUser(CustomerEntityDefinition customer) {
        // False for a null customer; the type comparison goes through isSameAs.
        return customer != null && CustomerTypeDefinition.Values.GUEST.isSameAs(customer.getType());
    }

    @Override
    @Transactional(readOnly = true)
    public AddressEntityDefinition getDefaultAddressForCurrentUser() {
        UserEntityDefinition user = userService.getCurrentUser();
        // Null when nobody is current or the current user is not a customer.
        return user instanceof CustomerEntityDefinition ? ((CustomerEntityDefinition) user).getDefaultShipmentAddress() : null;
    }

    @Override
    @Transactional
    public void clearDefaultAddressEntry(CustomerEntityDefinition customer) {
        customer.setDefaultShipmentAddress(null);
        entityService.merge(customer);
    }

    @Override
    @Transactional(readOnly = true)
    public List<AddressEntityDefinition> getAddressBookEntries(CustomerEntityDefinition customer) {
        // A copy, so callers can change the list without touching the customer's set; its order is
        // the set's iteration order.
        return customer.getAddresses() == null ? Collections.emptyList() : new ArrayList<>(customer.getAddresses());
    }

    @Override
    @Transactional(readOnly = true)
    public AddressEntityDefinition getAddressForCode(CustomerEntityDefinition customer, String code) {
        // A null code matches nothing; if codes repeat, the first in iteration order wins.
        return getAddressBookEntries(customer).stream().filter(a -> code != null && code.equals(a.getCode()))
                .findFirst().orElse(null);
    }

    @Override
    @Transactional
    public void saveAddressEntry(CustomerEntityDefinition customer, AddressEntityDefinition address) {
        // The owner is set before persisting, and the persisted instance, not the argument, is
        // added to the set, which is created when missing.
        address.setUser(customer);
        AddressEntityDefinition saved = entityService.persist(address);
        if (customer.getAddresses() == null) {
            customer.setAddresses(new HashSet<>());
        }
        customer.getAddresses().add(saved);
        entityService.merge(customer);
    }

    @Override
    @Transactional
    public void setDefaultAddressEntry(CustomerEntityDefinition customer, AddressEntityDefinition address) {
        customer.setDefaultShipmentAddress(address);
        entityService.merge(customer);
    }

    @Override
    @Transactional
    public void deleteAddressEntry(CustomerEntityDefinition customer, AddressEntityDefinition address) {
        // Default references are cleared first, and the customer is merged before the address is
        // removed, so the customer no longer points at the address when it is deleted.
        if (address.equals(customer.getDefaultShipmentAddress())) {
            customer.setDefaultShipmentAddress(null);
        }
        if (address.equals(customer.getDefaultBillingAddress())) {
            customer.setDefaultBillingAddress(null);
        }
        if (customer.getAddresses() != null) {
            // Removal from the set relies on the address's equals.
            customer.getAddresses().remove(address);
        }
        entityService.merge(customer);
        entityService.remove(address);
    }

    @Override
    @Transactional(readOnly = true)
    public List<AddressEntityDefinition> getAddressBookDeliveryEntries(CustomerEntityDefinition customer) {
        // A null shipping flag counts as false, so such addresses are left out.
        return getAddressBookEntries(customer).stream().filter(a -> Boolean.TRUE.equals(a.isShippingAddress()))
                .collect(Collectors.toList());
    }

    /**
     * The getters expose the injected collaborators to subclasses and other code.
     */
    public EntityService getEntityService() {
        return entityService;
    }

    public ApplicationEventPublisher getPublisher() {
        return publisher;
    }

    public TitleRepository getTitleRepository() {
        return titleRepository;
    }

    public CountryRepository getCountryRepository() {
        return countryRepository;
    }

    public RegionRepository getRegionRepository() {
        return regionRepository;
    }

    public CustomerEmailStrategy getCustomerEmailStrategy() {
        return customerEmailStrategy;
    }

    public SiteService<?> getSiteService() {
        return siteService;
    }

    public UserService<UserEntityDefinition> getUserService() {
        return userService;
    }
}
