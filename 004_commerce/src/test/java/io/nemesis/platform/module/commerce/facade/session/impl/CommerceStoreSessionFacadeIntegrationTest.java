/*
 * Checks two store-session behaviours of the commerce facades in the running module context.
 * First, starting a session and reading the cart views must not create a session cart until
 * something is added. Second, a currency set through the REST endpoint must come back on a later
 * request. The first test calls the injected storeSessionFacade and cartFacade directly. The
 * second goes through MockMvc and links its two requests with the X-Nemesis-Token header returned
 * by the first response.
 */
package io.nemesis.platform.module.commerce.facade.session.impl;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.MiniCartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.session.CommerceStoreSessionFacade;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.javamoney.moneta.spi.DefaultNumberValue;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.hamcrest.CoreMatchers.is;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class CommerceStoreSessionFacadeIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * Looked up by bean name, so the test binds to the "storeSessionFacade" bean whatever the
     * field is called.
     */
    @Resource(name = "storeSessionFacade")
    private CommerceStoreSessionFacade defaultCommerceStoreSessionFacade;

    @Resource(name = "cartFacade")
    private CartFacade cartFacade;

    @Test
    public void testInitializeSessionMustNotCreateNewSession() {

        // A fresh mock request carries no session data, so initializeSession starts from an empty
        // state.
        final MockHttpServletRequest request = new MockHttpServletRequest();
        defaultCommerceStoreSessionFacade.initializeSession(request);

        Assert.assertFalse(cartFacade.hasSessionCart());

        // Reading the mini cart must return a zero-valued view without creating a cart, which the
        // hasSessionCart check after it confirms.
        final MiniCartDtoDefinition miniCart = cartFacade.getMiniCart();

        Assert.assertNotNull(miniCart);
        // Amounts are compared by requiring compareTo to return 0 rather than by equals, so the
        // check rests on the numeric value of each money amount.
        Assert.assertEquals(0, miniCart.getSubTotal().getNumber().compareTo(DefaultNumberValue.of(BigDecimal.ZERO)));
        Assert.assertEquals(0, miniCart.getTotalAmount().getNumber().compareTo(DefaultNumberValue.of(BigDecimal.ZERO)));

        Assert.assertFalse(cartFacade.hasSessionCart());

        // Even the full session cart view comes back non-null, with zero totals and a null entry
        // list, while no cart exists yet.
        final CartDtoDefinition sessionCart = cartFacade.getSessionCart();
        Assert.assertNotNull(sessionCart);
        Assert.assertEquals(0, sessionCart.getSubTotal().getNumber().compareTo(DefaultNumberValue.of(BigDecimal.ZERO)));
        Assert.assertEquals(0, sessionCart.getTotalAmount().getNumber().compareTo(DefaultNumberValue.of(BigDecimal.ZERO)));
        Assert.assertNull(sessionCart.getEntries());

        // attempt to create a new cart
        Assert.assertFalse(cartFacade.hasSessionCart());

        // Adds quantity 1 of product "10001-M" through the base-class request helper. This is the
        // first call in the test that is expected to create the session cart, so hasSessionCart
        // flips from false to true.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
        Assert.assertNotNull(cmd);
        Assert.assertEquals(1L, cmd.get(0).getQuantityAdded());
        Assert.assertTrue(cartFacade.hasSessionCart());
    }


    @Test
    public void testSetCurrentCurrencyGetCurrentCurrencyOverRest() throws Exception {
        // The POST response carries the session token in the X-Nemesis-Token header. It is
        // captured here because the follow-up GET must send it to read the same session's
        // currency.
        final String token = getMockMvc()
                .perform(
                        post("/facade/commerce/session/currency/current")
                                .param("code", "GBP")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andDo(print())
                .andDo(document("facade/commerceStoreSessionFacade/setCurrentCurrency"))
                .andReturn().getResponse().getHeader("X-Nemesis-Token");

        // The GET sends the captured token back and expects the body to be the JSON string "GBP",
        // quotes included.
        getMockMvc()
                .perform(
                        get("/facade/commerce/session/currency/current")
                                .header("X-Nemesis-Token", token)
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().string(is("\"GBP\"")))
                .andDo(print());
    }
}
