/*
 * Checks that the currency interceptor, once a handler has run, fills the model with the list of
 * currencies and the current currency.
 */
package io.nemesis.platform.module.commerce.storefront;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.storefront.interceptor.CurrencyInterceptor;

import java.util.List;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

/**
 * CurrencyInterceptor IntegrationTest
 */
public class CurrencyInterceptorIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "currencyInterceptor")
    private CurrencyInterceptor currencyInterceptor;

    @Test
    public void testPostHandleWithModelAndView() throws Exception{
        ModelAndView mv = new ModelAndView();
        // The request has no parameters or session and the handler is null, so the test shows what
        // postHandle adds without any user input.
        currencyInterceptor.postHandle(new MockHttpServletRequest(), new MockHttpServletResponse(), null, mv);
        Assert.assertTrue(mv.getModel().containsKey("currencies"));
        Assert.assertTrue(mv.getModel().containsKey("currentCurrency"));

        // The count of five currencies and USD as the current currency both depend on the seeded
        // test data.
        Assert.assertEquals(5, ((List<?>) mv.getModel().get("currencies")).size());

        MatcherAssert.assertThat(mv.getModel().get("currentCurrency"), Matchers.hasProperty("currencyCode", Matchers.equalTo("USD")));
    }
}
