/*
 * Tests the checkout-info facade in two ways: by calling it directly inside the test process, and
 * by sending HTTP requests through MockMvc to its REST endpoints, so the same behaviours are
 * checked by both routes. Direct tests first put an authentication on SecurityContextHolder,
 * usually add one cart entry through the cart facade so a session cart exists, and then call the
 * checkout facade and assert on what it returns. REST tests attach a mock user to the first
 * request, read the session token from that response's header and send it back on every later
 * request, so all calls in one test act on one customer session. Several REST calls also write
 * Spring REST Docs snippets. Tests marked @Transactional have their data changes rolled back when
 * they finish.
 */
package io.nemesis.platform.module.commerce.facade.checkout.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.customer.CustomerFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.restdocs.snippet.Snippet;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.transaction.annotation.Transactional;
import org.zalando.jackson.datatype.money.MoneyModule;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Integration tests for {@link CheckoutInfoFacadeImpl}, both direct and over REST.
 */
public class CheckoutInfoFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * The facade under test, injected by bean name. Direct tests call it here, and REST tests
     * reach it through the /facade/checkout paths.
     */
    @Resource(name = "checkoutInfoFacade")
    private CheckoutInfoFacade checkoutInfoFacade;
    /**
     * Only the direct tests use this, to add addresses for the authenticated customer so that the
     * address count changes between the two lookups.
     */
    @Resource(name = "customerFacade")
    private CustomerFacade customerFacade;
    /**
     * Direct tests use this to put an entry in the session cart and to read that cart back, which
     * gives the checkout facade a cart to work on.
     */
    @Resource(name = "cartFacade")
    private CartFacade cartFacade;
    /**
     * This shared mapper serializes cart entry requests in the REST tests. Tests that need
     * MoneyModule build their own mapper instead.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Checks the visible-only filter through direct calls. The count starts at 2 and ends at 3
     * after one shipping and one non-shipping address are added, so only the shipping one passes
     * the filter.
     */
    @Test
    @Transactional
    public void testGetSupportedDeliveryAddressesOnlyVisible() {
        // Direct facade calls read the current user from the security context, so this must be set
        // before any facade call. Without it, the calls below would not act on this customer's
        // addresses and cart.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // The first lookup runs before any address or cart entry is added in this test, so it
        // gives the baseline that the final count is compared against.
        List<AddressDtoDefinition> result = checkoutInfoFacade.getSupportedDeliveryAddresses(true);
        assertNotNull(result);
        // This baseline of 2 visible addresses comes from the customer's existing data.
        // @Transactional rolls back the addresses added below after each test, so every test
        // starts again from 2.
        assertEquals(2L, result.size());
        // The DTO instance comes from the inherited dtoFacade. Only the code, the shipping flag
        // and the country are filled in before it is stored.
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("test");
        // A shipping address counts as visible. This one raises the visible count from 2 to 3.
        addressDtoDefinition.setShippingAddress(true);
        // The country is given by its code alone, and the rest of the CountryDto stays at its
        // defaults.
        CountryDto countryDto = new CountryDto();
        countryDto.setCode("bg");
        addressDtoDefinition.setCountry(countryDto);
        // Stores the address for the customer in the security context. Any return value is
        // ignored, and only the count further down shows that the address was kept.
        customerFacade.addAddress(addressDtoDefinition);
        // The second address has the same shape as the first except for its code, its country and
        // the shipping flag, which is the field that separates the two in the counts.
        final AddressDtoDefinition addressDtoDefinition2 = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition2.setCode("test2");
        // A non-shipping address is left out when only visible addresses are requested. It is
        // still counted when all addresses are requested, as the NotOnlyVisible tests show.
        addressDtoDefinition2.setShippingAddress(false);
        CountryDto countryDto2 = new CountryDto();
        countryDto2.setCode("gb");
        addressDtoDefinition2.setCountry(countryDto2);
        customerFacade.addAddress(addressDtoDefinition2);

        // An entry is put in the session cart before the second lookup, so the lookup runs against
        // a cart that exists.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M"))));

        // cmd.get(0) assumes the facade returns at least one modification. An empty list would
        // fail here with IndexOutOfBoundsException, not with an assertion message.
        assertNotNull(cmd);
        // One unit was requested for the single entry, so a quantity added of 1 shows that the
        // whole request went into the cart.
        assertEquals(1L, cmd.get(0).getQuantityAdded());


        // The session cart is fetched only to check that it exists. None of its fields are
        // asserted.
        final CartDtoDefinition checkoutCart = cartFacade.getSessionCart();
        assertNotNull(checkoutCart);

        // This lookup passes the same filter value, true, as the first one, so the difference
        // between the two counts comes only from the addresses added in between.
        List<AddressDtoDefinition> newResult = checkoutInfoFacade.getSupportedDeliveryAddresses(true);
        assertNotNull(newResult);
        // 2 existing visible + 1 new shipping address = 3. The non-shipping "test2" address is not
        // counted.
        assertEquals(3L, newResult.size());
    }

    /**
     * Repeats the visible-only direct test over HTTP: 2 addresses at first, and 3 after one
     * shipping and one non-shipping address are posted to the customer endpoint. The first request
     * also writes the documentation snippet for the delivery-address lookup.
     */
    @Test
    @Transactional
    public void testGetSupportedDeliveryAddressesOnlyVisibleOverRest() throws Exception {
        // The first call authenticates with a mock user and returns the session token in the
        // X-Nemesis-Token header. Every later request passes that header back, so the addresses
        // and the cart entry all belong to the same customer session.
        String token = getMockMvc().perform(get("/facade/checkout/supportedDeliveryAddresses")
                                             .param("visibleAddressesOnly", "true")
                                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                                             .accept(MEDIA_TYPE)
                                             .contentType(MEDIA_TYPE))
                                             .andExpect(status().isOk())
                                             .andExpect(content().string(notNullValue()))
                                             .andExpect(jsonPath("$.size()", is(2)))
                                             .andDo(print())
                                             .andDo(document("facade/cartFacade/getSupportedDeliveryAddresses", new Snippet[0]))
                                             .andReturn()
                                             .getResponse()
                                             .getHeader("X-Nemesis-Token");
        
        // Built the same way as in the direct test, but here it is only a payload: it is
        // serialized to JSON and posted, not passed to a facade method.
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("address1");
        addressDtoDefinition.setShippingAddress(true);
        CountryDto countryDto = new CountryDto();
        countryDto.setCode("bg");
        addressDtoDefinition.setCountry(countryDto);

        // A plain ObjectMapper serializes the DTO as the request body. The server has to accept
        // this shape for the status check to pass.
        final String addressDtoJson = new ObjectMapper().writeValueAsString(addressDtoDefinition);
        // This request has no mock user of its own, so the token header is the only thing that
        // ties the new address to the customer session opened by the first request. The status
        // must be 200 for the test to go on.
        getMockMvc().perform(post("/facade/customer/addAddress")
                     .header("X-Nemesis-Token", token)
                     .accept(MEDIA_TYPE)
                     .contentType(MEDIA_TYPE)
                     .content(addressDtoJson))
                     .andExpect(status().isOk())
                     .andDo(print());

        // The non-shipping address. It is posted like the first one but must leave the
        // visible-only count unchanged.
        final AddressDtoDefinition addressDtoDefinition2 = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition2.setCode("address2");
        addressDtoDefinition2.setShippingAddress(false);
        CountryDto countryDto2 = new CountryDto();
        countryDto2.setCode("gb");
        addressDtoDefinition2.setCountry(countryDto2);
        // A new ObjectMapper with default settings, the same configuration as the shared field, so
        // either one gives the same JSON here.
        final String addressDto2Json = new ObjectMapper().writeValueAsString(addressDtoDefinition2);
        getMockMvc().perform(post("/facade/customer/addAddress")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE)
                             .content(addressDto2Json))
                             .andExpect(status().isOk())
                             .andDo(print());
        // The cart entry is added after both addresses, as in the direct test. The response is a
        // JSON array of cart modifications, and its first element must report quantity 1.
        getMockMvc().perform(post("/facade/cart/add")
                             .content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M")))))
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$[0].quantity", is(1)))
                             .andDo(print());
        // Only checks that the current cart comes back. Matchers.anything() accepts any value at
        // the JSON root, so the cart's content is not asserted.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(CoreMatchers.notNullValue()))
                             .andExpect(jsonPath("$", Matchers.anything()))
                             .andDo(print());

        // Same endpoint and filter as the first request, now sent with the token: 2 existing
        // addresses plus the one posted shipping address gives 3.
        getMockMvc().perform(get("/facade/checkout/supportedDeliveryAddresses")
                             .param("visibleAddressesOnly", "true")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$.size()", is(3)))
                             .andDo(print());
    }



    /**
     * Same setup as the visible-only direct test, but the final lookup turns the filter off, so
     * both added addresses are counted.
     */
    @Test
    @Transactional
    public void testGetSupportedDeliveryAddressesNotOnlyVisible() {
        // Same customer and role as the visible-only direct test, so both tests start from the
        // same existing addresses.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example",
                                                                                                     "pass1",
                                                                                                     Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // The baseline is read with the filter on, but the final count of 4 is read with it off.
        // The assertion therefore holds only while every existing address of this customer passes
        // the visible filter: 2 visible + 2 added = 4.
        List<AddressDtoDefinition> result = checkoutInfoFacade.getSupportedDeliveryAddresses(true);

        assertNotNull(result);
        assertEquals(2L, result.size());
        // First added address. It is a shipping address, so it is counted with the filter on or
        // off.
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("test");
        addressDtoDefinition.setShippingAddress(true);
        CountryDto countryDto = new CountryDto();
        countryDto.setCode("bg");
        addressDtoDefinition.setCountry(countryDto);
        customerFacade.addAddress(addressDtoDefinition);
        // Second added address. It is not a shipping address, and it is counted only because the
        // final lookup passes false.
        final AddressDtoDefinition addressDtoDefinition2 = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition2.setCode("test2");
        addressDtoDefinition2.setShippingAddress(false);
        CountryDto countryDto2 = new CountryDto();
        countryDto2.setCode("gb");
        addressDtoDefinition2.setCountry(countryDto2);
        customerFacade.addAddress(addressDtoDefinition2);
        // As in the other direct tests, one entry is added so that a session cart exists before
        // the final lookup.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M"))));
        assertNotNull(cmd);
        assertEquals(1L, cmd.get(0).getQuantityAdded());
        // The cart object is not passed anywhere. It is read only to assert that it exists.
        final CartDtoDefinition checkoutCart = cartFacade.getSessionCart();

        assertNotNull(checkoutCart);
        // Passing false asks for all addresses, not only visible ones.
        List<AddressDtoDefinition> newResult = checkoutInfoFacade.getSupportedDeliveryAddresses(false);
        assertNotNull(newResult);
        // 2 existing + "test" + "test2" = 4. The non-shipping address is included here, unlike
        // with the visible-only filter.
        assertEquals(4L, newResult.size());
    }

    /**
     * REST version of the not-only-visible test. The first request counts with the filter on and
     * the last with it off, and the two posted addresses raise the unfiltered count to 4. Unlike
     * the visible-only REST test, it writes no documentation snippet.
     */
    @Test
    @Transactional
    public void testGetSupportedDeliveryAddressesNotOnlyVisibleOverRest() throws Exception {
        // Opens the session with a mock user and keeps the token. The visible-only count of 2 is
        // the same baseline as in the direct tests.
        String token = getMockMvc().perform(get("/facade/checkout/supportedDeliveryAddresses")
                                             .param("visibleAddressesOnly", "true")
                                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                                             .accept(MEDIA_TYPE)
                                             .contentType(MEDIA_TYPE))
                                             .andExpect(status().isOk())
                                             .andExpect(content().string(notNullValue()))
                                             .andExpect(jsonPath("$.size()", is(2)))
                                             .andDo(print())
                                             .andReturn()
                                             .getResponse()
                                             .getHeader("X-Nemesis-Token");
        // The shipping address is posted first. It counts under both filter settings.
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("first-address");
        addressDtoDefinition.setShippingAddress(true);
        CountryDto countryDto = new CountryDto();
        countryDto.setCode("bg");
        addressDtoDefinition.setCountry(countryDto);

        final String addressDtoJson = new ObjectMapper().writeValueAsString(addressDtoDefinition);
        // Posted with the token only, so the address goes to the session's customer. A status
        // other than 200 stops the test here.
        getMockMvc().perform(post("/facade/customer/addAddress")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE)
                             .content(addressDtoJson))
                             .andExpect(status().isOk())
                             .andDo(print());

        // The non-shipping address. The visible-only count leaves it out, but the final unfiltered
        // count includes it.
        final AddressDtoDefinition addressDtoDefinition2 = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition2.setCode("second-address");
        addressDtoDefinition2.setShippingAddress(false);
        CountryDto countryDto2 = new CountryDto();
        countryDto2.setCode("gb");
        addressDtoDefinition2.setCountry(countryDto2);
        final String addressDto2Json = new ObjectMapper().writeValueAsString(addressDtoDefinition2);
        // The second post uses the same token, so both addresses belong to the same customer
        // before the final count.
        getMockMvc().perform(post("/facade/customer/addAddress")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE)
                             .content(addressDto2Json))
                             .andExpect(status().isOk())
                             .andDo(print());
        // Adds one unit to the cart, serialized with the shared mapper. The response's first
        // modification must show quantity 1.
        getMockMvc().perform(post("/facade/cart/add")
                             .content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M")))))
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$[0].quantity", is(1)))
                             .andDo(print());
        // Reads the current cart with the token. The assertions only check that a body comes back.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(CoreMatchers.notNullValue()))
                             .andExpect(jsonPath("$", Matchers.anything()))
                             .andDo(print());

        // visibleAddressesOnly is false here, so the result is 2 existing + 2 posted = 4, the same
        // total as the direct version.
        getMockMvc().perform(get("/facade/checkout/supportedDeliveryAddresses")
                             .param("visibleAddressesOnly", "false")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$.size()", is(4)))
                             .andDo(print());
    }


    /**
     * JUnit passes this test only if the call throws IllegalArgumentException. A normal return,
     * including null, fails it.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetDeliveryAddressForCodeWithInvalidParameters() {
        // A null address code is rejected with IllegalArgumentException rather than answered with
        // null.
        checkoutInfoFacade.getDeliveryAddressForCode(null, true);
    }

    /**
     * The request carries no token and no mock user, because the expected exception is raised
     * while the request is being built.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetDeliveryAddressForCodeWithInvalidParametersOverRest() throws Exception {
        // The {addressCode} template variable is given no value. MockMvc fails to expand the URI
        // before any request is sent, which raises the expected IllegalArgumentException.
        getMockMvc().perform(get("/facade/cart/deliveryAddress/{addressCode}")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE))
                                .andDo(print());
    }

    /**
     * Checks both outcomes of a lookup by code in one session: an unknown code and an existing
     * one, each with the second argument true.
     */
    @Test
    @Transactional
    public void testGetDeliveryAddressForCodeWithValidParameters() {
        // Authenticates the customer whose existing address is looked up below.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example",
                                                                                                     "pass1",
                                                                                                     Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // The cart entry gives the customer a session cart before the lookups. The asserts below
        // show that exactly one unit went in.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M"))));
        assertNotNull(cmd);
        assertEquals(1L, cmd.get(0).getQuantityAdded());


        // The cart is read only to assert that it exists.
        final CartDtoDefinition checkoutCart = cartFacade.getSessionCart();
        assertNotNull(checkoutCart);
        // An unknown code gives null and does not throw. Only a null code throws.
        assertNull(checkoutInfoFacade.getDeliveryAddressForCode("some-address-that-does-not-exist", true));
        // The existing code returns an address for this customer with the second argument true.
        // None of the returned fields are checked.
        assertNotNull(checkoutInfoFacade.getDeliveryAddressForCode("customer-newbury-address", true));
    }

    /**
     * REST version of the lookup by code. It opens a session by adding to the cart, then asks for
     * an unknown code and an existing code.
     */
    @Test
    public void testGetDeliveryAddressForCodeWithValidParametersOverRest() throws Exception {
        // This test has no @Transactional, so it creates its session and cart through the REST
        // calls. The token from this first call ties the later requests to that cart.
        String token = getMockMvc().perform(post("/facade/cart/add")
                                            .content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M")))))
                                            .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                                            .accept(MEDIA_TYPE)
                                            .contentType(MEDIA_TYPE))
                                            .andExpect(status().isOk())
                                            .andExpect(content().string(notNullValue()))
                                            .andExpect(jsonPath("$[0].quantity", is(1)))
                                            .andDo(print())
                                            .andReturn()
                                            .getResponse()
                                            .getHeader("X-Nemesis-Token");
        // Reads the current cart with the token. Only the presence of a body is asserted.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(CoreMatchers.notNullValue()))
                             .andExpect(jsonPath("$", Matchers.anything()))
                             .andDo(print());

        // A null result from the facade comes back as an empty body with status 200, not as an
        // error status.
        getMockMvc().perform(get("/facade/checkout/deliveryAddress/{addressCode}", "some-address-that-does-not-exist")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(""))
                             .andDo(print());

        // For the existing code only the status and a body are asserted. This call also writes the
        // documentation snippet for the lookup.
        getMockMvc().perform(get("/facade/checkout/deliveryAddress/{addressCode}", "customer-newbury-address")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", CoreMatchers.anything()))
                             .andDo(print())
                             .andDo(document("facade/cartFacade/getDeliveryAddressForCode", new Snippet[0]));
    }

    /**
     * This test sets up no authentication and no cart entry of its own before passing null.
     */
    @Test
    @Transactional
    public void testSetDeliveryAddressWithInvalidParameters() {
        // Passing null does not throw. It leaves the cart with no delivery address.
        checkoutInfoFacade.setDeliveryAddress(null);
        // The result is read back through the checkout facade itself, not through the cart facade
        // as in the valid-parameter test.
        assertNull(checkoutInfoFacade.getDeliveryAddress());
    }

    /**
     * The PUT carries neither a token nor a mock user, and it must fail on its empty body with
     * status 400.
     */
    @Test
    public void testSetDeliveryAddressWithInvalidParametersOverRest() throws Exception {
        // An empty body cannot be read as an address, so the request is rejected with 400. The
        // token header, if any, is still read from the response.
        String token = getMockMvc().perform(put("/facade/checkout/deliveryAddress")
                                            .accept(MEDIA_TYPE)
                                            .contentType(MEDIA_TYPE)
                                            .content(""))
                                            .andExpect(status().isBadRequest())
                                            .andDo(print())
                                            .andReturn()
                                            .getResponse()
                                            .getHeader("X-Nemesis-Token");

        // A null checkoutInfo on the current cart shows that the rejected PUT left no checkout
        // details. The request is sent with whatever token the 400 response carried.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.notNullValue()))
                             .andExpect(jsonPath("$.checkoutInfo", Matchers.nullValue()))
                             .andDo(print());
    }

    /**
     * Direct counterpart of the REST set-address test. A cart with one entry has no checkout info
     * until an address, given only by its code, is set.
     */
    @Test
    @Transactional
    public void testSetDeliveryAddressWithValidParameters() {
        // The credentials string differs from the other direct tests. The principal and the role
        // are the same.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example",
                                                                                                     "1234",
                                                                                                     Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // The entry is added first so that the session cart exists when the delivery address is
        // set on it.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M"))));
        assertNotNull(cmd);
        assertEquals(1L, cmd.get(0).getQuantityAdded());

        // This cart is read before the set, so its checkout info shows the state before any
        // address is given.
        final CartDtoDefinition sessionCart = cartFacade.getSessionCart();
        assertNotNull(sessionCart);
        // Checkout info stays null until a delivery address or similar detail is set. This
        // confirms the set below is what creates it.
        assertNull(sessionCart.getCheckoutInfo());
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        // Only the code is filled in, so the facade must resolve the full address from the
        // customer's stored addresses by this code.
        addressDtoDefinition.setCode("customer-newbury-address");
        // Sets the address on the authenticated customer's session cart. Any return value is
        // ignored.
        checkoutInfoFacade.setDeliveryAddress(addressDtoDefinition);
        // The cart is fetched again after the set. If checkout info were still null, this chain
        // would throw NullPointerException instead of failing the assertion.
        assertNotNull(cartFacade.getSessionCart().getCheckoutInfo().getDeliveryAddress());
        
    }

    /**
     * REST version: add to the cart, confirm that checkoutInfo is null, PUT an address by code,
     * then confirm that the cart's checkout info holds a delivery address.
     */
    @Test
    public void testSetDeliveryAddressWithValidParametersOverRest() throws Exception {
        // The cart add opens the session for the mock user and also gives it a cart. The token
        // from its response is reused on every later request.
        String token = getMockMvc().perform(post("/facade/cart/add")
                                            .content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M")))))
                                            .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                                            .accept(MEDIA_TYPE)
                                            .contentType(MEDIA_TYPE))
                                            .andExpect(status().isOk())
                                            .andExpect(content().string(notNullValue()))
                                            .andExpect(jsonPath("$[0].quantity", is(1)))
                                            .andDo(print())
                                            .andReturn()
                                            .getResponse()
                                            .getHeader("X-Nemesis-Token");
        // Before the PUT, the current cart must have no checkoutInfo. This is the state the later
        // read is compared against.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(CoreMatchers.notNullValue()))
                             .andExpect(jsonPath("$", Matchers.anything()))
                             .andExpect(jsonPath("$.checkoutInfo", Matchers.nullValue()))
                             .andDo(print());

        // As in the direct test, only the code is set on the payload.
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("customer-newbury-address");
        final String json = new ObjectMapper().writeValueAsString(addressDtoDefinition);
        // The PUT is sent with the token so it changes the same cart. It also writes the
        // documentation snippet for setting the delivery address.
        getMockMvc().perform(put("/facade/checkout/deliveryAddress")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE)
                             .content(json))
                             .andExpect(status().isOk())
                             .andDo(print())
                             .andDo(document("facade/cartFacade/setDeliveryAddress", new Snippet[0]));
        // The second read of the current cart must now show a non-null
        // checkoutInfo.deliveryAddress, which is the change made by the PUT.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.notNullValue()))
                             .andExpect(jsonPath("$.checkoutInfo.deliveryAddress", Matchers.notNullValue()))
                             .andDo(print());
    }

    /**
     * Sets up a cart entry and a delivery address, then asks for delivery modes. Only a non-null
     * list is required.
     */
    @Test
    @Transactional
    public void testGetSupportedDeliveryModes() {
        // Same customer and credentials as the direct set-address test.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example",
                                                                                                     "1234",
                                                                                                     Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
        // The cart is read before any entry is added in this test.
        final CartDtoDefinition sessionCart = cartFacade.getSessionCart();
        assertNotNull(sessionCart);
        // This checks that the session cart is empty of checkout info before the entry and the
        // address are added.
        assertNull(sessionCart.getCheckoutInfo());

        // Uses a different product code from the other tests. The returned modifications are not
        // checked.
        cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-XS"))));
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("customer-newbury-address");
        // The address is set after the entry, so the cart already exists when it gets its delivery
        // address.
        checkoutInfoFacade.setDeliveryAddress(addressDtoDefinition);
        // The wildcard type lets the facade return a list of any DeliveryModeDtoDefinition
        // subtype. The test checks only the list itself, not its elements.
        List<? extends DeliveryModeDtoDefinition> result = checkoutInfoFacade.getSupportedDeliveryModes();
        assertNotNull(result);
    }

    /**
     * REST version of the delivery-mode test: open a session, add an entry, set an address, then
     * request the modes. Its last request writes the documentation snippet.
     */
    @Test
    public void testGetSupportedDeliveryModesOverRest() throws Exception {
        // Reading the current cart with a mock user starts the session. The returned token carries
        // that session through the later calls.
        String token = getMockMvc().perform(get("/facade/cart/current")
                                            .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                                            .accept(MEDIA_TYPE)
                                            .contentType(MEDIA_TYPE))
                                            .andExpect(status().isOk())
                                            .andExpect(content().string(notNullValue()))
                                            .andExpect(jsonPath("$", Matchers.notNullValue()))
                                            .andExpect(jsonPath("$.checkoutInfo", Matchers.nullValue()))
                                            .andDo(print())
                                            .andReturn()
                                            .getResponse()
                                            .getHeader("X-Nemesis-Token");

        // MoneyModule is registered so the request DTO can be serialized. The tree is read back so
        // it can be edited before sending.
        final ObjectMapper mapper = new ObjectMapper().registerModule(new MoneyModule());
        // Writes the request DTO to a string and parses it back into a tree, so one field can be
        // added to the first entry before the request is sent.
        final JsonNode rootNode = mapper.readTree(mapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-XS")))));
        // the entry needs an explicit type hint so the server can deserialize it
        ((ObjectNode)rootNode.get("entries").get(0)).put("@class", "io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDto");

        // The edited tree is posted with the token. It must produce a first modification with
        // quantity 1.
        getMockMvc().perform(post("/facade/cart/add")
                             .content(mapper.writeValueAsString(rootNode))
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$[0].quantity", is(1)))
                             .andDo(print());
        // Only the code is set, as in the direct delivery-address tests.
        AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
        addressDtoDefinition.setCode("customer-newbury-address");
        // The address payload uses a default mapper, not the one with MoneyModule registered.
        final String json = new ObjectMapper().writeValueAsString(addressDtoDefinition);
        // Sets the delivery address on the session's cart before delivery modes are requested.
        getMockMvc().perform(put("/facade/checkout/deliveryAddress")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE)
                             .content(json))
                             .andExpect(status().isOk())
                             .andDo(print());

        // Delivery modes are requested only after a cart entry and a delivery address exist. The
        // result is checked only for being non-null.
        getMockMvc().perform(get("/facade/checkout/supportedDeliveryModes")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.notNullValue()))
                             .andDo(print())
                             .andDo(document("facade/cartFacade/getSupportedDeliveryModes", new Snippet[0]));
    }


    @Test
    public void testSetDeliveryAddressIfAvailable() {
    }

    @Test
    public void testSetDeliveryModeIfAvailable() {
    }

    @Test
    public void testSetPaymentDetailsIfAvailable() {
    }

    /**
     * No cart or authentication is set up first. The expected exception alone decides whether the
     * test passes.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testSetDeliveryModeWithInvalidParameters() {
        // The cast picks the DTO overload. A null DTO throws IllegalArgumentException.
        checkoutInfoFacade.setDeliveryMode((DeliveryModeDtoDefinition)null);
    }

    /**
     * Sends a mock user but no token and no cart. With an empty body the status must be 400.
     */
    @Test
    public void testSetDeliveryModeWithInvalidParametersOverRest() throws Exception {
        // An empty body cannot be read as a delivery mode, so the request gets 400 instead of
        // reaching the facade's IllegalArgumentException.
        getMockMvc().perform(put("/facade/checkout/deliveryMode")
                         .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                         .accept(MEDIA_TYPE)
                         .contentType(MEDIA_TYPE)
                         .content(""))
                         .andExpect(status().isBadRequest())
                         .andDo(print());
    }

    @Test
    public void testSetDeliveryModeWithInvalidParametersWithCode() {
        // The cast picks the String-code overload. Unlike the DTO overload, a null code returns
        // false and does not throw.
        assertFalse(checkoutInfoFacade.setDeliveryMode((String)null));
    }

    @Transactional
    @Test(expected = IllegalArgumentException.class)
    public void testSetDeliveryModeWithValidParameters() {
        // This is the same null DTO call as the invalid-parameter test, so it expects the same
        // exception.
        checkoutInfoFacade.setDeliveryMode((DeliveryModeDtoDefinition)null);
    }

    @Test
    @Transactional
    public void testSetDeliveryModeWithValidParametersWithCode() {
        // A null code returns without throwing. The result is not checked here.
        checkoutInfoFacade.setDeliveryMode((String)null);
    }

    /**
     * No cart entry or address is set up before the call.
     */
    @Test
    @Transactional
    public void testRemoveDeliveryAddress() {
        // With no delivery address set, removal reports false.
        assertFalse(checkoutInfoFacade.removeDeliveryAddress());
    }

    /**
     * REST version of the address-removal test. The boolean result comes back as the plain body
     * "false".
     */
    @Test
    public void testRemoveDeliveryAddressOverRest() throws Exception {
        // The mock user alone authenticates the request. No token or cart is set up first.
        getMockMvc().perform(delete("/facade/checkout/deliveryAddress")
                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string("false"))
                             .andDo(print())
                             .andDo(document("facade/cartFacade/removeDeliveryAddress", new Snippet[0]));
    }

    @Test
    @Transactional
    public void testRemoveDeliveryMode() {
        // Removing the delivery mode reports true even though no mode was set in this test.
        assertTrue(checkoutInfoFacade.removeDeliveryMode());
    }

    /**
     * REST counterpart of the mode-removal test. The body "true" matches the direct call's result.
     */
    @Test
    public void testRemoveDeliveryModeOverRest() throws Exception {
        getMockMvc().perform(delete("/facade/checkout/deliveryMode")
                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string("true"))
                             .andDo(print())
                             .andDo(document("facade/cartFacade/removeDeliveryMode", new Snippet[0]));
    }


    @Test(expected = IllegalArgumentException.class)
    public void testGetAddressDataForIdInvalidParametersOverRest() throws Exception {
        // The template variable has no value, so URI expansion throws IllegalArgumentException.
        // The status expectation is never reached.
        getMockMvc().perform(get("/facade/checkout/deliveryAddress/{addressCode}")
                             .param("visibleAddressesOnly", "true")
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andDo(print());
    }

    /**
     * Sends the mock user but sets up no cart. An unknown code gives an empty 200 response here
     * too, as it does after a cart entry.
     */
    @Test
    public void testGetAddressForIdValidParametersNonExistingAddressOverRest() throws Exception {
        // An unknown code still gives 200 with an empty body.
        getMockMvc().perform(get("/facade/checkout/deliveryAddress/{addressCode}", "some-address-that-does-not-exist")
                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                             .param("visibleAddressesOnly", "true")
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(""))
                             .andDo(print());
    }

    /**
     * Looks up the existing code over REST twice, first with the visible filter on and then with
     * it off, and both calls must return a body.
     */
    @Test
    public void testGetAddressDataForIdValidParametersOverRest() throws Exception {
        // The cart add opens the session and supplies the token used by the later requests.
        String token = getMockMvc().perform(post("/facade/cart/add")
                                            .content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M")))))
                                            .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                                            .accept(MEDIA_TYPE)
                                            .contentType(MEDIA_TYPE))
                                            .andExpect(status().isOk())
                                            .andExpect(content().string(notNullValue()))
                                            .andExpect(jsonPath("$[0].quantity", is(1)))
                                            .andDo(print())
                                            .andReturn()
                                            .getResponse()
                                            .getHeader("X-Nemesis-Token");
        // Sends both the token and the mock user. The cart must have no checkoutInfo yet.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.notNullValue()))
                             .andExpect(jsonPath("$.checkoutInfo", Matchers.nullValue()))
                             .andDo(print());

        // Filter on. This call also writes the documentation snippet for the lookup by id.
        getMockMvc().perform(get("/facade/checkout/deliveryAddress/{addressCode}", "customer-newbury-address")
                             .param("visibleAddressesOnly", "true")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.anything()))
                             .andDo(print())
                             .andDo(document("facade/cartFacade/getAddressDataForId", new Snippet[0]));

        // The same code is also found with the visible-only filter off.
        getMockMvc().perform(get("/facade/checkout/deliveryAddress/{addressCode}", "customer-newbury-address")
                             .param("visibleAddressesOnly", "false")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.anything()))
                             .andDo(print());
    }

    @Test
    public void testSetPaymentDetailsWithInvalidParameters() {
        // A null payment code returns false rather than throwing.
        assertFalse(checkoutInfoFacade.setPaymentDetails(null));
    }

    /**
     * No request reaches the server, so neither the mock user nor the status expectation affects
     * the outcome.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testSetPaymentDetailsWithInvalidParametersOverRest() throws Exception {
        // The {code} variable is left unexpanded, so building the request throws
        // IllegalArgumentException.
        getMockMvc().perform(put("/facade/checkout/paymentDetails/{code}")
                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andDo(print());
    }

    /**
     * Runs without setting up authentication or a cart of its own, so the result depends only on
     * the unknown code.
     */
    @Transactional
    @Test
    public void testSetPaymentDetailsWithValidParametersNotExistingPaymentDetails() {
        // An unknown payment details code returns false.
        assertFalse(checkoutInfoFacade.setPaymentDetails("some-payment-details-that-does-not-exist"));
    }

    /**
     * REST counterpart of the unknown-payment-code test, where the false result arrives as a plain
     * body.
     */
    @Test
    public void testSetPaymentDetailsWithValidParametersNotExistingPaymentDetailsOverRest() throws Exception {
        // This code differs from the one in the direct test, but both are unknown. The false
        // result comes back with status 200.
        getMockMvc().perform(put("/facade/checkout/paymentDetails/{code}", "some-payment-details-that-do-not-exist")
                             .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string("false"))
                             .andDo(print());
    }

    /**
     * Adds a cart entry for a different customer, then sets a payment code known for that customer
     * and expects true.
     */
    @Transactional
    @Test
    public void testSetPaymentDetailsWithValidParameters() {
        // This test uses a different customer from the other tests, since the "customer-cc-visa"
        // payment details are looked up for this user.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                                                                                                     "1234",
                                                                                                     Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        // Creates the session cart for this customer before the payment details are set.
        final List<CartModificationDtoDefinition> cmd = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M"))));
        assertNotNull(cmd);
        assertEquals(1L, cmd.get(0).getQuantityAdded());

        // Read only to confirm that the cart exists.
        final CartDtoDefinition sessionCart = cartFacade.getSessionCart();
        assertNotNull(sessionCart);

        // This succeeds only because the customer's cart exists (created by the addToCart above)
        // and the code belongs to this customer.
        assertTrue(checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));
    }

    /**
     * REST version: opens a session for the same customer by adding to the cart, reads the cart,
     * then sets the known payment code and expects the body "true".
     */
    @Test
    public void testSetPaymentDetailsWithValidParametersOverRest() throws Exception {
        // Here print() comes before the expectations, so the exchange is logged even if one of
        // them fails.
        String token = getMockMvc().perform(post("/facade/cart/add")
                                            .content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1, "10001-M")))))
                                            .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                                            .accept(MEDIA_TYPE)
                                            .contentType(MEDIA_TYPE))
                                            .andDo(print())
                                            .andExpect(status().isOk())
                                            .andExpect(content().string(notNullValue()))
                                            .andExpect(jsonPath("$[0].quantity", is(1)))
                                            .andReturn()
                                            .getResponse()
                                            .getHeader("X-Nemesis-Token");
        // Reads the current cart with the token. Only the presence of a body is asserted.
        getMockMvc().perform(get("/facade/cart/current")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string(notNullValue()))
                             .andExpect(jsonPath("$", Matchers.notNullValue()))
                             .andDo(print());
        // The payment code is passed as a path variable, and the body "true" is the facade's
        // boolean result. This call writes the documentation snippet for setting payment details.
        getMockMvc().perform(put("/facade/checkout/paymentDetails/{code}", "customer-cc-visa")
                             .header("X-Nemesis-Token", token)
                             .accept(MEDIA_TYPE)
                             .contentType(MEDIA_TYPE))
                             .andExpect(status().isOk())
                             .andExpect(content().string("true"))
                             .andDo(print())
                             .andDo(print())
                             .andDo(document("facade/cartFacade/setPaymentDetails", new Snippet[0]));
    }


}
