/*
 * Unit-tests TaxCalculationServiceImpl using Mockito mocks for the cart, discount service, entity
 * service and commerce properties, all injected into the service. The test stubs the cart with a
 * USD currency and a 10 USD global discount, then checks that one recalculate call merges the cart
 * exactly once.
 */
package io.nemesis.platform.module.tax.common.core.service;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.discount.impl.DiscountServiceImpl;
import io.nemesis.platform.module.tax.common.util.TestConstants;
import io.nemesis.platform.module.tax.common.util.Utils;

import javax.money.Monetary;
import javax.money.MonetaryAmount;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.MockitoAnnotations;

public class TaxCalculationServiceImplTest {
    @InjectMocks
    private TaxCalculationServiceImpl taxCalculationServiceImpl;
    @Mock
    private CartEntityDefinition cartEntityDefinition;
    @Mock
    private DiscountServiceImpl discountService;
    @Mock
    private EntityService entityService;
    @Mock
    private NemesisCommerceProperties nemesisCommerceProperties;


    @Before
    public void setUp() {
        // This must run before each test so the @Mock fields exist and get injected; without it
        // the service field stays null.
        MockitoAnnotations.initMocks(this);
    }

    @Test
    public void testCartMergeIsCalledOnce() {
        MonetaryAmount discountAmount = Utils.getMonetaryAmount(TestConstants.SAMPLE_DISCOUNT_AMOUNT);
        Mockito.when(cartEntityDefinition.getCurrency())
                .thenReturn(Monetary.getCurrency(TestConstants.USD));
        // Unstubbed calls on these mocks return Mockito defaults, such as null, so only currency
        // and discount carry set values.
        Mockito.when(discountService.getCartGlobalDiscountAmount(cartEntityDefinition))
                .thenReturn(discountAmount);

        taxCalculationServiceImpl.recalculate(cartEntityDefinition);

        // This passes only if recalculate merged a cart exactly once; no merge or a second merge
        // fails the test.
        Mockito.verify(entityService, Mockito.times(TestConstants.ONE))
                .merge(ArgumentMatchers.any(CartEntityDefinition.class));
  }
}
