/*
 * Checks the order facade both through direct bean calls and over HTTP through the inherited
 * MockMvc, using MEDIA_TYPE for both accept and content type. Most positive tests follow one
 * chain: authenticate a customer, add one cart entry, set payment details, place the order, then
 * read it back or walk it through the return flow from RETURNING to RETURNED or
 * RETURNED_PARTIALLY. Tests marked transactional run inside a Spring test transaction that is
 * rolled back afterwards. The status-filter history test instead commits its carts and orders
 * through a TransactionTemplate. Every successful REST variant except the forbidden and not-found
 * cases also writes Spring REST Docs snippets.
 */
package io.nemesis.platform.module.commerce.facade.order.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.exception.stock.InsufficientStockLevelException;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.OrderFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderHistoryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.returns.dto.ReturnRequestDto;

import java.util.Arrays;
import java.util.Collections;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.hamcrest.CoreMatchers;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.MediaType;
import org.springframework.restdocs.mockmvc.MockMvcRestDocumentation;
import org.springframework.restdocs.snippet.Snippet;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Inherits getMockMvc, MEDIA_TYPE and the createCartEntryRequestDto helper from the commerce
 * module base test, because none of them is declared in this class.
 */
public class OrderFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    /**
     * Beans are injected by bean name, so renaming a bean in the context breaks injection here
     * even if the type still matches.
     */
    @Resource(name = "siteRepository")
    private SiteRepository siteRepository;

    @Resource(name = "userRepository")
    private UserRepository userRepository;

    /**
     * Used only inside the committed setup callback of the status-filter test, to create and
     * persist carts and orders.
     */
    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "orderFacade")
    private OrderFacade orderFacade;

    @Resource(name = "cartFacade")
    private CartFacade cartFacade;

    @Resource(name = "checkoutInfoFacade")
    private CheckoutInfoFacade checkoutInfoFacade;

    /**
     * Drives the TransactionTemplate in the status-filter test, the only place in this class where
     * data is committed rather than rolled back.
     */
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    /**
     * A null page request is rejected with IllegalArgumentException before any lookup, even when
     * the status array is empty.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetPagedOrderHistoryForStatusesWithInvalidParameters() {
        this.orderFacade.getPagedOrderHistoryForStatuses(null, new OrderStatusDefinition[0]);
    }

    @Test
    public void testGetPagedOrderHistoryForStatusesWithValidParameters() {
        // PageRequest.of(1, 1, DESC, "code") asks for the second page (index 1) of size 1, sorted
        // by code descending. With an empty status array the test expects a non-null page whose
        // content is empty.
        final Page<OrderHistoryDtoDefinition> result = this.orderFacade.getPagedOrderHistoryForStatuses(PageRequest.of(1, 1, Sort.Direction.DESC, "code"), new OrderStatusDefinition[0]);
        Assert.assertNotNull(result);
        Assert.assertEquals(0, result.getContent().size());
    }

    /**
     * No user is attached to this request, so the history endpoint must answer 403 Forbidden
     * rather than return data. Any change to its security rules shows up here first.
     */
    @Test
    public void testGetPagedOrderHistoryForStatusesWithValidParametersOverRest() throws Exception {
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/history")
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isForbidden())
                .andDo(MockMvcResultHandlers.print());
    }

    /**
     * Not marked transactional, because the MockMvc request must see the orders. The setup
     * therefore commits its data explicitly before the request is made.
     */
    @Test
    public void testGetPagedOrderHistoryForStatusesWithValidParametersOverRestAndStatuses() throws Exception {

        // TransactionTemplate commits when the callback returns without throwing, so all three
        // carts and orders exist once execute returns. If the callback throws, nothing is
        // persisted and the later count assertion fails.
        new TransactionTemplate(this.transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(final TransactionStatus status) {
                // Each order needs its own cart, and every cart belongs to the same site, currency
                // and customer, so the only thing separating the orders in the history query is
                // their status.
                final CartEntityDefinition cart1 = entityService.create(CartEntityDefinition.class);
                cart1.setSite(siteRepository.findByCode("polarapparel-uk"));
                cart1.setCurrency(Monetary.getCurrency("USD"));
                cart1.setCode("cart1");
                cart1.setUser(userRepository.findByCode("customer@shop.example"));
                // Carts are persisted before the orders that point to them, so each order
                // references an already persisted cart.
                entityService.persist(cart1);

                final CartEntityDefinition cart2 = entityService.create(CartEntityDefinition.class);
                cart2.setSite(siteRepository.findByCode("polarapparel-uk"));
                cart2.setCurrency(Monetary.getCurrency("USD"));
                cart2.setCode("cart2");
                cart2.setUser(userRepository.findByCode("customer@shop.example"));
                entityService.persist(cart2);

                final CartEntityDefinition cart3 = entityService.create(CartEntityDefinition.class);
                cart3.setSite(siteRepository.findByCode("polarapparel-uk"));
                cart3.setCurrency(Monetary.getCurrency("USD"));
                cart3.setCode("cart3");
                cart3.setUser(userRepository.findByCode("customer@shop.example"));
                entityService.persist(cart3);

                final OrderEntityDefinition order1 = entityService.create(OrderEntityDefinition.class);
                order1.setCode("order1");
                order1.setCart(cart1);
                // Two orders are CREATED and one is CANCELLED. That split is what makes the status
                // filter below observable: without filtering the customer would have three orders,
                // with it only one.
                order1.setStatus(OrderStatusDefinition.Values.CREATED);
                entityService.persist(order1);

                final OrderEntityDefinition order2 = entityService.create(OrderEntityDefinition.class);
                order2.setCode("order2");
                order2.setCart(cart2);
                order2.setStatus(OrderStatusDefinition.Values.CREATED);
                entityService.persist(order2);

                final OrderEntityDefinition order3 = entityService.create(OrderEntityDefinition.class);
                order3.setCode("order3");
                order3.setCart(cart3);
                order3.setStatus(OrderStatusDefinition.Values.CANCELLED);
                entityService.persist(order3);
            }
        });

        // Filters by CANCELLED as the request parameter and authenticates as the customer who owns
        // all three carts. Of order1 (CREATED), order2 (CREATED) and order3 (CANCELLED), only
        // order3 matches, so $.content.size() must be 1.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/history")
                        .param("statuses", OrderStatusDefinition.Values.CANCELLED.toString())
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE)
                        .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example")))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
                .andExpect(MockMvcResultMatchers.jsonPath("$.content.size()", CoreMatchers.is(1)))
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/orderFacade/history"));
    }

    /**
     * A null code reaches the facade's not-found path and raises
     * RequestedResourceNotFoundException rather than an argument error.
     */
    @Test(expected = RequestedResourceNotFoundException.class)
    public void testGetOrderDetailsForCodeWithInvalidParameters() {
        this.orderFacade.getOrderDetailsForCode(null, null);
    }

    @Test
    public void testGetOrderDetailsForCodeWithInvalidParametersOverRest() throws Exception {
        // Expanding the template with an empty code yields "/facade/order/". With no user
        // attached, the test expects 404 Not Found rather than 403.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", "")
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isNotFound());
    }

    /**
     * A well-formed code that matches no order also raises RequestedResourceNotFoundException, so
     * callers see the same exception for null and for unknown codes.
     */
    @Test(expected = RequestedResourceNotFoundException.class)
    public void testGetOrderDetailsForCodeWithValidParametersAndNotExistingOrder() {
        this.orderFacade.getOrderDetailsForCode("some-order-id-that-does-not-exist", OrderDtoDefinition.class);
    }

    @Test
    public void testGetOrderDetailsForCodeWithValidParametersAndNotExistingOrderOverRest() throws Exception {
        // Authenticated as the customer, so the expected 404 comes from the missing order itself
        // and not from access control.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", "some-order-id-that-does-not-exist")
                        .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isNotFound());
    }

    /**
     * Runs inside a test transaction, so the cart, the placed order and any stock changes are
     * rolled back when the test ends.
     */
    @Test
    @Transactional
    public void testGetOrderDetailsForCodeWithValidParameters() throws InsufficientStockLevelException, InvalidCartException {
        // The three-argument token constructor marks the authentication as authenticated. It is
        // set on this thread's security context, under which the following facade calls run, with
        // the ROLE_CUSTOMERGROUP authority.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));


        // Adds exactly one entry to the current cart using the inherited request helper.
        // placeOrder below relies on that cart having contents.
        this.cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

        // setPaymentDetails returns a boolean, and asserting it is true stops the test here if the
        // payment info cannot be attached, before an order is attempted.
        Assert.assertTrue(this.checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));

        // Places the order from the prepared cart. The returned DTO carries the generated code
        // used for every later lookup.
        final OrderDtoDefinition orderDtoDefinition = this.cartFacade.placeOrder();

        Assert.assertNotNull(orderDtoDefinition);

        // Looks the order up again by its generated code and expects a non-null DTO, the success
        // counterpart of the not-found cases above.
        Assert.assertNotNull(this.orderFacade.getOrderDetailsForCode(orderDtoDefinition.getCode(), OrderDtoDefinition.class));
    }

    /**
     * MockMvc runs the request on the same thread, inside the same test transaction, so the
     * endpoint can see the order placed earlier even though nothing is committed.
     */
    @Test
    @Transactional
    public void testGetOrderDetailsForCodeWithValidParametersOverRest() throws Exception {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));


        this.cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

        Assert.assertTrue(this.checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));

        final OrderDtoDefinition orderDtoDefinition = this.cartFacade.placeOrder();

        Assert.assertNotNull(orderDtoDefinition);

        // The request gets its own principal from user(...), with the same name as the customer
        // who placed the order, so the order lookup runs as that name.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", orderDtoDefinition.getCode())
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
                .andExpect(MockMvcResultMatchers.jsonPath("$", CoreMatchers.anything()))
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/orderFacade/order/{code}"));
    }

    @Test
    @Transactional
    public void testReturnOrderWithValidParameters() throws InsufficientStockLevelException, InvalidCartException {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        this.cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

        Assert.assertTrue(this.checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));

        final OrderDtoDefinition orderDtoDefinition = this.cartFacade.placeOrder();

        Assert.assertNotNull(orderDtoDefinition);

        // The return request needs only the order code and a reason here, and the same DTO shape
        // is used by both the facade and REST variants.
        final ReturnRequestDto returnDto = new ReturnRequestDto();
        returnDto.setOrderCode(orderDtoDefinition.getCode());
        returnDto.setReturnReason("some return reason");
        // initiateReturn is expected to move the order to RETURNING, which the next assertion
        // checks before the return is completed.
        this.orderFacade.initiateReturn(returnDto);

        // The DTO exposes status as a String, so it is compared with the enum constant's name()
        // rather than with the constant itself.
        Assert.assertTrue("Order should be in status returning after initiating return", this.orderFacade.getOrderDetailsForCode(orderDtoDefinition.getCode(), OrderDtoDefinition.class).getStatus().equals(OrderStatusDefinition.Values.RETURNING.name()));

        // Completes the return for the whole order, and the test then expects RETURNED instead of
        // RETURNING.
        this.orderFacade.markOrderAsReturned(orderDtoDefinition.getCode());

        Assert.assertTrue("Order should be in status returned", this.orderFacade.getOrderDetailsForCode(orderDtoDefinition.getCode(), OrderDtoDefinition.class).getStatus().equals(OrderStatusDefinition.Values.RETURNED.name()));
    }

    @Test
    @Transactional
    public void testReturnOrderWithValidParametersOverRest() throws Exception {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        this.cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

        Assert.assertTrue(this.checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));

        final OrderDtoDefinition orderDtoDefinition = this.cartFacade.placeOrder();

        Assert.assertNotNull(orderDtoDefinition);

        final ReturnRequestDto returnDto = new ReturnRequestDto();
        returnDto.setOrderCode(orderDtoDefinition.getCode());
        returnDto.setReturnReason("some return reason");


        // Plain ObjectMapper with default settings, used only to turn the return DTO into the JSON
        // request body.
        final ObjectMapper objectMapper = new ObjectMapper();

        // The same return flow as the facade test, done as POST calls: initiate the return, check
        // RETURNING, return the order, then check RETURNED, in that order.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.post("/facade/order/initiate-return")
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .content(objectMapper.writeValueAsString(returnDto))
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andDo(MockMvcRestDocumentation.document("facade/order/initiate-return"));

        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", orderDtoDefinition.getCode())
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
                .andExpect(MockMvcResultMatchers.jsonPath("$.status", CoreMatchers.is(OrderStatusDefinition.Values.RETURNING.name())))
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/orderFacade/order/{code}"));

        // The order code travels as a path variable. The return DTO is sent in the body as well,
        // and the test expects 200 OK.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.post("/facade/order/return-order/{orderCode}", orderDtoDefinition.getCode())
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .content(objectMapper.writeValueAsString(returnDto))
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andDo(MockMvcRestDocumentation.document("facade/order/return-order/{orderCode}"));


        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", orderDtoDefinition.getCode())
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
                .andExpect(MockMvcResultMatchers.jsonPath("$.status", CoreMatchers.is(OrderStatusDefinition.Values.RETURNED.name())))
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/orderFacade/order/{code}"));
    }

    /**
     * Returns a single entry instead of the whole order, after the same placement and
     * initiate-return steps.
     */
    @Test
    @Transactional
    public void testReturnOrderEntryWithValidParameters() throws InsufficientStockLevelException, InvalidCartException {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        this.cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

        Assert.assertTrue(this.checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));

        final OrderDtoDefinition orderDtoDefinition = this.cartFacade.placeOrder();

        Assert.assertNotNull(orderDtoDefinition);

        final ReturnRequestDto returnDto = new ReturnRequestDto();
        returnDto.setOrderCode(orderDtoDefinition.getCode());
        returnDto.setReturnReason("some return reason");
        this.orderFacade.initiateReturn(returnDto);

        Assert.assertTrue(this.orderFacade.getOrderDetailsForCode(orderDtoDefinition.getCode(), OrderDtoDefinition.class).getStatus().equals(OrderStatusDefinition.Values.RETURNING.name()));

        // Entry 0 is the first entry, and here the order has only the one entry added earlier.
        this.orderFacade.markOrderEntryAsReturned(orderDtoDefinition.getCode(), 0);

        // After returning entry 0 the test expects RETURNED_PARTIALLY, not RETURNED.
        Assert.assertTrue(this.orderFacade.getOrderDetailsForCode(orderDtoDefinition.getCode(), OrderDtoDefinition.class).getStatus().equals(OrderStatusDefinition.Values.RETURNED_PARTIALLY.name()));
    }

    @Test
    @Transactional
    public void testReturnOrderEntryWithValidParametersOverRest() throws Exception {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("commerce-customer@shop.example",
                "pass1",
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

        this.cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

        Assert.assertTrue(this.checkoutInfoFacade.setPaymentDetails("customer-cc-visa"));

        final OrderDtoDefinition orderDtoDefinition = this.cartFacade.placeOrder();

        Assert.assertNotNull(orderDtoDefinition);

        final ReturnRequestDto returnDto = new ReturnRequestDto();
        returnDto.setOrderCode(orderDtoDefinition.getCode());
        returnDto.setReturnReason("some return reason");

        // Serializer for the return DTO bodies sent with both POST calls in this test.
        final ObjectMapper objectMapper = new ObjectMapper();

        this.getMockMvc()
                .perform(MockMvcRequestBuilders.post("/facade/order/initiate-return")
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .content(objectMapper.writeValueAsString(returnDto))
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andDo(MockMvcRestDocumentation.document("facade/order/initiate-return"));

        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", orderDtoDefinition.getCode())
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
                .andExpect(MockMvcResultMatchers.jsonPath("$.status", CoreMatchers.is(OrderStatusDefinition.Values.RETURNING.name())))
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/orderFacade/order/{code}"));

        // Both the order code and the entry index 0 are path variables. The return DTO is also
        // sent as the body.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.post("/facade/order/return-order-entry/{orderCode}/{entry}", orderDtoDefinition.getCode(), 0)
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .content(objectMapper.writeValueAsString(returnDto))
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andDo(MockMvcRestDocumentation.document("facade/order/return-order-entry/{orderCode}/{entry}"));


        // The final read expects RETURNED_PARTIALLY, matching the facade test's result after entry
        // 0 is returned.
        this.getMockMvc()
                .perform(MockMvcRequestBuilders.get("/facade/order/{code}", orderDtoDefinition.getCode())
                        .with(SecurityMockMvcRequestPostProcessors.user("commerce-customer@shop.example"))
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
                .andExpect(MockMvcResultMatchers.jsonPath("$.status", CoreMatchers.is(OrderStatusDefinition.Values.RETURNED_PARTIALLY.name())))
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/orderFacade/order/{code}"));
    }
}
