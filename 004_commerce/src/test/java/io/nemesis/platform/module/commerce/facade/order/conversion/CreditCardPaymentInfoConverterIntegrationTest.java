/*
 * Checks that the platform conversion service maps a credit card payment info entity onto its DTO.
 * A blank entity comes from the entity service and a blank DTO from the DTO facade. The test maps
 * them once while every entity property is unset, then fills in the payment mode, card fields,
 * billing address and issue number, maps again and compares each field. Card type and issue number
 * are compared as strings because the DTO holds them as text while the entity holds an enum and an
 * integer.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;

import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

public class CreditCardPaymentInfoConverterIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	/**
	 * map(source, target) writes into an existing target object instead of returning a new one,
	 * which is why the same DTO instance is reused for both mappings.
	 */
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "entityService")
	private EntityService entityService;


	/**
	 * The DTO is created through this facade rather than with a constructor.
	 */
	@Resource(name = "dtoFacade")
	private DtoFacade dtoFacade;

	@Test
	public void testPopulateWithValidParameters() {

		// The DTO gets a payment mode with code "credit_card" before any mapping, so the target
		// starts out with that field already set.
		final PaymentModeDto paymentModeDto = new PaymentModeDto();
		paymentModeDto.setCode("credit_card");

		final CreditCardPaymentInfoEntityDefinition creditCardPaymentInfoEntityDefinition = (CreditCardPaymentInfoEntityDefinition) entityService
				.create(CreditCardPaymentInfoEntityDefinition.class);

		final CreditCardPaymentInfoDtoDefinition creditCardPaymentInfoDtoDefinition = dtoFacade
				.create(CreditCardPaymentInfoDtoDefinition.class);

		creditCardPaymentInfoDtoDefinition.setPaymentMode(paymentModeDto);

		// test with null properties
		conversionService.map(creditCardPaymentInfoEntityDefinition, creditCardPaymentInfoDtoDefinition);
		// The DTO reference can never become null here, so this step only shows that mapping an
		// entity with unset properties completes without throwing.
		Assert.assertNotNull(creditCardPaymentInfoDtoDefinition);

		creditCardPaymentInfoEntityDefinition.setCode("some-id");

		final PaymentModeEntityDefinition paymentModeEntityDefinition = entityService
				.create(PaymentModeEntityDefinition.class);
		// The payment mode name is localized and is set only for English.
		paymentModeEntityDefinition.setName(Locale.ENGLISH, "name");

		creditCardPaymentInfoEntityDefinition.setPaymentMode(paymentModeEntityDefinition);
		creditCardPaymentInfoEntityDefinition.setCardNumber("42424242");
		// The card type is an enum value on the entity side. The assertion further down compares
		// its toString() with the DTO's string field.
		creditCardPaymentInfoEntityDefinition.setCardType(CreditCardTypeDefinition.Values.VISAELECTRON);
		creditCardPaymentInfoEntityDefinition.setHolderName("marco");
		creditCardPaymentInfoEntityDefinition.setExpiryMonth("12");
		creditCardPaymentInfoEntityDefinition.setExpiryYear("13");
		creditCardPaymentInfoEntityDefinition.setSubscriptionCode("subscriptionid");
		creditCardPaymentInfoEntityDefinition.setSaved(true);

		final AddressEntityDefinition addressEntityDefinition = entityService.create(AddressEntityDefinition.class);
		addressEntityDefinition.setCompany("company");
		addressEntityDefinition.setFirstName("marco");
		// The billing address is a separate entity attached by reference. Only the presence of the
		// mapped address is checked later, not its company or first name.
		creditCardPaymentInfoEntityDefinition.setBillingAddress(addressEntityDefinition);

		// Integer 123 on the entity must arrive as the text "123" on the DTO, as the last
		// assertion checks.
		creditCardPaymentInfoEntityDefinition.setIssueNumber(123);

		// perform entity to dto conversion
		conversionService.map(creditCardPaymentInfoEntityDefinition, creditCardPaymentInfoDtoDefinition);

		// assert values
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getCode(),
				creditCardPaymentInfoDtoDefinition.getCode());
		Assert.assertNotNull(creditCardPaymentInfoDtoDefinition.getPaymentMode());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getCardNumber(),
				creditCardPaymentInfoDtoDefinition.getCardNumber());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getCardType().toString(),
				creditCardPaymentInfoDtoDefinition.getCardType());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getHolderName(),
				creditCardPaymentInfoDtoDefinition.getHolderName());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getExpiryMonth(),
				creditCardPaymentInfoDtoDefinition.getExpiryMonth());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getExpiryYear(),
				creditCardPaymentInfoDtoDefinition.getExpiryYear());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getSubscriptionCode(),
				creditCardPaymentInfoDtoDefinition.getSubscriptionCode());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.isSaved(),
				creditCardPaymentInfoDtoDefinition.isSaved());
		// Only the existence of the mapped billing address is asserted, so its inner fields can
		// change without failing this test.
		Assert.assertNotNull(creditCardPaymentInfoDtoDefinition.getBillingAddress());
		Assert.assertEquals(creditCardPaymentInfoEntityDefinition.getIssueNumber().toString(),
				creditCardPaymentInfoDtoDefinition.getIssueNumber());
	}
}
