package io.nemesis.platform.module.commerce.facade.customer.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.entity.user.CustomerEntity;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.security.SecureToken;
import io.nemesis.platform.core.service.security.SecureTokenService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.PasswordMismatchException;
import io.nemesis.platform.facade.user.AccountFacade;
import io.nemesis.platform.facade.user.dto.TitleDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.customer.CustomerFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.mail.internet.InternetAddress;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Integration test for {@link CustomerFacade}
 *
 */
public class CustomerFacadeIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "customerFacade")
    private CustomerFacade customerFacade;

    @Resource(name = "accountFacade")
    private AccountFacade accountFacade;

    @Resource
    private PasswordEncoder passwordEncoder;

    @Resource(name = "userService")
    private UserService<CustomerEntity> userService;

    @Resource(name = "secureTokenService")
    private SecureTokenService secureTokenService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "customerRepository")
    private CustomerRepository customerRepository;

    @Resource(name = "siteRepository")
    private SiteRepository cmsSiteRepository;

    /**
     * This is a raw type, so create returns an unparameterized result, and each caller casts it to
     * the DTO definition it asked for.
     */
    @SuppressWarnings("rawtypes")
    @Resource(name = "dtoFacade")
    private DtoFacade dtoFacade;

    @Test
    public void testGetCCPaymentInfosSavedTrue() {
        // With saved set to true and no saved payment infos in the test data, the facade must
        // return an empty list, not null.
        final List<PaymentInfoDtoDefinition> infos = customerFacade.getPaymentInfos(true);

        Assert.assertNotNull(infos);
        Assert.assertEquals(0, infos.size());
    }

    @Test
    @Transactional
    public void testRegisterWithoutTitle() {
        // The DTO definition is instantiated through the DTO facade instead of with a constructor.
        final CustomerDetailsDtoDefinition registerDto = (CustomerDetailsDtoDefinition) dtoFacade.create(CustomerDetailsDtoDefinition.class);
        registerDto.setUsername("testuser@testdomain.test");
        registerDto.setFirstName("some-firstName");
        registerDto.setLastName("some-lastName");
        registerDto.setPassword("some-pass");
        accountFacade.register(registerDto);

        // Registration stores the username as the customer code, so a lookup by the e-mail address
        // finds the new customer.
        final CustomerEntityDefinition customer = (CustomerEntityDefinition) customerRepository.findByCode("testuser@testdomain.test");
        Assert.assertNotNull(customer);
        Assert.assertEquals("testuser@testdomain.test", customer.getCode());
        Assert.assertEquals("some-firstName", customer.getFirstName());
        Assert.assertEquals("some-lastName", customer.getLastName());
        // When no title is given, registration leaves the customer's title null rather than
        // filling in a default.
        Assert.assertNull(customer.getTitle());
    }

    @Test
    @Transactional
    public void testRegister() throws IllegalArgumentException, DuplicateCodeException, GenericFacadeException {
        final TitleDto title = new TitleDto();
        title.setCode("mr");
        final CustomerDetailsDtoDefinition registerDto = (CustomerDetailsDtoDefinition) dtoFacade.create(CustomerDetailsDtoDefinition.class);
        registerDto.setUsername("testuser@testdomain.test");
        registerDto.setFirstName("some-firstName");
        registerDto.setLastName("some-lastName");
        registerDto.setPassword("some-pass");
        // Only the title code "mr" is set, and the stored customer must then expose a title with
        // that same code.
        registerDto.setTitle(title);
        accountFacade.register(registerDto);

        final CustomerEntityDefinition customer = (CustomerEntityDefinition) customerRepository.findByCode("testuser@testdomain.test");
        Assert.assertNotNull(customer);
        Assert.assertEquals("testuser@testdomain.test", customer.getCode());
        Assert.assertEquals("some-firstName", customer.getFirstName());
        Assert.assertEquals("some-lastName", customer.getLastName());
        Assert.assertEquals("mr", customer.getTitle().getCode());
    }

    @Test(expected = GenericFacadeException.class)
    public void testForgottenPassword() throws GenericFacadeException {
        // An unknown customer code must raise GenericFacadeException instead of returning without
        // doing anything.
        accountFacade.forgottenPassword("some-code-that-doesnt-exist", "/");
    }

    @Test(expected = IllegalArgumentException.class)
    public void testUpdatePasswordWithInvalidParameters() {
        // A null token and a null password are rejected with IllegalArgumentException.
        accountFacade.updatePassword(null, null);
    }

    @Transactional
    @Test(expected = GenericFacadeException.class)
    public void testUpdatePasswordWithValidParameters() {
        final String token = secureTokenService.encryptData(new SecureToken("customer@shop.example", System.currentTimeMillis()));

        final CustomerEntityDefinition customerEntity = (CustomerEntityDefinition) customerRepository.findByCode("customer@shop.example");
        customerEntity.setToken(secureTokenService.encryptData(new SecureToken("anonymous", System.currentTimeMillis())));
        entityService.persist(customerEntity);
        accountFacade.updatePassword(token, "newpass");
    }

    @Test
    public void testGetCurrentCustomerLoggedin() {
        // The authentication is set directly rather than going through an authentication manager.
        // The three-argument constructor marks the token as authenticated, so "pass1" is never
        // checked here. The principal is the customer code.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        final CustomerDetailsDtoDefinition customerDetails = customerFacade.getCurrentCustomer();
        Assert.assertNotNull(customerDetails);
        Assert.assertEquals("customer@shop.example", customerDetails.getUsername());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testChangeCodeForCurrentUserWithInvalidParameters() {
        // Null values for the new username and the password are rejected with
        // IllegalArgumentException.
        accountFacade.changeUsernameForCurrentUser(null, null);
    }

    @Test
    @Transactional
    public void testChangeCodeForCurrentUserWithValidParameters() {
        Assert.assertNotNull(customerRepository.findByCode("customer@shop.example"));
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // After the rename, the old code must no longer resolve to a customer, and the new code
        // must.
        accountFacade.changeUsernameForCurrentUser("renamed@shop.example", "1234");

        Assert.assertTrue(customerRepository.findByCode("customer@shop.example") == null);
        Assert.assertNotNull(customerRepository.findByCode("renamed@shop.example"));
    }

    @Test
    @Transactional
    public void testChangePasswordWithInvalidParameters() {
        // No exception is declared as expected, so this test passes only when changePassword
        // returns normally for two null arguments.
        accountFacade.changePassword(null, null);
    }

    @Transactional
    @Test(expected = PasswordMismatchException.class)
    public void testChangePasswordWithIncorrectParameters() {
        Assert.assertNotNull(customerRepository.findByCode("customer@shop.example"));
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // An empty current password does not match the stored one, so the facade must raise
        // PasswordMismatchException.
        accountFacade.changePassword("", "newPassword");
    }

    @Test
    @Transactional
    public void testChangePasswordWithValidParameters() {
        Assert.assertNotNull(customerRepository.findByCode("customer@shop.example"));
        // "1234" must be the stored password of this customer, because it is passed as the current
        // password when the password is changed.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        accountFacade.changePassword("1234", "newPassword");
        // The stored password is hashed, so it is checked with passwordEncoder.matches against the
        // raw "newPassword" rather than compared as a string.
        Assert.assertTrue(passwordEncoder.matches("newPassword",
                ((CustomerEntityDefinition) customerRepository.findByCode("customer@shop.example")).getEncodedPassword()));
    }

    @Test
    public void testUpdateProfile() {

    }

    @Test
    public void testLoginSuccess() {

    }

    @Test
    public void testGetCurrentCustomerEmailLoggedInCustomer() {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        final InternetAddress result = accountFacade.getCurrentCustomerEmail();

        Assert.assertNotNull(result);
        Assert.assertEquals("customer@shop.example", result.getAddress());
    }
}
