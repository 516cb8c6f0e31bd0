/*
 * Integration tests drive the cart facade through its session cart: reading an empty cart,
 * checking existence and validity, adding products, updating entry quantities, switching currency
 * and placing an order. Most cases exist twice. One form calls CartFacade directly inside a
 * transactional test, and the other sends the matching HTTP request through MockMvc and matches
 * the JSON reply with JsonPath. The REST cases keep one session across several requests by reading
 * the X-Nemesis-Token header from the first response and sending it on every later request.
 * Invalid input is expected to surface as GenericFacadeException. The expected amounts are fixed
 * numbers, so they depend on the prices and conversion rate in the test data.
 */
package io.nemesis.platform.module.commerce.facade.cart.impl;

import static org.hamcrest.Matchers.anything;
import static org.hamcrest.Matchers.closeTo;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.facade.user.dto.RegionDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.facade.customer.CustomerFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryUpdateRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.MiniCartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;
import io.nemesis.platform.module.commerce.facade.order.dto.UpdateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;
import io.nemesis.platform.module.commerce.facade.session.CommerceStoreSessionFacade;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.javamoney.moneta.spi.DefaultNumberValue;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.NestedServletException;

public class CartFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest
{

	@Resource(name = "cartFacade")
	private CartFacade cartFacade;

	/**
	 * Used only by testAddToCartAndChangeCurrency, to switch the session currency to JPY between
	 * two cart reads.
	 */
	@Resource(name = "storeSessionFacade")
	private CommerceStoreSessionFacade storeSessionFacade;

	@Resource(name = "customerFacade")
	private CustomerFacade customerFacade;

	/**
	 * Together with the conversion service below, used only in testPlaceOrderOverRest to load the
	 * stored credit_card payment mode and turn it into a PaymentModeDto.
	 */
	@Resource(name = "paymentModeRepository")
	private PaymentModeRepository paymentModeRepository;

	/**
	 * Converts the repository entity into the DTO class named in the convert call. The result is
	 * set on the payment info before that object is serialized to JSON.
	 */
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService platformFormattingConversionService;

	@Resource
	private PaymentFacade paymentFacade;

	/**
	 * A single mapper serializes the request bodies sent to the REST endpoints. Its default
	 * settings decide the JSON field names the controllers receive.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Being transactional, anything this call stores for the session is rolled back when the test
	 * ends, so later tests start without it.
	 */
	@Test
	@Transactional
	public void testGetSessionCart()
	{
		// Nothing is added before this call, so every value asserted below is the default of an
		// empty cart.
		final CartDtoDefinition cartDto = cartFacade.getSessionCart();

		Assert.assertNotNull(cartDto);

		// Delivery and pickup are counted separately. Both counts are zero, and both group lists
		// are present but empty, so code that loops over them needs no null check.
		Assert.assertEquals(0, cartDto.getDeliveryItemsQuantity());
		Assert.assertNotNull(cartDto.getDeliveryOrderGroups());
		Assert.assertEquals(0, cartDto.getDeliveryOrderGroups().size());
		// Both flags are false on the empty cart. The JSON form shows them as net and calculated,
		// as the REST version checks.
		Assert.assertFalse(cartDto.isNet());
		Assert.assertFalse(cartDto.isCalculated());

		Assert.assertEquals(0, cartDto.getPickupItemsQuantity());
		Assert.assertNotNull(cartDto.getPickupOrderGroups());
		Assert.assertEquals(0, cartDto.getPickupOrderGroups().size());

		// checkoutInfo stays null until checkout data is set. testPlaceOrderOverRest shows it
		// filled with delivery mode, address and payment info once those steps have run.
		Assert.assertNull(cartDto.getCheckoutInfo());

		// Each money field of the empty cart is checked for a zero amount and, for all but total
		// tax, for its currency code.
		Assert.assertNotNull(cartDto.getSubTotal());
		// Amounts are compared through compareTo, so the zero's scale does not matter. The
		// currency must still be the store default, USD, even for an empty cart.
		Assert.assertEquals(0, DefaultNumberValue.of(BigDecimal.ZERO).compareTo(cartDto.getSubTotal().getNumber()));
		Assert.assertEquals("USD", cartDto.getSubTotal().getCurrency().getCurrencyCode());

		Assert.assertNotNull(cartDto.getTotalAmount());
		Assert.assertEquals(0, DefaultNumberValue.of(BigDecimal.ZERO).compareTo(cartDto.getTotalAmount().getNumber()));
		Assert.assertEquals("USD", cartDto.getTotalAmount().getCurrency().getCurrencyCode());

		// An empty cart has zero-valued money fields but no delivery cost object at all.
		Assert.assertNull(cartDto.getDeliveryCost());

		Assert.assertNotNull(cartDto.getTotalTax());
		// intValueExact throws if the tax has a non-zero fraction. So this also checks that the
		// tax is a whole zero.
		Assert.assertEquals(0, cartDto.getTotalTax().getNumber().intValueExact());

		// Order, product and total discounts are three separate fields. Each must be a zero USD
		// amount, not null, even though there is nothing to discount.
		Assert.assertEquals(0, DefaultNumberValue.of(BigDecimal.ZERO).compareTo(cartDto.getOrderDiscounts().getNumber()));
		Assert.assertEquals("USD", cartDto.getOrderDiscounts().getCurrency().getCurrencyCode());

		Assert.assertEquals(0, DefaultNumberValue.of(BigDecimal.ZERO).compareTo(cartDto.getTotalDiscounts().getNumber()));
		Assert.assertEquals("USD", cartDto.getTotalDiscounts().getCurrency().getCurrencyCode());

		Assert.assertEquals(0, DefaultNumberValue.of(BigDecimal.ZERO).compareTo(cartDto.getProductDiscounts().getNumber()));
		Assert.assertEquals("USD", cartDto.getProductDiscounts().getCurrency().getCurrencyCode());
	}

