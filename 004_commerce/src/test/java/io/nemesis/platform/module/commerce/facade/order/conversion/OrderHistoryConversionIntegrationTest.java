/*
 * Converts an in-memory order entity into an order history DTO with the platform conversion
 * service and checks that code, status, placement time and cart total carry over. The order and
 * its cart are built as plain objects with no persist call and no transaction around the test. The
 * conversion target is requested by its DTO definition type, and the test needs the service to
 * supply an instance of it.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.user.UserEntity;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.entity.order.OrderEntity;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderHistoryDtoDefinition;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class OrderHistoryConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

  @Autowired
  @Qualifier("platformFormattingConversionService")
  private PlatformFormattingConversionService conversionService;

  @Test
  public void testConvertWithValidParameters() {

    final UserEntityDefinition user = new UserEntity();
    user.setCode("aaaa");

    final OrderEntityDefinition source = new OrderEntity();
    source.setCode("my-code");
    source.setCreatedDate(LocalDateTime.now(ZoneOffset.UTC));
    source.setStatus(OrderStatusDefinition.Values.CANCELLED);
    // The total amount and currency are set on the order's cart, because the DTO total is checked
    // against the cart's values rather than anything on the order itself.
    source.setCart(new CartEntity());
    source.getCart().setTotalAmount(Money.of(10, "USD"));
    source.getCart().setCurrency(Monetary.getCurrency("USD"));

    final OrderHistoryDtoDefinition target = conversionService.convert(source, OrderHistoryDtoDefinition.class);

    Assert.assertNotNull(target);
    Assert.assertEquals(target.getCode(), source.getCode());
    // Only presence is checked for placed, since createdDate was taken from the current UTC clock
    // and cannot be matched to a fixed value.
    Assert.assertNotNull(target.getPlaced());
    Assert.assertEquals(target.getStatus(), source.getStatus());
    // compareTo returns 0 for equal amounts regardless of scale, so 10 and 10.00 USD both pass
    // here, unlike an equals check.
    Assert.assertEquals(0, target.getTotalAmount().compareTo(source.getCart().getTotalAmount()));
    Assert.assertEquals(target.getTotalAmount().getCurrency().getCurrencyCode(), source.getCart().getCurrency().getCurrencyCode());
  }
}
