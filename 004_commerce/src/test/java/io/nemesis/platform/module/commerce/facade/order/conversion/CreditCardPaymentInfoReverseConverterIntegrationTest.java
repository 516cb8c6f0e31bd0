/*
 * Checks the reverse mapping, from a credit card payment info DTO onto an entity, through the
 * platform conversion service. Both objects start blank. The test maps them once with nothing set,
 * then fills every DTO field (payment mode, card data, billing address, issue number), maps again
 * and compares each field back. The string fields for card type and issue number must be turned
 * into the entity's enum and integer, and each is checked through the entity value's toString().
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CreditCardPaymentInfoReverseConverterIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "entityService")
	private EntityService entityService;


	@Resource(name = "dtoFacade")
	private DtoFacade dtoFacade;

	/**
	 * Unlike the forward test, this one runs in a transaction, which Spring's test support rolls
	 * back by default after the method.
	 */
	@Test
	@Transactional
	public void testPopulateWithValidParameters() {

		final CreditCardPaymentInfoEntityDefinition creditCardPaymentInfoEntityDefinition = (CreditCardPaymentInfoEntityDefinition) entityService
				.create(CreditCardPaymentInfoEntityDefinition.class);

		final CreditCardPaymentInfoDtoDefinition creditCardPaymentInfoDtoDefinition = dtoFacade
				.create(CreditCardPaymentInfoDtoDefinition.class);


		// test with null properties
		conversionService.map(creditCardPaymentInfoDtoDefinition, creditCardPaymentInfoEntityDefinition);
		// The entity reference is never reassigned, so this only shows that mapping a DTO with
		// unset properties does not throw.
		Assert.assertNotNull(creditCardPaymentInfoEntityDefinition);

		creditCardPaymentInfoDtoDefinition.setCode("some-id");
		final PaymentModeDto paymentModeDto = new PaymentModeDto();
		// The payment mode DTO carries just a code. The entity side is then only checked for a
		// non-null payment mode.
		paymentModeDto.setCode("credit_card");
		creditCardPaymentInfoDtoDefinition.setPaymentMode(paymentModeDto);
		creditCardPaymentInfoDtoDefinition.setCardNumber("42424242");
		// The DTO stores the card type as text, so the value given must be the exact string form
		// of an enum constant. The assertion at the end compares it with the entity enum's
		// toString().
		creditCardPaymentInfoDtoDefinition.setCardType(CreditCardTypeDefinition.Values.VISAELECTRON.toString());
		creditCardPaymentInfoDtoDefinition.setHolderName("marco");
		creditCardPaymentInfoDtoDefinition.setExpiryMonth("12");
		creditCardPaymentInfoDtoDefinition.setExpiryYear("13");
		creditCardPaymentInfoDtoDefinition.setSubscriptionCode("subscriptionid");
		creditCardPaymentInfoDtoDefinition.setSaved(true);

		final AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
		addressDtoDefinition.setCompany("company");
		addressDtoDefinition.setFirstName("marco");
		// The billing address DTO is attached by reference. After mapping, only the presence of an
		// entity address is asserted.
		creditCardPaymentInfoDtoDefinition.setBillingAddress(addressDtoDefinition);

		// "123" must become the integer 123 on the entity. Any text that is not an integer would
		// fail in that step rather than at the assertion.
		creditCardPaymentInfoDtoDefinition.setIssueNumber("123");

		// perform dto to entity conversion
		conversionService.map(creditCardPaymentInfoDtoDefinition, creditCardPaymentInfoEntityDefinition);

		// assert values
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getCode(),
				creditCardPaymentInfoEntityDefinition.getCode());
		Assert.assertNotNull(creditCardPaymentInfoEntityDefinition.getPaymentMode());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getCardNumber(),
				creditCardPaymentInfoEntityDefinition.getCardNumber());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getCardType(),
				creditCardPaymentInfoEntityDefinition.getCardType().toString());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getHolderName(),
				creditCardPaymentInfoEntityDefinition.getHolderName());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getExpiryMonth(),
				creditCardPaymentInfoEntityDefinition.getExpiryMonth());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getExpiryYear(),
				creditCardPaymentInfoEntityDefinition.getExpiryYear());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getSubscriptionCode(),
				creditCardPaymentInfoEntityDefinition.getSubscriptionCode());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.isSaved(),
				creditCardPaymentInfoEntityDefinition.isSaved());
		// Only the presence of the address is verified, not the company or first name set above.
		Assert.assertNotNull(creditCardPaymentInfoEntityDefinition.getBillingAddress());
		Assert.assertEquals(creditCardPaymentInfoDtoDefinition.getIssueNumber(),
				creditCardPaymentInfoEntityDefinition.getIssueNumber().toString());
	}
}
