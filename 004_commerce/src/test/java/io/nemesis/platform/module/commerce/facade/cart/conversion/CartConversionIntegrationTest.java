/*
 * Maps the current session cart onto a newly created CartDto through the platform conversion
 * service, then checks that the cart code was carried into the DTO.
 */
package io.nemesis.platform.module.commerce.facade.cart.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDto;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CartConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Resource(name = "cartService")
    private CartService cartService;

    @Transactional
    @Test
    @SuppressWarnings("squid:S2925")
    public void testPopulateWithValidParameters() {
        // Given
        final CartEntityDefinition source = cartService.getSessionCart();
        // map fills an existing target rather than returning one, so the DTO must be created
        // before the call and is then read afterwards.
        final CartDtoDefinition target = new CartDto();

        // Test
        conversionService.map(source, target);

        // Assert
        Assert.assertNotNull(target);
        // The code is the only mapped field this test checks; the target itself cannot be null
        // because it was constructed here.
        Assert.assertNotNull(target.getCode());
    }

}
