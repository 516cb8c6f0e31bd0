/*
 * Exercises CommerceAccountService against the Spring context and the module's seeded data. Two
 * kinds of tests sit side by side. Null-argument calls must end in IllegalArgumentException.
 * Valid-path tests, each @Transactional, build or load customers and payment infos through
 * EntityService and the repositories, call the service, then assert on the stored or returned
 * entities. Tests that load a customer by code need that seeded customer, and the unlink test
 * further expects it to start with exactly two payment infos.
 */
package io.nemesis.platform.module.commerce.core.service.user.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.definition.user.TitleEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.entity.user.AddressEntity;
import io.nemesis.platform.core.entity.user.CustomerEntity;
import io.nemesis.platform.core.entity.user.CustomerType;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.core.repository.jpa.user.TitleRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.facade.user.dto.RegionDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CreditCardPaymentInfoEntity;
import io.nemesis.platform.module.commerce.core.entity.order.PaymentInfoEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CreditCardPaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDto;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import javax.annotation.Resource;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.money.Monetary;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Test context and the dtoFacade used to build the billing address DTO come from
 * AbstractCommerceModuleIntegrationTest.
 */
public class CommerceAccountServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {


    @Resource(name = "titleRepository")
    private TitleRepository titleRepository;

    @Resource(name = "customerRepository")
    private CustomerRepository customerRepository;

    @Resource(name = "userService")
    private UserService userService;

    /**
     * Bound to the commerceAccountService bean; every service call in these tests goes through
     * this field.
     */
    @Resource(name = "commerceAccountService")
    private CommerceAccountService customerAccountService;

