/*
 * Converts a payment transaction entity into PaymentTransactionDtoDefinition through the platform
 * conversion service, then checks that code, amount, status, created date and the cart's code all
 * carry over. The session cart is filled in first because the transaction takes its amount and
 * cart reference from it. The test runs in a Spring test transaction, which rolls back at the end,
 * so nothing it changes on the session cart persists.
 */
package io.nemesis.platform.module.commerce.facade.payment.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TransactionStatusDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentTransactionDtoDefinition;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class PaymentTransactionConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
{
  @Resource(name = "paymentModeRepository")
  private PaymentModeRepository paymentModeRepository;

  @Resource(name = "platformFormattingConversionService")
  private PlatformFormattingConversionService conversionService;

  @Resource(name = "entityService")
  private EntityService entityService;

  @Resource(name = "cartService")
  private CartService cartService;

  @Test
  @Transactional
  public void testConvertPaymentInfo()
  {
    CartEntityDefinition cartEntity = cartService.getSessionCart();
    cartEntity.setCurrency(Monetary.getCurrency("USD"));
    // The cart total is 10 USD, and the same Money object becomes the transaction amount, so the
    // amount assertion compares 10 USD with the converted value.
    cartEntity.setTotalAmount(Money.of(10, "USD"));
    cartEntity.setCode("some-code");

    // The entity comes from entityService, not a constructor, and is cast because create returns a
    // general type.
    PaymentTransactionEntityDefinition source = (PaymentTransactionEntityDefinition) entityService.create(PaymentTransactionEntityDefinition.class);
    source.setId(1L);
    source.setCode("test-payment-transaction");
    source.setRequestToken("some-test-token");
    source.setTransactionStatus(TransactionStatusDefinition.Values.ACCEPTED);
    source.setType(PaymentTransactionTypeDefinition.Values.AUTHORIZE);
    source.setTransactionStatusDetails("");
    // This expects a payment mode with code "credit_card" in the test data; if none is found, the
    // payment mode is simply left unset.
    source.setPaymentMode((PaymentModeEntityDefinition) paymentModeRepository.findByCode("credit_card"));
    source.setAmount(cartEntity.getTotalAmount());
    source.setCart(cartEntity);

    // The service returns a general type, so the result is cast to the DTO definition.
    PaymentTransactionDtoDefinition target = (PaymentTransactionDtoDefinition) conversionService
        .convert(source, PaymentTransactionDtoDefinition.class);
    Assert.assertNotNull(target);
    Assert.assertEquals(source.getCode(), target.getCode());
    Assert.assertEquals(source.getAmount(), target.getAmount());
    Assert.assertEquals(source.getTransactionStatus(), target.getTransactionStatus());
    // The created date is never set here, so this checks that the converter copies whatever value
    // the entity holds, null included.
    Assert.assertEquals(source.getCreatedDate(), target.getCreatedDate());
    // The cart's code, "some-code", must come through on the nested cart DTO, which also requires
    // that the DTO's cart is not null.
    Assert.assertEquals(source.getCart().getCode(), target.getCart().getCode());
  }
}