	/**
	 * REST version of testGetSessionCart. It sends no X-Nemesis-Token header, so it starts without
	 * a session token.
	 */
	@Test
	public void testGetSessionCartOverRest() throws Exception
	{
		// Boolean getters such as isNet appear in the JSON as net, and each money field is an
		// object with a numeric amount and a currency code string. is(0.0) matches only a Double,
		// so an amount written as the integer 0 would fail the match. The final andDo writes REST
		// Docs snippets under facade/cartFacade/getSessionCart, and reusing that identifier
		// elsewhere would overwrite them.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.deliveryItemsQuantity", is(0))).
				andExpect(jsonPath("$.deliveryOrderGroups.size()", is(0))).
				andExpect(jsonPath("$.net", is(false))).
				andExpect(jsonPath("$.calculated", is(false))).
				andExpect(jsonPath("$.pickupItemsQuantity", is(0))).
				andExpect(jsonPath("$.pickupOrderGroups.size()", is(0))).
				andExpect(jsonPath("$.checkoutInfo", nullValue())).
				andExpect(jsonPath("$.subTotal.amount", is(0.0))).
				andExpect(jsonPath("$.subTotal.currency", is("USD"))).
				andExpect(jsonPath("$.totalAmount.amount", is(0.0))).
				andExpect(jsonPath("$.totalAmount.currency", is("USD"))).
				andExpect(jsonPath("$.deliveryCost", nullValue())).
				andExpect(jsonPath("$.totalTax.amount", is(0.0))).
				andExpect(jsonPath("$.orderDiscounts.amount", is(0.0))).
				andExpect(jsonPath("$.orderDiscounts.currency", is("USD"))).
				andExpect(jsonPath("$.totalDiscounts.amount", is(0.0))).
				andExpect(jsonPath("$.totalDiscounts.currency", is("USD"))).
				andExpect(jsonPath("$.productDiscounts.amount", is(0.0))).
				andExpect(jsonPath("$.productDiscounts.currency", is("USD"))).
				andDo(print()).
				andDo(document("facade/cartFacade/getSessionCart"));
	}

	@Test
	@Transactional
	public void testHasSessionCart()
	{
		// A fresh test session has no cart yet. The getSessionCart test above must not leave one
		// behind, since each transactional test is rolled back.
		Assert.assertFalse(cartFacade.hasSessionCart());
	}