    @Resource(name = "creditCardPaymentInfoRepository")
    private CreditCardPaymentInfoRepository creditCardPaymentInfoRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    /**
     * Both arguments are null. The test passes only if IllegalArgumentException escapes, so it
     * needs no transaction or seed data.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testCreatePaymentInfoWithInvalidParameters() {
        customerAccountService.createPaymentInfo(null, null);
    }

    @Test
    @Transactional
    public void testRegisterWithNonEmptyValidParameters() throws DuplicateCodeException, InterruptedException {
        // Addresses and the payment info are persisted before being attached, so the customer
        // refers to stored entities when register saves it.
        final AddressEntity billingAddress = entityService.createFromEntity(AddressEntity.class);
        billingAddress.setCode("jdoe-billing-address");
        entityService.persist(billingAddress);
        final AddressEntity shippingAddress = entityService.createFromEntity(AddressEntity.class);
        shippingAddress.setCode("jdoe-shipping-address");
        entityService.persist(shippingAddress);
        final PaymentInfoEntityDefinition paymentInfo = entityService.createFromEntity(PaymentInfoEntity.class);
        paymentInfo.setCode("jdoe-paymentInfo");
        entityService.persist(paymentInfo);
        final CommerceCustomerEntityDefinition customerEntity = entityService.createFromEntity(CustomerEntity.class);
        customerEntity.setCode("jdoe@mail.example");
        customerEntity.setTitle(titleRepository.findByCode("mr"));
        customerEntity.setType(CustomerTypeDefinition.Values.GUEST);
        // Two distinct addresses in a HashSet give the size 2 checked below; the default billing
        // and shipment addresses point at members of that set.
        customerEntity.setAddresses(new HashSet<>(Arrays.asList(billingAddress, shippingAddress)));
        customerEntity.setDefaultBillingAddress(billingAddress);
        customerEntity.setDefaultShipmentAddress(shippingAddress);
        customerEntity.setDefaultPaymentInfo(paymentInfo);
        customerEntity.setPaymentInfos(Collections.singleton(paymentInfo));
        customerEntity.setFirstName("John");
        customerEntity.setLastName("Doe");
        customerEntity.setSessionCurrency(Monetary.getCurrency("USD"));
        customerEntity.setDisplayName("John Doe");
        // Login is disabled and the type is GUEST on input; the final asserts check that both
        // survive register unchanged.
        customerEntity.setLoginDisabled(Boolean.TRUE);
        customerEntity.setSessionLocale(Locale.ENGLISH);
        customerEntity.setUserGroups(Collections.singleton(userService.getCustomerUserGroup()));
        // Registers with the password abc. No assertion reads the password back, and the result is
        // fetched fresh by the code set above.
        customerAccountService.register(customerEntity, "abc");
        final CommerceCustomerEntityDefinition result = customerRepository.findByCode("jdoe@mail.example");
        Assert.assertNotNull(result);
        Assert.assertEquals("mr", result.getTitle().getCode());
        // The input used the definition constant GUEST, while the read-back type is compared with
        // the entity enum CustomerType.GUEST.
        Assert.assertEquals(CustomerType.GUEST, result.getType());
        Assert.assertEquals(2, result.getAddresses().size());
        Assert.assertEquals(billingAddress, result.getDefaultBillingAddress());
        Assert.assertEquals(shippingAddress, result.getDefaultShipmentAddress());
        Assert.assertEquals(paymentInfo, result.getDefaultPaymentInfo());
        Assert.assertEquals(1, result.getPaymentInfos().size());
        Assert.assertEquals("John", result.getFirstName());
        Assert.assertEquals("Doe", result.getLastName());
        Assert.assertEquals("USD", result.getSessionCurrency().getCurrencyCode());
        Assert.assertEquals("John Doe", result.getDisplayName());
        Assert.assertEquals(Locale.ENGLISH, result.getSessionLocale());
        // Only the customer user group was set, so exactly one group is expected.
        Assert.assertEquals(1, result.getUserGroups().size());
        Assert.assertTrue(result.isLoginDisabled());
    }

    @Test
    @Transactional
    public void testCreatePaymentInfoWithValidParameters() throws AddressException {
        // Loads the seeded customer that will own the new payment info; no customer is created
        // here.
        final CommerceCustomerEntityDefinition customerEntity = customerRepository.findByCode("jdoe-commerce@shop.example");
        final CreditCardPaymentInfoDtoDefinition paymentInfo = new CreditCardPaymentInfoDto();
        final AddressDtoDefinition billingInfo = dtoFacade.create(AddressDtoDefinition.class);
        billingInfo.setTown("Sofia");
        billingInfo.setCompany("Acme");
        final CountryDto country = new CountryDto();
        // The country and region DTOs carry only a code, so the later checks compare codes only.
        country.setCode("bg");
        billingInfo.setCountry(country);
        // The InternetAddress constructor parses the string and can throw AddressException, which
        // is why the method declares it; the stored email is later compared through getAddress().
        billingInfo.setEmail(new InternetAddress("john@mail.example"));
        billingInfo.setFirstName("John");
        billingInfo.setLastName("Doe");
        billingInfo.setPhone("0555 010 000");
        billingInfo.setPostalcode("1111");
        final RegionDto region = new RegionDto();
        region.setCode("plovdiv");
        billingInfo.setRegion(region);
        billingInfo.setLine1("street1");
        billingInfo.setLine2("street2");
        paymentInfo.setBillingAddress(billingInfo);
        paymentInfo.setHolderName("John Doe");
        // Card type travels as an enum constant name and is compared with name() of the entity's
        // card type, so the string must match a CreditCardTypeDefinition constant.
        paymentInfo.setCardType(CreditCardTypeDefinition.Values.AMEX.name());
        paymentInfo.setIssueNumber("123");
        // This second call replaces the earlier issue number, so 11111 is the value compared later
        // against String.valueOf of the entity's issue number.
        paymentInfo.setIssueNumber("11111");
        paymentInfo.setCardNumber("123123123123");
        paymentInfo.setExpiryMonth("12");
        paymentInfo.setExpiryYear("2017");
        // A credit-card DTO must yield a credit-card entity here, or the cast throws
        // ClassCastException before any assert runs.
        final CreditCardPaymentInfoEntityDefinition creditCardPaymentInfoEntity = (CreditCardPaymentInfoEntityDefinition) customerAccountService.createPaymentInfo(customerEntity, paymentInfo);
        Assert.assertNotNull(creditCardPaymentInfoEntity);
        Assert.assertEquals(paymentInfo.getHolderName(), creditCardPaymentInfoEntity.getHolderName());
        Assert.assertEquals(paymentInfo.getCardType(), creditCardPaymentInfoEntity.getCardType().name());
        Assert.assertEquals(paymentInfo.getCardNumber(), creditCardPaymentInfoEntity.getCardNumber());
        Assert.assertEquals(paymentInfo.getExpiryMonth(), creditCardPaymentInfoEntity.getExpiryMonth());
        Assert.assertEquals(paymentInfo.getExpiryYear(), creditCardPaymentInfoEntity.getExpiryYear());
        Assert.assertEquals(paymentInfo.getIssueNumber(), String.valueOf(creditCardPaymentInfoEntity.getIssueNumber()));
        Assert.assertNotNull(creditCardPaymentInfoEntity.getBillingAddress());
        // The billing address is checked field by field against the DTO values set above,
        // including the two address lines.
        Assert.assertEquals(billingInfo.getTown(), creditCardPaymentInfoEntity.getBillingAddress().getTown());
        Assert.assertEquals(billingInfo.getCompany(), creditCardPaymentInfoEntity.getBillingAddress().getCompany());
        Assert.assertEquals(billingInfo.getCountry().getCode(), creditCardPaymentInfoEntity.getBillingAddress().getCountry().getCode());
        Assert.assertEquals("john@mail.example", creditCardPaymentInfoEntity.getBillingAddress().getEmail().getAddress());
        Assert.assertEquals(billingInfo.getFirstName(), creditCardPaymentInfoEntity.getBillingAddress().getFirstName());
        Assert.assertEquals(billingInfo.getLastName(), creditCardPaymentInfoEntity.getBillingAddress().getLastName());
        Assert.assertEquals(billingInfo.getPhone(), creditCardPaymentInfoEntity.getBillingAddress().getPhone());
        Assert.assertEquals(billingInfo.getPostalcode(), creditCardPaymentInfoEntity.getBillingAddress().getPostalcode());
        Assert.assertEquals(billingInfo.getRegion().getCode(), creditCardPaymentInfoEntity.getBillingAddress().getRegion().getCode());
        Assert.assertEquals(billingInfo.getLine1(), creditCardPaymentInfoEntity.getBillingAddress().getLine1());
        Assert.assertEquals(billingInfo.getLine2(), creditCardPaymentInfoEntity.getBillingAddress().getLine2());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testSetDefaultPaymentInfoWithInvalidParameters() {
        customerAccountService.setDefaultPaymentInfo(null, null);
    }

    @Test
    @Transactional
    @Ignore(value = "Fix later")
    public void testSetDefaultPaymentInfoWithValidParameters() {
        final CommerceCustomerEntityDefinition customerEntity = customerRepository.findByCode("jdoe-commerce@shop.example");
        final CreditCardPaymentInfoEntity creditCardPaymentInfoEntity = entityService.createFromEntity(CreditCardPaymentInfoEntity.class);
        creditCardPaymentInfoEntity.setCode("my-cc-info");
        entityService.persist(creditCardPaymentInfoEntity);
        customerEntity.setPaymentInfos(new HashSet<>(Collections.singletonList(creditCardPaymentInfoEntity)));
        entityService.persist(customerEntity);
        customerAccountService.setDefaultPaymentInfo(customerEntity, creditCardPaymentInfoEntity);
        Assert.assertNotNull(customerEntity.getDefaultPaymentInfo());
        Assert.assertEquals(creditCardPaymentInfoEntity, customerEntity.getDefaultPaymentInfo());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testDeleteCCPaymentInfoWithInvalidParameters() {
        customerAccountService.deletePaymentInfo(null, null);
    }

    @Test
    @Transactional
    public void testDeleteCCPaymentInfoWithValidParameters() {
        final CommerceCustomerEntityDefinition customerEntity = customerRepository.findByCode("jdoe-commerce@shop.example");
        // Only this first payment info gets the customer as owner. Both infos are placed in the
        // customer's set, and this one is deleted.
        final CreditCardPaymentInfoEntityDefinition creditCardPaymentInfoEntity = entityService.createFromEntity(CreditCardPaymentInfoEntity.class);
        creditCardPaymentInfoEntity.setCode("my-cc-info-blah");
        creditCardPaymentInfoEntity.setUser(customerEntity);
        entityService.persist(creditCardPaymentInfoEntity);
        final CreditCardPaymentInfoEntity newCreditCardPaymentInfoEntity = entityService.createFromEntity(CreditCardPaymentInfoEntity.class);
        newCreditCardPaymentInfoEntity.setCode("my-new-cc-info-blah");
        entityService.persist(newCreditCardPaymentInfoEntity);
        customerEntity.setPaymentInfos(new HashSet<>(Arrays.asList(creditCardPaymentInfoEntity, newCreditCardPaymentInfoEntity)));
        entityService.persist(customerEntity);
        // The test passes as long as deletePaymentInfo returns without throwing for an owned
        // payment info listed among two.
        customerAccountService.deletePaymentInfo(customerEntity, creditCardPaymentInfoEntity);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testUnlinkCCPaymentInfoWithInvalidParameters() {
        customerAccountService.unlinkPaymentInfo(null, null);
    }

    @Test
    @Transactional
    public void testUnlinkCCPaymentInfoWithValidParameters() {
        final CommerceCustomerEntityDefinition customerEntity = customerRepository.findByCode("jdoe-commerce@shop.example");
        Assert.assertNotNull(customerEntity.getPaymentInfos());
        // Guards the seed data: the customer must start with two payment infos for the drop to one
        // below to show the unlink.
        Assert.assertEquals(2, customerEntity.getPaymentInfos().size());
        // Looks the payment info up by code and owner, so it must belong to this customer.
        final CreditCardPaymentInfoEntityDefinition creditCardPaymentInfoEntity = creditCardPaymentInfoRepository.findByCodeAndUser("jdoe-cc-visa", customerEntity);
        customerAccountService.unlinkPaymentInfo(customerEntity, creditCardPaymentInfoEntity);
        Assert.assertNotNull(customerEntity.getPaymentInfos());
        // The count is read from the same customerEntity passed to unlinkPaymentInfo, so the check
        // sees the change on that object: 2 before, 1 after.
        Assert.assertEquals(1, customerEntity.getPaymentInfos().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testConvertGuestToCustomerWithInvalidParameters() throws DuplicateCodeException {
        // DuplicateCodeException is declared only to satisfy the method signature; with null
        // arguments the test expects IllegalArgumentException.
        customerAccountService.convertGuestToCustomer(null, null);
    }

}
