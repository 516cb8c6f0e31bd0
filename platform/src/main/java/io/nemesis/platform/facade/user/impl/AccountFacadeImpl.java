/*
 * Serves customers' account actions as HTTP endpoints over the core services: registering,
 * changing the password or username, and resetting a forgotten password. Each write runs in a
 * transaction, checks the current user's password with the shared password encoder where asked,
 * and saves the changed entity by merging it through the entity service. Resetting a password
 * takes two calls in order: forgottenPassword stores an encrypted token on the customer and mails
 * it, and updatePassword accepts only that stored token and then clears it. Taken codes come out
 * as UserAlreadyExistsException, and wrong passwords as PasswordMismatchException.
 */
package io.nemesis.platform.facade.user.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.repository.jpa.email.EmailMessageRepository;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.core.repository.jpa.user.TitleRepository;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.security.SecureToken;
import io.nemesis.platform.core.service.security.SecureTokenService;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.email.EmailFacade;
import io.nemesis.platform.facade.email.dto.EmailMessageDtoDefinition;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.PasswordMismatchException;
import io.nemesis.platform.facade.exception.UserAlreadyExistsException;
import io.nemesis.platform.facade.user.AccountFacade;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.mail.internet.InternetAddress;

import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Customers' accounts; also the base of the parts' customer facades.
 */
public class AccountFacadeImpl implements AccountFacade {

    /**
     * Does the registering itself; this class only builds the customer and turns the service's
     * duplicate-code failure into the facade's exception.
     */
    @Resource(name = AccountService.NAME)
    private AccountService accountService;

    @Resource(name = PlatformFormattingConversionService.NAME)
    private PlatformFormattingConversionService conversionService;

    @Resource(name = EntityService.NAME)
    private EntityService entityService;

    @Resource(name = UserService.NAME)
    private UserService<UserEntityDefinition> userService;

    @Resource(name = I18NService.NAME)
    private I18NService i18NService;

    @Resource(name = "customerRepository")
    private CustomerRepository customerRepository;

    @Resource(name = UserRepository.NAME)
    private UserRepository userRepository;

    @Resource(name = "titleRepository")
    private TitleRepository titleRepository;

    @Resource(name = CustomerEmailStrategy.NAME)
    private CustomerEmailStrategy customerEmailStrategy;

    @Resource(name = SecureTokenService.NAME)
    private SecureTokenService secureTokenService;

    /**
     * The same bean the security configuration hands to login, so a password that changePassword
     * or updatePassword encodes here is the one checked at the next login.
     */
    @Resource(name = "passwordEncoder")
    private PasswordEncoder passwordEncoder;

    @Resource(name = EmailMessageRepository.NAME)
    private EmailMessageRepository emailMessageRepository;

    @Resource(name = EmailFacade.NAME)
    private EmailFacade emailFacade;

    @Override
    @Transactional
    @PostMapping("/register")
    public void register(@RequestBody UserDetailsDtoDefinition userDetails) {
        // A null body fails here with IllegalArgumentException before any customer is made.
        Assert.notNull(userDetails, "Parameter [userDetails] cannot be null!");
        try {
            // The username becomes the customer's code. A code already taken comes back from the
            // service as DuplicateCodeException and leaves as UserAlreadyExistsException with the
            // same message.
            accountService.register(createCustomer(userDetails.getUsername(), userDetails), userDetails.getPassword());
        } catch (DuplicateCodeException e) {
            throw new UserAlreadyExistsException(e.getMessage());
        }
    }

    /**
     * @return a new customer with {@code code}, in the customer group, with the names and title of
     * {@code userDetails} where they are given
     */
    protected CustomerEntityDefinition createCustomer(String code, UserDetailsDtoDefinition userDetails) {
        // Created through the entity service but not stored in this method; storing is left to the
        // caller, here the account service.
        CustomerEntityDefinition customer = entityService.create(CustomerEntityDefinition.class);
        customer.setCode(code);
        // The customer keeps the locale that is current when he registers.
        customer.setSessionLocale(i18NService.getCurrentLocale());
        // A HashSet rather than the immutable singleton, so the groups can be changed later; it
        // starts with the customer group alone.
        customer.setUserGroups(new HashSet<>(Collections.singleton(userService.getCustomerUserGroup())));
        // Null details still give a customer with code, locale and group, but with no names and no
        // title.
        if (userDetails != null) {
            customer.setFirstName(userDetails.getFirstName());
            customer.setLastName(userDetails.getLastName());
            if (userDetails.getTitle() != null) {
                // Only the code of the given title counts: the stored title with that code is set,
                // not the DTO.
                customer.setTitle(titleRepository.findByCode(userDetails.getTitle().getCode()));
            }
        }
        return customer;
    }

