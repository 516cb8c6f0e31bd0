/*
 * Converts an in-memory customer entity into a CustomerDetailsDtoDefinition through the platform
 * formatting conversion service. It then checks how the fields map: the code becomes the username,
 * first name, last name and title code carry over, the session currency becomes the DTO currency
 * and the session locale becomes the DTO locale.
 */
package io.nemesis.platform.module.commerce.facade.customer.conversion;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.TitleEntityDefinition;
import io.nemesis.platform.core.entity.user.AddressEntity;
import io.nemesis.platform.core.entity.user.CustomerEntity;
import io.nemesis.platform.core.entity.user.TitleEntity;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.util.Locale;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.junit.Assert;
import org.junit.Test;

public class CommerceCustomerConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Test
    public void testPopulateWithValidParameters() {
        final CommerceCustomerEntityDefinition customerEntity = new CustomerEntity();
        customerEntity.setCode("customerId");
        customerEntity.setFirstName("Alex");
        customerEntity.setLastName("Sampleman");
        // Monetary.getCurrency resolves the currency unit through the JSR 354 provider, and the
        // test later expects the code "USD" on the DTO.
        customerEntity.setSessionCurrency(Monetary.getCurrency("USD"));
        customerEntity.setSessionLocale(Locale.ENGLISH);
        final AddressEntityDefinition addressEntity = new AddressEntity();
        addressEntity.setCode("address-code");
        customerEntity.setDefaultBillingAddress(addressEntity);
        customerEntity.setDefaultBillingAddress(addressEntity);
        final TitleEntityDefinition title = new TitleEntity();
        title.setCode("titleCode");
        customerEntity.setTitle(title);

        final CustomerDetailsDtoDefinition customerDto = conversionService.convert(customerEntity, CustomerDetailsDtoDefinition.class);
        Assert.assertNotNull(customerDto);
        // The entity has no separate username, so the DTO username must be taken from the code,
        // which here is "customerId".
        Assert.assertEquals(customerEntity.getCode(), customerDto.getUsername());
        Assert.assertEquals(customerEntity.getFirstName(), customerDto.getFirstName());
        Assert.assertEquals(customerEntity.getLastName(), customerDto.getLastName());
        // The title is compared only by its code, so the conversion may produce a new title DTO as
        // long as its code is "titleCode".
        Assert.assertEquals(title.getCode(), customerDto.getTitle().getCode());

        // Checking for null first makes a missing currency fail as an assertion rather than as a
        // NullPointerException on the next line.
        Assert.assertNotNull(customerDto.getCurrency());
        Assert.assertEquals("USD", customerDto.getCurrency().getCurrencyCode());
        Assert.assertEquals(Locale.ENGLISH, customerDto.getLocale());
    }
}