	@Test
	public void testHasSessionCartOverRest() throws Exception
	{
		// The body is compared as the whole string false, so the endpoint returns a bare JSON
		// boolean rather than an object that wraps it.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/exists").
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string("false")).
				andDo(print()).
				andDo(document("facade/cartFacade/hasSessionCart"));
	}

	/**
	 * Only non-null is asserted for the mini cart. None of its fields are checked, either here or
	 * over REST.
	 */
	@Test
	@Transactional
	public void testGetMiniCart()
	{
		final MiniCartDtoDefinition miniCart = cartFacade.getMiniCart();
		Assert.assertNotNull(miniCart);
	}

	@Test
	public void testGetMiniCartOverRest() throws Exception
	{
		// content().string(notNullValue()) accepts any body, even an empty one. jsonPath("$",
		// anything()) adds the need for the body to parse as JSON, since the path cannot be
		// evaluated otherwise.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/mini").
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$", Matchers.anything())).
				andDo(print()).
				andDo(document("facade/cartFacade/getMiniCart"));
	}

	/**
	 * Validating a cart with no entries returns an empty list, not null, so callers can test
	 * size() without a null check.
	 */
	@Test
	@Transactional
	public void testValidateCardData()
	{
		final List<CartModificationDtoDefinition> modificationDatas = cartFacade.validateCart();
		Assert.assertNotNull(modificationDatas);
		Assert.assertEquals(0, modificationDatas.size());
	}

	@Test
	public void testValidateCardDataOverRest() throws Exception
	{
		// $.size() is the JsonPath length function, applied here to the top-level array the
		// endpoint returns. It must be 0, the same as the direct call.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/validate").
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$.size()", is(0))).
				andDo(print()).
				andDo(document("facade/cartFacade/validateCart"));
	}

	/**
	 * JUnit 4's expected attribute passes on GenericFacadeException or any subclass of it, and it
	 * fails the test if addToCart returns normally.
	 */
	@Transactional
	@Test(expected = GenericFacadeException.class)
	public void testAddToCartWithInvalidParameters()
	{
		// A null product code is rejected with GenericFacadeException even when the quantity is
		// positive.
		cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, null))));
	}

	@Test
	public void testAddToCartWithInvalidParametersOverRest() throws Exception
	{
		// Over REST the facade exception reaches the test wrapped in NestedServletException. The
		// cause is checked by exact class, so a subclass of GenericFacadeException would fail this
		// check.
		try
		{
			// The quantity here is 0, not the 1 used by the direct test, with the same null
			// product code.
			getMockMvc().
					perform(MockMvcRequestBuilders.post("/facade/cart/add").
							content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(0L, null))))).
							accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
					andExpect(status().isOk()).
					andDo(print());
		}
		catch (NestedServletException ex)
		{
			Assert.assertEquals(GenericFacadeException.class, ex.getCause().getClass());
		}
	}

	/**
	 * 10001-XS is a code that testAddToCartDifferentEntries adds without error, which points the
	 * failure at the quantity rather than the product lookup.
	 */
	@Transactional
	@Test(expected = GenericFacadeException.class)
	public void testAddToCartWithValidParametersNegativeQuantity()
	{
		// A negative quantity is rejected even for a valid product code.
		cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(-1L, "10001-XS"))));
	}

	/**
	 * REST version of the negative-quantity case, with the same -1 quantity and product code. The
	 * exception arrives wrapped, as in the null-code case above.
	 */
	@Test
	public void testAddToCartWithValidParametersNegativeQuantityOverRest() throws Exception
	{
		try
		{
			getMockMvc().
					perform(MockMvcRequestBuilders.post("/facade/cart/add").
							content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(-1L,
									"10001-XS"))))).
							accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
					andExpect(status().isOk()).
					andDo(print());
		}
		catch (NestedServletException ex)
		{
			Assert.assertEquals(GenericFacadeException.class, ex.getCause().getClass());
		}
	}

	@Test
	@Transactional
	public void testAddToCartWithValidParameters()
	{
		final List<CartModificationDtoDefinition> modificationDtos =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		// The request holds one entry, so index 0 is the modification for it, and getQuantityAdded
		// reports the 1 that was requested.
		final CartModificationDtoDefinition modificationDto = modificationDtos.get(0);
		Assert.assertEquals(1L, modificationDto.getQuantityAdded());

		final CartDtoDefinition cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		// Entries are read through iterator().next(). With exactly one entry asserted here, that
		// element is the 10001-M line.
		Assert.assertEquals(1, cartDto.getEntries().size());
		Assert.assertEquals("10001-M", cartDto.getEntries().iterator().next().getEntity().getCode());
		// The quantity is compared as a Long object. assertEquals(1L, aLong) would be ambiguous
		// between the long and Object overloads and would not compile.
		Assert.assertEquals(Long.valueOf(1L), cartDto.getEntries().iterator().next().getQuantity());
		// comparesEqualTo ignores BigDecimal scale, so 120 and 120.00 match. With equals the match
		// would depend on the scale.
		MatcherAssert.assertThat(new BigDecimal("120"), Matchers.comparesEqualTo(cartDto.getSubTotal().getNumber().numberValue(BigDecimal.class)));

		Assert.assertNull(cartDto.getDeliveryCost());
		// Without a delivery mode the total (95) is below the subtotal (120) and delivery cost
		// stays null. The 25 difference comes from the cart pricing, not from delivery.
		MatcherAssert.assertThat(new BigDecimal("95"), Matchers.comparesEqualTo(cartDto.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
	}

	/**
	 * Amounts come back as JSON numbers read as doubles, so 120 and 95 are matched with closeTo
	 * and a tolerance of 0.001 rather than by exact equality.
	 */
	@Test
	public void testAddToCartWithValidParametersOverRest() throws Exception
	{
		// The token from the first response identifies the session that holds the new cart. Each
		// later call must send it back, or the request would see a different, empty cart.
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print()).
				andDo(document("facade/cartFacade/addToCart")).
				andReturn().getResponse().getHeader("X-Nemesis-Token");

		// The read is made with the token from the add call, so it sees the same cart the entry
		// was added to.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.entries[0].entity.code", is("10001-M"))).
				andExpect(jsonPath("$.entries[0].quantity", is(1))).
				andExpect(jsonPath("$.subTotal.amount", is(closeTo(120.0d, 0.001)))).
				andExpect(jsonPath("$.deliveryCost", nullValue())).
				andExpect(jsonPath("$.totalAmount.amount", is(closeTo(95.0d, 0.001)))).
				andDo(print());
	}

	/**
	 * Three identical adds run in one transaction against one session cart. Only the final
	 * getSessionCart shows their combined effect.
	 */
	@Test
	@Transactional
	public void testAddToCartSameEntryManyTimes()
	{
		final List<CartModificationDtoDefinition> modificationDto =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		// Each repeated add reports only the quantity added in that call (1). The cart itself
		// merges all adds into one entry of quantity 3.
		Assert.assertEquals(1L, modificationDto.get(0).getQuantityAdded());

		final List<CartModificationDtoDefinition> modificationData1 =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		Assert.assertEquals(1L, modificationData1.get(0).getQuantityAdded());

		final List<CartModificationDtoDefinition> modificationData2 =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		Assert.assertEquals(1L, modificationData2.get(0).getQuantityAdded());

		final CartDtoDefinition cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		Assert.assertEquals(1, cartDto.getEntries().size());
		Assert.assertEquals("10001-M", cartDto.getEntries().iterator().next().getEntity().getCode());
		Assert.assertEquals(Long.valueOf(3L), cartDto.getEntries().iterator().next().getQuantity());
		MatcherAssert.assertThat("120x3 = 360", new BigDecimal("360"),
				Matchers.comparesEqualTo(cartDto.getSubTotal().getNumber().numberValue(BigDecimal.class)));
		Assert.assertNull(cartDto.getDeliveryCost());
		MatcherAssert.assertThat("95x3 = 285", new BigDecimal("285"),
				Matchers.comparesEqualTo(cartDto.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
	}

	/**
	 * The first add sends no token and takes the one from its response. The second and third adds
	 * send it back, so all three land in one cart that reaches quantity 3.
	 */
	@Test
	public void testAddToCartSameEntryManyTimesOverRest() throws Exception
	{
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print());

		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print());

		// Only this final read checks amounts and the merged quantity. Each add response above is
		// checked only for a quantity of 1 in its first element.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.entries[0].entity.code", is("10001-M"))).
				andExpect(jsonPath("$.entries[0].quantity", is(3))).
				andExpect(jsonPath("$.subTotal.amount", is(closeTo(360.0d, 0.001)))).
				andExpect(jsonPath("$.deliveryCost", nullValue())).
				andExpect(jsonPath("$.totalAmount.amount", is(closeTo(285.0d, 0.001)))).
				andDo(print());
	}

	/**
	 * The order of adds matters for the REST version: the two 10001-M adds come first, so that
	 * line is entries[0] there.
	 */
	@Test
	@Transactional
	public void testAddToCartDifferentEntries()
	{
		final List<CartModificationDtoDefinition> modificationDto =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		Assert.assertEquals(1L, modificationDto.get(0).getQuantityAdded());

		final List<CartModificationDtoDefinition> modificationData1 =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		Assert.assertEquals(1L, modificationData1.get(0).getQuantityAdded());

		final List<CartModificationDtoDefinition> modificationData2 =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-XS"))));
		Assert.assertEquals(1L, modificationData2.get(0).getQuantityAdded());

		// One read after all three adds. Its entries and totals reflect both product codes.
		final CartDtoDefinition cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		// Adding the same code twice merges into one entry; a different code creates a second
		// entry. 2 x 120 + 1 x 125 = 365 subtotal and 2 x 95 + 1 x 100 = 290 total.
		Assert.assertEquals(2, cartDto.getEntries().size());
		MatcherAssert.assertThat("2x120 + 1x125 = 365", new BigDecimal("365"),
				Matchers.comparesEqualTo(cartDto.getSubTotal().getNumber().numberValue(BigDecimal.class)));
		Assert.assertNull(cartDto.getDeliveryCost());
		MatcherAssert.assertThat("2x95 + 1x100 = 290", new BigDecimal("290"),
				Matchers.comparesEqualTo(cartDto.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
	}

	/**
	 * Unlike most REST versions, the amounts here use exact is(365.0d) and is(290.0d), so the JSON
	 * numbers must parse to exactly those doubles. entries[0] must be 10001-M with quantity 2,
	 * which depends on entries keeping the order of their first add.
	 */
	@Test
	public void testAddToCartDifferentEntriesOverRest() throws Exception
	{
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print());

		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-XS"))))).header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print());

		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(2))).
				andExpect(jsonPath("$.entries[0].entity.code", is("10001-M"))).
				andExpect(jsonPath("$.entries[0].quantity", is(2))).
				andExpect(jsonPath("$.subTotal.amount", is(365.0d))).
				andExpect(jsonPath("$.deliveryCost", nullValue())).
				andExpect(jsonPath("$.totalAmount.amount", is(290.0d))).
				andDo(print());
	}

	/**
	 * Prices a cart in USD, switches the session currency to JPY, reads the cart again, then adds
	 * a second product. Each stage checks both cart-level and entry-level amounts and currency
	 * codes.
	 */
	@Test
	@Transactional
	public void testAddToCartAndChangeCurrency()
	{
		List<CartModificationDtoDefinition> modificationDtos =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		Assert.assertEquals(1L, modificationDtos.get(0).getQuantityAdded());

		// currency holds the code that the following assertions expect. It is later reassigned to
		// JPY, so the same comparisons are reused after the switch.
		String currency = "USD";

		CartDtoDefinition cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		MatcherAssert.assertThat(new BigDecimal("95"), Matchers.comparesEqualTo(cartDto.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
		Assert.assertEquals(currency, cartDto.getTotalAmount().getCurrency().getCurrencyCode());

		Assert.assertNotNull(cartDto.getEntries());
		Assert.assertEquals(1, cartDto.getEntries().size());
		// With a single entry, its subtotal of 120 and total of 95 equal the cart's own subtotal
		// and total.
		CartEntryDtoDefinition cartEntryDtoDefinition = cartDto.getEntries().iterator().next();
		Assert.assertNotNull(cartEntryDtoDefinition);
		Assert.assertEquals(currency, cartEntryDtoDefinition.getSubtotal().getCurrency().getCurrencyCode());
		MatcherAssert.assertThat(new BigDecimal("120"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getSubtotal().getNumber().numberValue(BigDecimal.class)));
		MatcherAssert.assertThat(new BigDecimal("95"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getTotalAmount().getNumber().numberValue(BigDecimal.class)));

		// Reassigning the local variable changes only what the assertions expect. The session
		// changes on the setCurrentCurrency call below.
		currency = "JPY";
		// This changes only the session currency. The next getSessionCart call must pick it up
		// without re-adding anything.
		storeSessionFacade.setCurrentCurrency(currency);

		// A new getSessionCart after the switch. The earlier cartDto is not reused, and the new
		// one must report its amounts in JPY.
		cartDto = cartFacade.getSessionCart();

		Assert.assertNotNull(cartDto);
		// After switching to JPY the cart is re-priced, not just relabelled. 120 USD x 91.29 =
		// 10954.8 and 95 USD x 91.29 = 8672.55, so the subtotal and total both use the same rate.
		MatcherAssert.assertThat(new BigDecimal("10954.8"),
				Matchers.comparesEqualTo(cartDto.getSubTotal().getNumber().numberValue(BigDecimal.class)));
		Assert.assertEquals(currency, cartDto.getSubTotal().getCurrency().getCurrencyCode());
		MatcherAssert.assertThat(new BigDecimal("8672.55"),
				Matchers.comparesEqualTo(cartDto.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
		Assert.assertEquals(currency, cartDto.getTotalAmount().getCurrency().getCurrencyCode());

		Assert.assertNotNull(cartDto.getEntries());
		Assert.assertEquals(1, cartDto.getEntries().size());
		cartEntryDtoDefinition = cartDto.getEntries().iterator().next();
		Assert.assertNotNull(cartEntryDtoDefinition);
		// The quantity stays at 1 across the switch. Only the money values are converted.
		Assert.assertEquals(Long.valueOf(1L), cartEntryDtoDefinition.getQuantity());
		Assert.assertEquals(currency, cartEntryDtoDefinition.getSubtotal().getCurrency().getCurrencyCode());
		MatcherAssert.assertThat(new BigDecimal("10954.8"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getSubtotal().getNumber().numberValue(BigDecimal.class)));
		MatcherAssert.assertThat(new BigDecimal("8672.55"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getTotalAmount().getNumber().numberValue(BigDecimal.class)));

		// A product added after the currency switch must be priced straight in JPY and merged into
		// the same cart.
		modificationDtos = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(2L, "40001-10"))));
		// Two units of 40001-10 in one request come back as a single modification with
		// quantityAdded 2.
		Assert.assertEquals(2L, modificationDtos.get(0).getQuantityAdded());

		// Read again after the second add, so the cart subtotal now covers both entries.
		cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		// Worked example at the JPY rate of 91.29 per USD: 1 x 10954.8 plus 2 x 11776.41 (129 USD
		// x 91.29) gives 10954.8 + 23552.82 = 34507.62. A double comparison with a 0.001 tolerance
		// is used because the sum is read through doubleValue().
		Assert.assertEquals("1x10954.8 + (2x11776.41) = 34507.62", 34507.62d,
				cartDto.getSubTotal().getNumber().doubleValue(), 0.001);
		Assert.assertEquals(currency, cartDto.getSubTotal().getCurrency().getCurrencyCode());

		Assert.assertNotNull(cartDto.getEntries());
		// 40001-10 is a different code from 10001-M, so it becomes a second entry rather than
		// merging into the first.
		Assert.assertEquals(2, cartDto.getEntries().size());
		// This relies on entries coming back in insertion order. The first entry is the 10001-M
		// line and the second is the 40001-10 line added later.
		Iterator<CartEntryDtoDefinition> iter = cartDto.getEntries().iterator();
		cartEntryDtoDefinition = iter.next();
		Assert.assertNotNull(cartEntryDtoDefinition);
		Assert.assertEquals(Long.valueOf(1L), cartEntryDtoDefinition.getQuantity());
		Assert.assertEquals(currency, cartEntryDtoDefinition.getSubtotal().getCurrency().getCurrencyCode());
		MatcherAssert.assertThat(new BigDecimal("10954.8"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getSubtotal().getNumber().numberValue(BigDecimal.class)));
		cartEntryDtoDefinition = iter.next();
		Assert.assertNotNull(cartEntryDtoDefinition);
		// Quantity 2 comes from the single add. Its subtotal, checked next, is twice the per-unit
		// JPY price.
		Assert.assertEquals(Long.valueOf(2L), cartEntryDtoDefinition.getQuantity());
		Assert.assertEquals(currency, cartEntryDtoDefinition.getSubtotal().getCurrency().getCurrencyCode());
		MatcherAssert.assertThat(new BigDecimal("23552.82"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getSubtotal().getNumber().numberValue(BigDecimal.class)));
		// The entry total keeps the same ratio to its subtotal as in USD. 23552.82 x 0.95 =
		// 22375.179, and the third decimal is kept rather than rounded to yen.
		MatcherAssert.assertThat(new BigDecimal("22375.179"),
				Matchers.comparesEqualTo(cartEntryDtoDefinition.getTotalAmount().getNumber().numberValue(BigDecimal.class)));
	}

	/**
	 * REST version of the currency test. The switch goes through the session currency endpoint,
	 * with the code sent as the request parameter code and the same token as the cart.
	 */
	@Test
	public void testAddToCartAndChangeCurrencyOverRest() throws Exception
	{
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		String currency = "USD";

		// Before the switch the amounts are compared exactly as the doubles 120 and 95, and the
		// currency by its code.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.subTotal.amount", is(120d))).
				andExpect(jsonPath("$.subTotal.currency", is(currency))).
				andExpect(jsonPath("$.entries[0].totalAmount.amount", is(95d))).
				andExpect(jsonPath("$.entries[0].subtotal.amount", is(120d))).
				andDo(print());

		currency = "JPY";

		// The response is not checked here. The effect of the currency change is verified only by
		// the next cart read, which must show JPY amounts.
		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/commerce/session/currency/current").
						param("code", currency).
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andDo(print());

		// After the switch each amount is matched by exact double equality, so 10954.8 and 8672.55
		// must parse to exactly those doubles.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.subTotal.amount", is(10954.8))).
				andExpect(jsonPath("$.subTotal.currency", is(currency))).
				andExpect(jsonPath("$.totalAmount.amount", is(8672.55))).
				andExpect(jsonPath("$.totalAmount.currency", is(currency))).
				andExpect(jsonPath("$.entries[0].totalAmount.amount", is(8672.55))).
				andExpect(jsonPath("$.entries[0].subtotal.amount", is(10954.8))).
				andExpect(jsonPath("$.entries[0].subtotal.currency", is(currency))).
				andExpect(jsonPath("$.entries[0].quantity", is(1))).
				andDo(print());

		// The second product is added after the switch with the same token, so it joins the cart
		// that is now priced in JPY.
		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(2L,
								"40001-10"))))).
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(2))).
				andDo(print());

		// The cart subtotal and the three-decimal entry total are matched with closeTo, while the
		// entry subtotals use exact equality.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(2))).
				andExpect(jsonPath("$.subTotal.amount", is(closeTo(34507.62, 0.001)))).
				andExpect(jsonPath("$.subTotal.currency", is(currency))).
				andExpect(jsonPath("$.entries[0].quantity", is(1))).
				andExpect(jsonPath("$.entries[0].subtotal.amount", is(10954.8))).
				andExpect(jsonPath("$.entries[0].subtotal.currency", is(currency))).
				andExpect(jsonPath("$.entries[1].quantity", is(2))).
				andExpect(jsonPath("$.entries[1].subtotal.amount", is(23552.82))).
				andExpect(jsonPath("$.entries[1].subtotal.currency", is(currency))).
				andExpect(jsonPath("$.entries[1].totalAmount.amount", is(closeTo(22375.179, 0.001)))).
				andDo(print());
	}

	/**
	 * The update DTO is created through dtoFacade.create rather than with new, then filled through
	 * its setters.
	 */
	@Transactional
	@Test(expected = GenericFacadeException.class)
	public void testUpdateCartEntryQuantityWithInvalidParameters()

	{
		final CartEntryUpdateRequestDtoDefinition entry1 = dtoFacade.create(CartEntryUpdateRequestDtoDefinition.class);
		// An entry number of -1 points to no entry and must raise GenericFacadeException. The cart
		// here is empty, so no real entry exists either.
		entry1.setEntryNumber(-1);
		// Quantity 10 is a value that testUpdateCartEntryQuantityWithValidParameters accepts, so
		// the entry number alone makes this request invalid.
		entry1.setQuantity(10L);

		// updateCartEntry takes a list of updates. One update is enough to raise the exception.
		cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(entry1)));
	}

	/**
	 * REST version that builds the update with the helper, using entry number -1 and quantity 10,
	 * and sends it as a PUT to /facade/cart/entry.
	 */
	@Test
	public void testUpdateCartEntryQuantityWithInvalidParametersOverRest() throws Exception
	{
		try
		{
			getMockMvc().
					perform(MockMvcRequestBuilders.put("/facade/cart/entry").
							content(objectMapper.writeValueAsString(new UpdateCartEntryRequestDto(Arrays.asList(createCartEntryUpdateRequestDto(-1,
									10L))))).
							accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
					andExpect(status().isOk()).
					andDo(print());
		}
		catch (NestedServletException ex)
		{
			Assert.assertEquals(GenericFacadeException.class, ex.getCause().getClass());
		}
	}

	/**
	 * The setup assertions run before the update. If one of them fails it throws AssertionError,
	 * which does not match the expected exception, so the test fails instead of passing.
	 */
	@Transactional
	@Test(expected = GenericFacadeException.class)
	public void testUpdateCartEntryQuantityWithValidParametersAndNegativeQuantity()
	{
		final List<CartModificationDtoDefinition> modificationDto =
				cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
		Assert.assertNotNull(modificationDto);
		Assert.assertEquals(1L, modificationDto.get(0).getQuantityAdded());

		final CartDtoDefinition cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		Assert.assertEquals(1, cartDto.getEntries().size());
		Assert.assertEquals(Long.valueOf(1L), cartDto.getEntries().iterator().next().getQuantity());

		final CartEntryUpdateRequestDtoDefinition entry1 = dtoFacade.create(CartEntryUpdateRequestDtoDefinition.class);
		// Entry number 0 is the first and only entry added above. The error must come from the
		// negative quantity, not from the lookup.
		entry1.setEntryNumber(0);
		entry1.setQuantity(-10L);

		cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(entry1)));
	}

	/**
	 * Adds one entry and confirms quantity 1 under the token. It then sends quantity -1 for entry
	 * 0 with the same token, so the update targets that entry.
	 */
	@Test
	public void testUpdateCartEntryQuantityWithValidParametersAndNegativeQuantityOverRest() throws Exception
	{
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.entries[0].quantity", is(1))).
				andDo(print());

		try
		{
			getMockMvc().
					perform(MockMvcRequestBuilders.put("/facade/cart/entry").
							content(objectMapper.writeValueAsString(new UpdateCartEntryRequestDto(Arrays.asList(createCartEntryUpdateRequestDto(0,
									-1L))))).
							header("X-Nemesis-Token", token).
							accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
					andExpect(status().isOk()).
					andDo(print());
		}
		catch (NestedServletException ex)
		{
			Assert.assertEquals(GenericFacadeException.class, ex.getCause().getClass());
		}
	}

	/**
	 * Sets entry 0 to quantity 10 and checks the result by reading the cart again.
	 */
	@Test
	@Transactional
	public void testUpdateCartEntryQuantityWithValidParameters()
	{
		// The add's return value is ignored. The getSessionCart that follows is what confirms one
		// entry of quantity 1.
		cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

		final CartDtoDefinition cartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(cartDto);
		Assert.assertEquals(1, cartDto.getEntries().size());
		Assert.assertEquals(Long.valueOf(1L), cartDto.getEntries().iterator().next().getQuantity());

		final CartEntryUpdateRequestDtoDefinition entry1 = dtoFacade.create(CartEntryUpdateRequestDtoDefinition.class);
		// The update sets the absolute quantity. Going from 1 to 10 must give 10, not 11.
		entry1.setEntryNumber(0);
		entry1.setQuantity(10L);

		cartFacade.updateCartEntry(new UpdateCartEntryRequestDto(Arrays.asList(entry1)));


		// A second getSessionCart after the update. The assertions read this newCartDto, not the
		// cartDto fetched before the update.
		final CartDtoDefinition newCartDto = cartFacade.getSessionCart();
		Assert.assertNotNull(newCartDto);
		Assert.assertEquals(1, newCartDto.getEntries().size());
		Assert.assertEquals(Long.valueOf(10L), newCartDto.getEntries().iterator().next().getQuantity());
	}

	/**
	 * Add, confirm quantity 1, PUT quantity 10 for entry 0, then read 10 back, all under one
	 * token. Only the status of the PUT is checked, and that PUT is the call documented as
	 * updateCartEntry.
	 */
	@Test
	public void testUpdateCartEntryQuantityWithValidParametersOverRest() throws Exception
	{
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.entries[0].quantity", is(1))).
				andDo(print());

		getMockMvc().
				perform(MockMvcRequestBuilders.put("/facade/cart/entry").
						content(objectMapper.writeValueAsString(new UpdateCartEntryRequestDto(Arrays.asList(createCartEntryUpdateRequestDto(0,
								10L))))).
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andDo(print()).andDo(document("facade/cartFacade/updateCartEntry"));

		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/current").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(notNullValue())).
				andExpect(jsonPath("$", anything())).
				andExpect(jsonPath("$.entries.size()", is(1))).
				andExpect(jsonPath("$.entries[0].quantity", is(10))).
				andDo(print());
	}

	/**
	 * Validity is checked before and after a single add within the same transaction.
	 */
	@Test
	@Transactional
	public void testHasValidCartWithEmptyCart()
	{
		// An empty or absent cart is not valid. One entry is enough to make it valid.
		Assert.assertFalse(cartFacade.hasValidCart());

		cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

		Assert.assertTrue(cartFacade.hasValidCart());
	}

	@Test
	public void testHasValidCartWithEmptyCartOverRest() throws Exception
	{
		// Even the first read-only call returns a token. Reusing it lets the following add land in
		// the cart this check just reported as invalid.
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/hasValidCart").
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string("false")).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print());

		// Only this last call, the one that answers true, is written to the hasValidCart REST Docs
		// snippet.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/hasValidCart").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string("true")).
				andDo(print()).andDo(document("facade/cartFacade/hasValidCart"));
	}

	/**
	 * Runs the whole checkout over REST: anonymous session, login, add, address, delivery mode,
	 * payment info and placeOrder. The checks on the returned cart depend on every earlier step
	 * having succeeded with the same token.
	 */
	@Test
	@Transactional
	public void testPlaceOrderOverRest() throws Exception
	{
		// The first call returns false for the anonymous session and provides the token that the
		// login request then sends.
		String token = getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/hasValidCart").
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string("false")).
				andDo(print()).andReturn().getResponse().
						getHeader("X-Nemesis-Token");

		// The cart, the address book and the order are those of the customer who logs in.
		token = getMockMvc().perform(MockMvcRequestBuilders.post("/login").header("X-Nemesis-Token", token)
						.param("username", "customer@shop.example").param("password", "1234")).
				andExpect(status().isOk()).andReturn().getResponse().getHeader("X-Nemesis-Token");

		// From here on every request carries the token returned by the login, not the anonymous
		// one, so the cart belongs to the logged-in session.
		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/add").
						content(objectMapper.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L,
								"10001-M"))))).header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$[0].quantity", is(1))).
				andDo(print());

		// One entry is enough for a valid cart, as testHasValidCartWithEmptyCart shows. The
		// checkout steps run only after this returns true.
		getMockMvc().
				perform(MockMvcRequestBuilders.get("/facade/cart/hasValidCart").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string("true")).
				andDo(print());

		// The address is posted to the customer and then reused as the delivery address. The same
		// JSON is sent to both calls.
		final CountryDto countryDto = new CountryDto();
		// Country and region are given only by code, on plain DTOs made with new, while the
		// address itself is made through dtoFacade.create.
		countryDto.setCode("bg");
		final RegionDto regionDto = new RegionDto();
		regionDto.setCode("plovdiv");
		final AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
		// The address carries a fixed code, the country, the region and the shipping flag. No
		// other fields are set.
		addressDtoDefinition.setCode("some-address-code");
		addressDtoDefinition.setCountry(countryDto);
		addressDtoDefinition.setRegion(regionDto);
		addressDtoDefinition.setShippingAddress(true);
		// A fresh ObjectMapper with default settings, like the objectMapper field, serializes the
		// address once. The resulting string is reused as the body of both address requests.
		final String addressDtoJson = new ObjectMapper().writeValueAsString(addressDtoDefinition);

		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/customer/addAddress").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE).content(addressDtoJson)).
				andExpect(status().isOk()).andDo(print());

		// This PUT sends the same JSON body as addAddress. Only its status is checked, and its
		// effect shows later as checkoutInfo.deliveryAddress in the placed order.
		getMockMvc().
				perform(MockMvcRequestBuilders.put("/facade/checkout/deliveryAddress").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE).content(addressDtoJson)).
				andExpect(status().isOk()).andDo(print());

		// Setting a delivery mode is what fills in deliveryCost. The placed order expects 30 for
		// NextDayDelivery.
		getMockMvc().
				perform(MockMvcRequestBuilders.put("/facade/checkout/deliveryMode/{deliveryModeCode}", "NextDayDelivery").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).andDo(print()).
				andExpect(status().isOk()).
				andExpect(status().isOk()).andExpect(content().string("true"));

		// The credit card payment info is built through dtoFacade.create, and only its payment
		// mode and card number are set.
		final CreditCardPaymentInfoDtoDefinition paymentInfoDto =
				dtoFacade.create(CreditCardPaymentInfoDtoDefinition.class);
		// The payment mode is loaded from the repository by code and converted. The DTO therefore
		// carries the stored credit_card mode, not a hand-built one.
		paymentInfoDto.setPaymentMode(
				platformFormattingConversionService.convert(paymentModeRepository.findByCode("credit_card"), PaymentModeDto.class)
		);
		paymentInfoDto.setCardNumber("4242424242424242");
		// Serialized once. The same JSON is sent to the create call and again as the body of the
		// paymentDetails call.
		final String paymentInfoDtoJson = new ObjectMapper().writeValueAsString(paymentInfoDto);

		// Creating the payment info must return JSON with a non-null code. The MvcResult is kept
		// so that its body can be parsed into a PaymentInfoDtoDefinition.
		final MvcResult result = getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/payment/paymentInfo").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE).content(paymentInfoDtoJson)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$.code", Matchers.notNullValue())).
				andDo(print()).andReturn();

		// The server assigns the payment info code. It is read back from the response so the
		// checkout call can refer to it.
		final PaymentInfoDtoDefinition newPaymentInfo = new ObjectMapper().
				readValue(result.getResponse().getContentAsString(), PaymentInfoDtoDefinition.class);

		// The code from the created payment info goes into the URL path. The body of the reply
		// must be the string true.
		getMockMvc().
				perform(MockMvcRequestBuilders.put("/facade/checkout/paymentDetails/{code}", newPaymentInfo.getCode()).
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE).content(paymentInfoDtoJson)).
				andExpect(status().isOk()).andExpect(content().string("true")).
				andDo(print());

		// Placing the order needs the steps above in order: a valid cart, then delivery address,
		// delivery mode and payment details. The returned cart must carry the 120 subtotal, the 30
		// delivery cost and all checkout info.
		getMockMvc().
				perform(MockMvcRequestBuilders.post("/facade/cart/placeOrder").
						header("X-Nemesis-Token", token).
						accept(new MediaType[] { MEDIA_TYPE }).contentType(MEDIA_TYPE)).
				andExpect(status().isOk()).
				andExpect(content().string(Matchers.notNullValue())).
				andExpect(jsonPath("$.cart.subTotal.amount", is(closeTo(120d, 0.001)))).
				andExpect(jsonPath("$.cart.checkoutInfo.deliveryMode", Matchers.notNullValue())).
				andExpect(jsonPath("$.cart.checkoutInfo.deliveryAddress", Matchers.notNullValue())).
				andExpect(jsonPath("$.cart.deliveryCost.amount", is(30d))).
				andExpect(jsonPath("$.cart.checkoutInfo.paymentInfo", Matchers.notNullValue())).
				andExpect(jsonPath("$.cart.checkoutInfo.paymentInfo.paymentMode", Matchers.notNullValue())).
				andDo(print()).andDo(document("facade/cartFacade/placeOrder"));
	}
}