    @Override
    @Transactional
    @PostMapping("/password")
    public void changePassword(@RequestParam String oldPassword, @RequestParam String newPassword) {
        // If either value is missing, the call ends silently, with no check, no change and no
        // error.
        if (oldPassword == null || newPassword == null) {
            return;
        }
        UserEntityDefinition user = userService.getCurrentUser();
        // A user with no stored password can never pass this check, whatever password is given.
        if (user.getEncodedPassword() == null || !passwordEncoder.matches(oldPassword, user.getEncodedPassword())) {
            throw new PasswordMismatchException("The password given is not the user's");
        }
        user.setEncodedPassword(passwordEncoder.encode(newPassword));
        entityService.merge(user);
    }

    @Override
    @Transactional
    @PostMapping("/password/forgotten")
    public void forgottenPassword(@RequestParam String code, @RequestParam String url) {
        CustomerEntityDefinition customer = customerRepository.findByCode(code);
        if (customer == null) {
            throw new GenericFacadeException("No customer " + code);
        }
        // The token is the code plus the current time in milliseconds, encrypted. Storing it
        // replaces any earlier token, so only the newest mailed link passes updatePassword's
        // equality check.
        customer.setToken(secureTokenService.encryptData(new SecureToken(code, System.currentTimeMillis())));
        entityService.merge(customer);
        // The customer is mailed the url with the token that updatePassword takes.
        Map<String, Object> emailMessageContext = new HashMap<>();
        emailMessageContext.put("url", url);
        emailMessageContext.put("token", customer.getToken());
        // The mail template is the stored email message with the code forgotten-password-email,
        // converted to its DTO for the email facade.
        emailMessageContext.put(EmailFacade.EMAIL_MESSAGE, conversionService.convert(emailMessageRepository.findByCode("forgotten-password-email"), EmailMessageDtoDefinition.class));
        // There is one recipient, the address the strategy gives for this customer; the other two
        // address lists are empty.
        emailFacade.sendHTMLEmail(emailMessageContext, Collections.singletonList(customerEmailStrategy.getEmailForCustomer(customer)), Collections.emptyList(), Collections.emptyList());
    }

    @Override
    @Transactional
    @PostMapping("/password/update")
    public void updatePassword(@RequestParam String token, @RequestParam String newPassword) {
        Assert.notNull(token, "Parameter [token] cannot be null!");
        Assert.notNull(newPassword, "Parameter [newPassword] cannot be null!");
        // Decrypting gives back the SecureToken that forgottenPassword made, whose data is the
        // code of the customer it was made for.
        CustomerEntityDefinition customer = customerRepository.findByCode(secureTokenService.decryptData(token).getData());
        // Decrypting is not enough on its own: the token must equal the stored one, so an older or
        // already used token fails even though it decrypts.
        if (customer == null || !token.equals(customer.getToken())) {
            throw new GenericFacadeException("The token is not the customer's");
        }
        customer.setEncodedPassword(passwordEncoder.encode(newPassword));
        // Clearing the token makes each reset link good for one update only.
        customer.setToken(null);
        entityService.merge(customer);
    }

    @Override
    @Transactional
    @PostMapping("/username")
    public void changeUsernameForCurrentUser(@RequestParam String newUsername, @RequestParam String password) {
        Assert.notNull(newUsername, "Parameter [newUsername] cannot be null!");
        Assert.notNull(password, "Parameter [password] cannot be null!");
        UserEntityDefinition user = userService.getCurrentUser();
        // As in changePassword, the current password must match, and a user with no stored
        // password is always refused.
        if (user.getEncodedPassword() == null || !passwordEncoder.matches(password, user.getEncodedPassword())) {
            throw new PasswordMismatchException("The password given is not the user's");
        }
        // Checked against all users, not only customers, so a staff member's code cannot be taken.
        // The user's own unchanged code also counts as taken, because the lookup finds the user
        // himself.
        if (userRepository.findByCode(newUsername) != null) {
            throw new UserAlreadyExistsException("A user with the code " + newUsername + " exists already");
        }
        user.setCode(newUsername);
        entityService.merge(user);
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/email")
    public InternetAddress getCurrentCustomerEmail() {
        // Reads the current user's address through the same strategy that forgottenPassword mails
        // to.
        return customerEmailStrategy.getEmailForCustomer(userService.getCurrentUser());
    }

    protected String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * These getters give subclasses and other beans the injected services.
     */
    public AccountService getAccountService() {
        return accountService;
    }

    public PlatformFormattingConversionService getConversionService() {
        return conversionService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public UserService<UserEntityDefinition> getUserService() {
        return userService;
    }

    public I18NService getI18NService() {
        return i18NService;
    }
}
