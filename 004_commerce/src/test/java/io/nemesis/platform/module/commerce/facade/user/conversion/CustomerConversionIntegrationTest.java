/*
 * Integration tests for converting customer entities into CustomerDetailsDtoDefinition through the
 * platform conversion service. The populate helpers build an entity in layers: the customer helper
 * calls the user helper, and the user helper calls the principal helper. The verify helpers follow
 * the same chain in the same order, so a field added at one level needs a matching assertion in
 * the paired verify helper. The second test builds its entity inline and checks the username,
 * names, title code and locale.
 */
package io.nemesis.platform.module.commerce.facade.user.conversion;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.definition.user.PrincipalEntityDefinition;
import io.nemesis.platform.core.definition.user.TitleEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.user.AddressEntity;
import io.nemesis.platform.core.entity.user.CustomerEntity;
import io.nemesis.platform.core.entity.user.TitleEntity;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.user.CustomerNameStrategy;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.time.LocalDate;
import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.core.userdetails.UserDetails;

public class CustomerConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Resource(name = "customerNameStrategy")
    private CustomerNameStrategy customerNameStrategy;

    @Test
    public void testConvertCustomer() {
        // A fresh entity is filled through all three populate layers before conversion.
        CustomerEntityDefinition source = populateCustomer(new CustomerEntity());

        CustomerDetailsDtoDefinition customer = conversionService.convert(source, CustomerDetailsDtoDefinition.class);
        // The name strategy bean is passed in so the expected display name is computed rather than
        // hard-coded.
        verifyCustomer(customer, customerNameStrategy);
    }

    @Test
    public void testPopulateWithValidParameters() {
        CustomerEntityDefinition customerEntity = new CustomerEntity();
        customerEntity.setCode("customerId");
        customerEntity.setFirstName("John");
        customerEntity.setLastName("Smith");
        customerEntity.setSessionLocale(Locale.ENGLISH);
        AddressEntityDefinition addressEntity = new AddressEntity();
        addressEntity.setCode("address-code");
        customerEntity.setDefaultBillingAddress(addressEntity);
        customerEntity.setDefaultBillingAddress(addressEntity);
        TitleEntityDefinition title = new TitleEntity();
        title.setCode("titleCode");
        customerEntity.setTitle(title);

        CustomerDetailsDtoDefinition customerDetailsDtoDefinition = conversionService.convert(customerEntity, CustomerDetailsDtoDefinition.class);

        Assert.assertNotNull(customerDetailsDtoDefinition);
        // The DTO username is taken from the entity code, not from a separate login field.
        Assert.assertEquals(customerEntity.getCode(), customerDetailsDtoDefinition.getUsername());
        Assert.assertEquals(customerEntity.getFirstName(), customerDetailsDtoDefinition.getFirstName());
        Assert.assertEquals(customerEntity.getLastName(), customerDetailsDtoDefinition.getLastName());
        // Only the title code is compared, which shows the title is carried over as a nested
        // object.
        Assert.assertEquals(title.getCode(), customerDetailsDtoDefinition.getTitle().getCode());
        Assert.assertEquals(Locale.ENGLISH, customerDetailsDtoDefinition.getLocale());
    }

    private static PrincipalEntityDefinition populatePrincipal(PrincipalEntityDefinition principal) {
        // The id and the login-disabled flag are set but never asserted by the verify helpers.
        principal.setId(123L);
        principal.setCode("code");
        principal.setDisplayName("display name");
        principal.setLoginDisabled(true);
        return principal;
    }

    private static void verifyPrincipal(UserDetailsDtoDefinition principal) {
        verifyPrincipalCommon(principal);
        Assert.assertEquals("display name", principal.getDisplayName());
    }

    private static void verifyPrincipalCommon(UserDetails principal) {
        // Accepts the Spring Security UserDetails type, so it works for any DTO that implements
        // that interface.
        Assert.assertEquals("code", principal.getUsername());
    }

    private static UserEntityDefinition populateUser(UserEntityDefinition user) {
        populatePrincipal(user);
        user.setFirstName("first");
        user.setLastName("last");
        // The locale has a language only, and the check in verifyUser builds an equal locale the
        // same way.
        user.setSessionLocale(new Locale.Builder().setLanguage("bg").build());
        user.setEncodedPassword("enc:password");
        return user;
    }

    private static void verifyUser(UserDetailsDtoDefinition user, CustomerNameStrategy customerNameStrategy) {
        verifyPrincipalCommon(user);
        // The expected display name is whatever the strategy produces from "first" and "last".
        // This means the converted DTO does not keep the "display name" value set by
        // populatePrincipal.
        Assert.assertEquals(customerNameStrategy.getName("first", "last"), user.getDisplayName());
        Assert.assertEquals("first", user.getFirstName());
        Assert.assertEquals("last", user.getLastName());
        Assert.assertEquals(new Locale.Builder().setLanguage("bg").build(), user.getLocale());
        // Only the presence of a password is asserted; its value is not compared with the encoded
        // one set above.
        Assert.assertNotNull(user.getPassword());
    }

    private static CustomerEntityDefinition populateCustomer(CustomerEntityDefinition customer) {
        populateUser(customer);
        customer.setPhone("phone");
        customer.setType(CustomerTypeDefinition.Values.GUEST);
        // The birthday is relative to today so the entity always has a past date, and no verify
        // helper checks it.
        customer.setBirthday(LocalDate.now().minusYears(25L));

        return customer;
    }

    private static void verifyCustomer(CustomerDetailsDtoDefinition customer, CustomerNameStrategy customerNameStrategy) {
        verifyUser(customer, customerNameStrategy);
        Assert.assertEquals("phone", customer.getPhone());
        // The DTO holds the type as a string, so the enum is compared by name, e.g. "GUEST".
        Assert.assertEquals(CustomerTypeDefinition.Values.GUEST.name(), customer.getType());
    }
}
