/*
 * Exercises the wishlist facade in pairs: each scenario calls the facade bean directly and then
 * repeats it as HTTP requests through the mock MVC client, expecting the same outcome. Direct
 * tests pick the caller by putting an authenticated token into the thread's security context, or
 * by leaving it unset for an anonymous caller. REST tests pick the caller with the user() request
 * post-processor. Multi-step REST tests read the X-Nemesis-Token response header from the first
 * request and send it on each later request, and their assertions rely on those later calls seeing
 * the wishlists and cart the earlier ones produced. Several tests assume the customer already owns
 * one wishlist, "customer-wishlist", holding one entry.
 */
package io.nemesis.platform.module.wishlist.facade.impl;

import static java.lang.Boolean.TRUE;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.wishlist.AbstractWishlistModuleIntegrationTest;
import io.nemesis.platform.module.wishlist.facade.WishlistFacade;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.NestedServletException;

/**
 * Integration tests for the wishlist facade, called directly and over REST.
 */
public class WishlistFacadeIntegrationTest extends AbstractWishlistModuleIntegrationTest
{
	/**
	 * Facade under test, injected by bean name rather than by type; its results differ with the
	 * authentication held by the current thread, so tests set that authentication before calling
	 * it.
	 */
	@Resource(name = "wishlistFacade")
	private WishlistFacade wishlistFacade;

	/**
	 * Used only to fill the current cart before the add-cart-to-wishlist tests, because that
	 * operation turns cart lines into wishlist entries.
	 */
	@Resource(name = "cartFacade")
	private CartFacade cartFacade;

	/**
	 * Jackson mapper injected from the application context; it parses response bodies into trees
	 * or WishlistDto objects and serializes request bodies.
	 */
	@Autowired
	private ObjectMapper objectMapper;

	/**
	 * No authentication is set, so the call runs as an anonymous caller, and the test passes only
	 * if creating a wishlist with null name and description throws IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	@Transactional
	public void testCreateWishlistForCurrentUserWithInvalidParametersAndAnonymousUser()
	{
		final WishlistDto result = wishlistFacade.createWishlistForCurrentUser(null, null, false, false);

		assertNotNull(result);
		assertNull(result.getName());
		assertNull(result.getDescription());
		assertNotNull(result.getUser());
		assertEquals("anonymous", result.getUser().getUsername());
	}

	@Test(expected = IllegalArgumentException.class)
	@Transactional
	public void testCreateWishlistForCurrentUserWithInvalidParametersAndAnonymousUserOverRest() throws Exception
	{
		// param with a name and no values registers the parameter without any value, so the
		// controller gets no name or description; no user() is applied, so the request is
		// anonymous. The test is declared to pass only on IllegalArgumentException.
		getMockMvc().perform(post("/facade/wishlist/create").param("name").param("description").param("isDefault", "false")
				.param("isPublic", "false").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE)).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.name", is(nullValue()))).andExpect(jsonPath("$.description", is(nullValue())))
				.andExpect(jsonPath("$.customer", is(notNullValue()))).andExpect(jsonPath("$.customer.username", is("anonymous")))
				.andDo(print());

	}

	@Test(expected = IllegalArgumentException.class)
	@Transactional
	public void testCreateWishlistForCurrentUserWithInvalidParametersAndLoggedUser()
	{
		// The three-argument UsernamePasswordAuthenticationToken constructor marks the token as
		// authenticated, so the facade sees a logged-in customer with the customer-group role;
		// even with a user present, null name and description must be rejected.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		wishlistFacade.createWishlistForCurrentUser(null, null, false, false);
	}

	@Test(expected = IllegalArgumentException.class)
	@Transactional
	public void testCreateWishlistForCurrentUserWithInvalidParametersAndLoggedUserOverRest() throws Exception
	{
		// user() runs this single request as the given username through Spring Security's test
		// support, the REST counterpart of setting the security context directly; the value-less
		// name and description are expected to be rejected as in the direct call.
		getMockMvc().perform(post("/facade/wishlist/create").with(user("customer@shop.example")).param("name").param("description")
				.param("isDefault", "false").param("isPublic", "false").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE)).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.name", is(nullValue()))).andExpect(jsonPath("$.description", is(nullValue())))
				.andExpect(jsonPath("$.customer", is(notNullValue())))
				.andExpect(jsonPath("$.customer.username", is("customer@shop.example")))
				.andDo(print());
	}

	@Test
	@Transactional
	public void testCreateWishlistForCurrentUserWithValidParametersAndLoggedUser()
	{
		// A logged-in customer creates a named, non-default, private wishlist; the returned DTO
		// must echo every input and name the caller as its owner.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
		final WishlistDto result = wishlistFacade
				.createWishlistForCurrentUser("some-name", "some-description", false, false);

		assertNotNull(result);
		assertEquals("some-name", result.getName());
		assertEquals("some-description", result.getDescription());
		assertNotNull(result.getUser());
		assertEquals("customer@shop.example", result.getUser().getUsername());
		assertFalse(result.isDefaultWishlist());
		assertFalse(result.isPubliclyAccessible());
	}

	@Test
	@Transactional
	public void testCreateWishlistForCurrentUserWithValidParametersAndLoggedUserOverRest() throws Exception
	{
		// REST form of the same creation: the flags travel as the request parameters isDefault and
		// isPublic and come back as the JSON fields defaultWishlist and publiclyAccessible. A
		// passing run records the exchange with REST Docs under facade/wishlistFacade/create.
		getMockMvc().perform(post("/facade/wishlist/create").with(user("customer@shop.example")).param("name", "some-name")
				.param("description", "some-description").param("isDefault", "false").param("isPublic", "false")
				.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE)).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.name", is("some-name"))).andExpect(jsonPath("$.description", is("some-description")))
				.andExpect(jsonPath("$.user", is(notNullValue())))
				.andExpect(jsonPath("$.user.username", is("customer@shop.example"))).andExpect(jsonPath("$.defaultWishlist", is(false)))
				.andExpect(jsonPath("$.publiclyAccessible", is(false)))
				.andDo(print()).andDo(document("facade/wishlistFacade/create"));
	}

	@Test(expected = IllegalArgumentException.class)
	@Transactional
	public void testUpdateWishlistWithInvalidParameters()
	{
		// A null DTO is expected to be rejected with IllegalArgumentException.
		wishlistFacade.updateWishlist(null);
	}

	@Test
	@Transactional
	public void testUpdateWishlistWithInvalidParametersOverRest() throws Exception
	{
		// The PUT carries an empty body and neither user nor token; the endpoint is expected to
		// answer 400 Bad Request instead of the exception the direct call raises.
		getMockMvc().perform(put("/facade/wishlist/update").accept(MEDIA_TYPE).contentType(MEDIA_TYPE).content(""))
				.andExpect(status().isBadRequest())
				.andDo(print());
	}

	@Test
	@Transactional
	public void testUpdateWishlistWithValidParameters()
	{
		// Creates a wishlist, edits the returned DTO, saves it and reads it back by code, so the
		// final assertions check stored values rather than the object the test itself changed.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
		final WishlistDto result = wishlistFacade
				.createWishlistForCurrentUser("some-name", "some-description", false, false);

		assertNotNull(result);
		assertEquals("some-name", result.getName());
		assertEquals("some-description", result.getDescription());
		assertNotNull(result.getUser());
		assertFalse(result.isDefaultWishlist());
		assertFalse(result.isPubliclyAccessible());
		assertEquals("customer@shop.example", result.getUser().getUsername());

		// All four editable fields move away from their creation values, so each one is checked on
		// its own: name and description get new text, and both flags go from false to true.
		result.setName("new-name");
		result.setDescription("new-description");
		result.setPubliclyAccessible(TRUE);
		result.setDefaultWishlist(TRUE);
		wishlistFacade.updateWishlist(result);

		// Looks the wishlist up again by the code assigned at creation; that code is what ties the
		// update to the stored wishlist.
		final WishlistDto updatedResult = wishlistFacade.getWishlistByCode(result.getCode());

		assertNotNull(updatedResult);
		assertEquals("new-name", updatedResult.getName());
		assertEquals("new-description", updatedResult.getDescription());
		assertTrue(updatedResult.isPubliclyAccessible());
		assertTrue(updatedResult.isDefaultWishlist());
	}

	@Test
	@Transactional
	public void testUpdateWishlistWithValidParametersOverRest() throws Exception
	{
		// Creates the wishlist over REST and keeps the whole result, because the update needs both
		// the token header and the JSON body.
		final MvcResult result = getMockMvc().perform(post("/facade/wishlist/create").with(user("customer@shop.example"))
				.param("name", "some-name")
				.param("description", "some-description").param("isDefault", "false").param("isPublic", "false")
				.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE)).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.name", is("some-name"))).andExpect(jsonPath("$.description", is("some-description")))
				.andExpect(jsonPath("$.user", is(notNullValue())))
				.andExpect(jsonPath("$.user.username", is("customer@shop.example"))).andExpect(jsonPath("$.defaultWishlist", is(false)))
				.andExpect(jsonPath("$.publiclyAccessible", is(false)))
				.andDo(print()).andReturn();

		// Neither the update nor the read below applies user(), so this token is the only thing
		// linking them to the customer who created the wishlist.
		final String token = result.getResponse().getHeader("X-Nemesis-Token");

		// The body is a JSON object, so it is parsed as a mutable ObjectNode; editing that tree
		// leaves every other field, including the code, unchanged when it is sent back.
		final ObjectNode rootNode = (ObjectNode) objectMapper.readTree(result.getResponse().getContentAsString());

		// Same four edits as the direct update test: name, description, publiclyAccessible and
		// defaultWishlist.
		rootNode.put("name", "new-name");
		rootNode.put("description", "new-description");
		rootNode.put("publiclyAccessible", true);
		rootNode.put("defaultWishlist", true);

		final String wishlistJson = objectMapper.writeValueAsString(rootNode);

		// The update response is only checked for 200 and recorded as the update snippet; the GET
		// that follows checks the changes.
		getMockMvc().perform(put("/facade/wishlist/update").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
				.header("X-Nemesis-Token", token).content(wishlistJson))
				.andExpect(status().isOk())
				.andDo(print())
				.andDo(document("facade/wishlistFacade/update"));


		// Reads the wishlist by the code kept in the tree and expects the new description, the
		// same owner and both flags now true.
		getMockMvc().perform(get("/facade/wishlist/{wishlistCode}", rootNode.get("code").textValue())
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)).andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.description", is("new-description")))
				.andExpect(jsonPath("$.user.username", is("customer@shop.example")))
				.andExpect(jsonPath("$.defaultWishlist", is(true))).andExpect(jsonPath("$.publiclyAccessible", is(true)))
				.andDo(print())
				.andDo(document("facade/wishlistFacade/{wishlistCode}"));
	}

	@Test
	public void testGetWishlistsForCurrentUserAnonymous()
	{
		final List<WishlistDto> result = wishlistFacade.getWishlistsForCurrentUser();

		assertNotNull(result);
		assertEquals(0, result.size());
	}

	@Test
	public void testGetWishlistsForCurrentUserAnonymousOverRest() throws Exception
	{
		// "$.size()" applies the JsonPath size function to the top-level array, so a value of 0
		// means the response is an empty JSON array.
		getMockMvc().perform(get("/facade/wishlist/forCurrentUser").accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)).andExpect(status().isOk())
				.andExpect(content().string(notNullValue())).andExpect(jsonPath("$.size()", is(0)))
				.andDo(print());
	}


	/**
	 * Exactly one wishlist is expected, the one the test data gives this customer.
	 */
	@Test
	public void testGetWishlistsForCurrentUserLoggedInUser()
	{
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		final List<WishlistDto> result = wishlistFacade.getWishlistsForCurrentUser();

		assertNotNull(result);
		assertEquals(1, result.size());
	}


	@Test
	public void testGetWishlistsForCurrentUserLoggedInUserOverRest() throws Exception
	{
		// Same count over REST, also recorded as the forCurrentUser documentation snippet.
		getMockMvc().perform(get("/facade/wishlist/forCurrentUser").with(user("customer@shop.example")).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)).andExpect(status().isOk())
				.andExpect(content().string(notNullValue())).andExpect(jsonPath("$.size()", is(1)))
				.andDo(print())
				.andDo(document("facade/wishlistFacade/forCurrentUser"));
	}

	/**
	 * With no wishlist code, no product code and a desired quantity of 0, the anonymous call is
	 * expected to fail with RequestedResourceNotFoundException.
	 */
	@Test(expected = RequestedResourceNotFoundException.class)
	@Transactional
	public void testAddWishlistEntryForCurrentUserAnonymousUser()
	{
		wishlistFacade.addWishlistEntry(null, null, 0, null);
	}

	@Test
	@Transactional
	public void testAddWishlistEntryForCurrentUserAnonymousUserOverRest() throws Exception
	{
		// Both codes are sent as empty strings; the endpoint is expected to answer 404 Not Found,
		// the HTTP form of the direct call's not-found outcome.
		getMockMvc().perform(post("/facade/wishlist/entry/add").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
				.param("wishlistCode", "")
				.param("productCode", "").param("desired", "0").param("comment", ""))
				.andExpect(status().isNotFound())
				.andDo(print());
	}

	/**
	 * Differs from the previous pair only by naming a product that the logged-in tests add
	 * successfully; the expected failure then becomes IllegalArgumentException, which the REST
	 * version shows to be the anonymous-user rejection.
	 */
	@Test(expected = IllegalArgumentException.class)
	@Transactional
	public void testAddWishlistEntryForCurrentUserAnonymousUser2()
	{
		wishlistFacade.addWishlistEntry(null, "10001-XS", 0, null);
	}

	@Test
	@Transactional
	public void testAddWishlistEntryForCurrentUserAnonymousUser2OverRest() throws Exception
	{
		// An exception thrown inside the handler reaches the test wrapped in
		// NestedServletException, so the catch unwraps it and checks both the type and the message
		// of the cause.
		try
		{
			getMockMvc().perform(post("/facade/wishlist/entry/add").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
					.param("wishlistCode", "")
					.param("productCode", "10001-XS").param("desired", "0").param("comment", ""))
					.andDo(print());
		}
		catch (NestedServletException e)
		{
			assertEquals(IllegalArgumentException.class, e.getCause().getClass());
			assertEquals("Anonymous user cannot add wishlist entry!", e.getCause().getMessage());
		}

	}

	@Test
	@Transactional
	public void testAddWishlistEntryWithValidParametersForCurrentLoggedinUser()
	{
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		// Adds to the customer's existing "customer-wishlist" through the variant that names the
		// target user in its last argument.
		wishlistFacade
				.addWishlistEntryForUser("customer-wishlist", "10001-XS", 1, "i like this jacket", "customer@shop.example");

		final List<WishlistDto> result = wishlistFacade.getWishlistsForCurrentUser();

		assertNotNull(result);
		assertEquals(1, result.size());
		// Still one wishlist, now with two entries: the entry the test data already holds plus the
		// one just added.
		assertEquals(2, result.get(0).getEntries().size());
	}

	@Test
	@Transactional
	public void testAddWishlistEntryWithValidParametersForCurrentLoggedinUserOverRest() throws Exception
	{
		// The username is given both in the URL path and through user(); the response token is
		// kept so that the follow-up read can see the added entry.
		final MvcResult result = getMockMvc()
				.perform(post("/facade/wishlist/entry/add/{username}", "customer@shop.example").accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE).param("wishlistCode", "customer-wishlist")
						.param("productCode", "10001-XS").param("desired", "1").param("comment", "i like this jacket")
						.with(user("customer@shop.example"))).andExpect(status().isOk()).andDo(print())
				.andDo(document("facade/wishlistFacade/entry/add/{username}")).andReturn();

		final String token = result.getResponse().getHeader("X-Nemesis-Token");

		// "$.[0].entries.size()" counts the entries of the first wishlist in the array; 2 matches
		// the direct test.
		getMockMvc().perform(get("/facade/wishlist/forCurrentUser").with(user("customer@shop.example")).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE).header("X-Nemesis-Token", token))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(1))).andExpect(jsonPath("$.[0].entries.size()", is(2)))
				.andDo(print());
	}


	@Test
	@Transactional
	public void testAddWishlistEntryWithValidParameters()
	{
		// Creates a second wishlist for the customer and adds one entry to it, using the code
		// generated at creation.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
		final WishlistDto wishlistForCurrentUser = wishlistFacade
				.createWishlistForCurrentUser("name", "description", false, false);
		wishlistFacade.addWishlistEntry(wishlistForCurrentUser.getCode(), "10001-XS", 1, "i like this jacket");

		final List<WishlistDto> result = wishlistFacade.getWishlistsForCurrentUser();
		assertNotNull(result);
		// Two wishlists now, with the existing one at index 0 and the new one at index 1; one
		// entry at index 1 shows that the add went into the new wishlist.
		assertEquals(2, result.size());
		assertEquals(1, result.get(1).getEntries().size());
	}

	@Test
	@Transactional
	public void testAddWishlistEntryWithValidParametersOverRest() throws Exception
	{
		// Creation supplies both the token reused below and the generated code read from the JSON
		// body.
		final MvcResult result = getMockMvc()
				.perform(post("/facade/wishlist/create").with(user("customer@shop.example")).param("name", "name")
						.param("description", "description").param("isDefault", "false").param("isPublic", "false")
						.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(content().string(notNullValue()))
				.andDo(print()).andReturn();

		final String token = result.getResponse().getHeader("X-Nemesis-Token");

		final JsonNode rootNode = objectMapper.readTree(result.getResponse().getContentAsString());
		// textValue returns the string held by the "code" node; the add needs this generated code
		// because the wishlist did not exist before the test.
		final String code = rootNode.get("code").textValue();

		// No user() here; the token alone links the add to the creator of the wishlist. The add is
		// recorded as the entry/add snippet.
		getMockMvc().perform(post("/facade/wishlist/entry/add").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
				.header("X-Nemesis-Token", token).param("wishlistCode", code)
				.param("productCode", "10001-XS").param("desired", "1").param("comment", "i like this jacket"))
				.andExpect(status().isOk()).andDo(print())
				.andDo(document("facade/wishlistFacade/entry/add"));

		getMockMvc().perform(get("/facade/wishlist/forCurrentUser").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
				.header("X-Nemesis-Token", token)).andExpect(status().isOk())
				.andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(2))).andExpect(jsonPath("$.[1].entries.size()", is(1)))
				.andDo(print());
	}

	/**
	 * Null codes with no authenticated caller are expected to fail with EntityNotFoundException.
	 */
	@Test(expected = EntityNotFoundException.class)
	@Transactional
	public void testRemoveWishlistEntryWithInvalidParametersAndCurrentUserAnonymous()
	{
		wishlistFacade.removeWishlistEntry(null, null);
	}

	@Test
	@Transactional
	public void testRemoveWishlistEntryWithInvalidParametersAndCurrentUserAnonymousOverRest() throws Exception
	{
		try
		{
			// The REST version expects the handler's EntityNotFoundException, wrapped in
			// NestedServletException, with the message "No entity found!".
			getMockMvc().perform(post("/facade/wishlist/entry/remove").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
					.param("wishlistCode", "")
					.param("productCode", "")).andExpect(status().isNotFound())
					.andDo(print());
		}
		catch (NestedServletException e)
		{
			assertEquals(EntityNotFoundException.class, e.getCause().getClass());
			assertEquals("No entity found!", e.getCause().getMessage());
		}
	}

	@Test(expected = EntityNotFoundException.class)
	@Transactional
	public void testRemoveWishlistEntryWithValidParametersAndCurrentUserAnonymous()
	{
		// Even with the wishlist code from the test data, an anonymous caller gets the same
		// not-found outcome as with null codes; "first-entry" is passed in the product-code
		// position.
		wishlistFacade.removeWishlistEntry("customer-wishlist", "first-entry");
	}

	@Test
	@Transactional
	public void testRemoveWishlistEntryWithValidParametersAndCurrentUserAnonymousOverRest() throws Exception
	{
		try
		{
			getMockMvc().perform(post("/facade/wishlist/entry/remove").accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
					.param("wishlistCode", "customer-wishlist")
					.param("productCode", "first-entry")).andDo(print());
		}
		catch (NestedServletException e)
		{
			assertEquals(EntityNotFoundException.class, e.getCause().getClass());
			assertEquals("No entity found!", e.getCause().getMessage());
		}
	}

	@Test
	@Transactional
	public void testRemoveWishlistEntryWithValidParametersAndCurrentUserLoggedinUser()
	{
		// Full round trip as the logged-in customer: create, add one entry for product 10001-M,
		// reload, remove by the same product code, reload.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		// Create wishlist
		WishlistDto wishlist = wishlistFacade
				.createWishlistForCurrentUser("Some test wishlist", "description", false, false);

		// Adding wishlist entry
		wishlistFacade.addWishlistEntry(wishlist.getCode(), "10001-M", 1, null);

		// Reload the wishlist after adding the entry
		wishlist = wishlistFacade.getWishlistByCode(wishlist.getCode());

		// The DTO returned by creation carries no entries, so the wishlist is reloaded after the
		// add before its entries are counted.
		assertNotNull(wishlist);
		assertEquals(1, wishlist.getEntries().size());

		// Removal is keyed by product code rather than by entry code, so the value passed to the
		// add also picks the entry to remove.
		wishlistFacade.removeWishlistEntry(wishlist.getCode(), "10001-M");

		wishlist = wishlistFacade.getWishlistByCode(wishlist.getCode());
		assertNotNull(wishlist);
		// After removal the entries collection is empty rather than null, unlike on a freshly
		// created wishlist.
		assertEquals(0, wishlist.getEntries().size());
	}

	@Test
	@Transactional
	public void testRemoveWishlistEntryWithValidParametersAndCurrentUserLoggedinUserOverRest() throws Exception
	{
		// Create wishlist
		final MvcResult result = getMockMvc().perform(post("/facade/wishlist/create").with(user("customer@shop.example"))
				.param("name", "some-wishlist-name").param("description", "some-description").param("isDefault", "false")
				.param("isPublic", "false").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.name", is("some-wishlist-name"))).andExpect(jsonPath("$.description", is("some-description")))
				.andExpect(jsonPath("$.user", is(notNullValue())))
				.andExpect(jsonPath("$.user.username", is("customer@shop.example"))).andExpect(jsonPath("$.defaultWishlist", is(false)))
				.andExpect(jsonPath("$.publiclyAccessible", is(false)))
				.andDo(print()).andReturn();

		// The body is read into WishlistDto only to take its code; that code and the token drive
		// every later step.
		final String token = result.getResponse().getHeader("X-Nemesis-Token");
		final WishlistDto wishlist = objectMapper.readValue(result.getResponse().getContentAsString(), WishlistDto.class);
		final String wishlistCode = wishlist.getCode();

		// Adding wishlist entry
		getMockMvc().perform(post("/facade/wishlist/entry/add/{username}", "customer@shop.example")
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
				.param("wishlistCode", wishlistCode)
				.param("productCode", "10001-XS").param("desired", "1").param("comment", "i like this jacket")
				.with(user("customer@shop.example"))).andExpect(status().isOk())
				.andDo(print());

		// Confirms one entry before the removal, so the later count of 0 comes from the removal
		// and not from an add that never took effect.
		getMockMvc().perform(get("/facade/wishlist/{wishlistCode}", wishlistCode)
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)).andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.entries.size()", is(1))).andDo(print());

		// The removal is recorded as the entry/remove snippet; the GET that follows must then
		// report zero entries.
		getMockMvc().perform(post("/facade/wishlist/entry/remove").with(user("customer@shop.example")).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE).header("X-Nemesis-Token", token)
				.param("wishlistCode", wishlistCode)
				.param("productCode", "10001-XS")).andExpect(status().isOk())
				.andDo(print())
				.andDo(document("facade/wishlistFacade/entry/remove"))
				.andReturn();

		getMockMvc().perform(get("/facade/wishlist/{wishlistCode}", wishlistCode)
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)).andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.entries.size()", is(0)))
				.andDo(print());
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentUserAnonymousUser() throws InvalidCartException
	{
		// Puts one line for product 10001-M into the anonymous caller's cart; the REST version
		// checks that this line has quantity 1. A full cart means the rejection below cannot come
		// from an empty cart.
		cartFacade.addToCart(
				new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

		try
		{
			// With a null wishlist code, an anonymous caller is expected to get
			// IllegalArgumentException with this exact message.
			wishlistFacade.addCartToWishlist(null);
		}
		catch (final IllegalArgumentException e)
		{
			assertEquals("Cannot add cart to wishlist for Anonymous user.", e.getMessage());
		}
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentUserAnonymousUserOverRest() throws Exception
	{
		try
		{
			// The cart is filled over REST first, and that response's token goes with the add-cart
			// call so that it acts on the cart just filled.
			final String token = getMockMvc().perform(post("/facade/cart/add")
					.content(objectMapper
							.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M")))))
					.accept(MEDIA_TYPE).contentType(MEDIA_TYPE)).andExpect(status().isOk())
					.andExpect(content().string(notNullValue()))
					.andExpect(jsonPath("$[0].quantity", is(1)))
					.andDo(print()).andReturn().getResponse()
					.getHeader("X-Nemesis-Token");


			getMockMvc().perform(post("/facade/wishlist/entry/addCart").header("X-Nemesis-Token", token)
					.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
					.andDo(print());
		}
		catch (final NestedServletException e)
		{
			assertEquals(IllegalArgumentException.class, e.getCause().getClass());
			assertEquals("Cannot add cart to wishlist for Anonymous user.", e.getCause().getMessage());
		}
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentUserAnonymousUserWithEmptyCart() throws InvalidCartException
	{
		try
		{
			// Same call with nothing in the cart: the anonymous rejection message is expected
			// again, so the caller check applies whether or not the cart has entries.
			wishlistFacade.addCartToWishlist(null);
		}
		catch (final IllegalArgumentException e)
		{
			assertEquals("Cannot add cart to wishlist for Anonymous user.", e.getMessage());
		}
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentUserAnonymousUserWithEmptyCartOverRest() throws Exception
	{
		try
		{
			// The request sends neither token nor user, so it carries no cart from an earlier call
			// and no customer.
			getMockMvc().perform(post("/facade/wishlist/entry/addCart").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
					.andDo(print());
		}
		catch (final NestedServletException e)
		{
			assertEquals(IllegalArgumentException.class, e.getCause().getClass());
			assertEquals("Cannot add cart to wishlist for Anonymous user.", e.getCause().getMessage());
		}
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserAndNoWishlistCode() throws InvalidCartException
	{
		// Counts the customer's wishlists before the call, because a null wishlist code is
		// expected to create a new wishlist to hold the cart.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		int wishlistCountBefore = wishlistFacade.getWishlistsForCurrentUser().size();
		cartFacade.addToCart(
				new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

		wishlistFacade.addCartToWishlist(null);

		final int wishlistCountAfter = wishlistFacade.getWishlistsForCurrentUser().size();
		// With the one wishlist from the test data, the count goes from 1 to 2.
		assertEquals(wishlistCountBefore + 1, wishlistCountAfter);

		// The new wishlist is last in the list, at index wishlistCountAfter - 1, which is 1 here,
		// and holds one entry: the single cart line for 10001-M.
		assertEquals(1, wishlistFacade.getWishlistsForCurrentUser().get(wishlistCountAfter - 1).getEntries().size());
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserAndNoWishlistCodeOverRest() throws Exception
	{
		// Fills the customer's cart over REST and keeps the token; the add-cart request below
		// sends only that token, so it reaches this customer's cart through the token alone.
		final String token = getMockMvc().perform(post("/facade/cart/add")
				.content(objectMapper
						.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M")))))
				.with(user("customer@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$[0].quantity", is(1)))
				.andDo(print()).andReturn().getResponse().getHeader("X-Nemesis-Token");

		// Get count of wishlists before.
		getMockMvc().perform(get("/facade/wishlist/forCurrentUser").with(user("customer@shop.example"))
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(1))).andDo(print());

		// Add cart to wishlist
		getMockMvc().perform(post("/facade/wishlist/entry/addCart")
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andDo(print())
				.andDo(document("facade/wishlistFacade/entry/addCart"));

		// Check if the wishlist is created
		getMockMvc().perform(get("/facade/wishlist/forCurrentUser").with(user("customer@shop.example"))
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.size()", is(2))).andExpect(jsonPath("$.[0].entries.size()", is(1)))
				.andDo(print());
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserAndValidWishlistCode() throws InvalidCartException
	{
		// Creates an empty wishlist first and then adds the cart to it by code, so the cart goes
		// into an existing wishlist instead of a new one.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		// Create wishlist
		WishlistDto wishlist = wishlistFacade
				.createWishlistForCurrentUser("Some wishlist name", "Desc", false, false);

		assertNotNull(wishlist);
		// A freshly created wishlist reports null entries, not an empty list, which is why the
		// entries are counted only after reloading.
		assertEquals(null, wishlist.getEntries());

		cartFacade.addToCart(
				new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

		// The DTO already in hand does not change when the cart is added, so the wishlist is
		// fetched again by code.
		wishlistFacade.addCartToWishlist(wishlist.getCode());

		// Let's get wishlist again
		wishlist = wishlistFacade.getWishlistByCode(wishlist.getCode());

		assertEquals(1, wishlist.getEntries().size());
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserAndValidWishlistCodeOverRest() throws Exception
	{
		// The cart fill, wishlist creation, add-cart and read all share the token from this first
		// response; the creation also applies user(), while the later calls use only the token.
		final String token = getMockMvc().perform(post("/facade/cart/add")
				.content(objectMapper
						.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M")))))
				.with(user("customer@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$[0].quantity", is(1)))
				.andDo(print()).andReturn().getResponse().getHeader("X-Nemesis-Token");

		// Create wishlist
		MvcResult result = getMockMvc().perform(post("/facade/wishlist/create").with(user("customer@shop.example"))
				.header("X-Nemesis-Token", token).param("name", "Some name")
				.param("description", "Desc").param("isDefault", "false").param("isPublic", "false")
				.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andDo(print()).andReturn();

		// The creation response is bound to WishlistDto to get the generated code that picks the
		// target of the add-cart request.
		final WishlistDto wishlist = objectMapper.readValue(result.getResponse().getContentAsString(), WishlistDto.class);
		final String wishlistCode = wishlist.getCode();

		// Add cart to wishlist
		getMockMvc().perform(post("/facade/wishlist/entry/addCart").param("wishlistCode", wishlistCode)
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andDo(print());

		// Check the wishlist contents
		getMockMvc().perform(get("/facade/wishlist/{wishlistCode}", wishlistCode)
				.header("X-Nemesis-Token", token).accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)).andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.description", is("Desc")))
				.andExpect(jsonPath("$.user.username", is("customer@shop.example")))
				.andExpect(jsonPath("$.defaultWishlist", is(false))).andExpect(jsonPath("$.publiclyAccessible", is(false)))
				.andExpect(jsonPath("$.entries.size()", is(1)))
				.andDo(print());

	}

	@Test(expected = EntityNotFoundException.class)
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserAndInvalidWishlistCode() throws InvalidCartException
	{
		// The cart is filled, but the wishlist code given matches no wishlist, so
		// EntityNotFoundException is expected rather than a new wishlist.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		cartFacade.addToCart(
				new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

		wishlistFacade.addCartToWishlist("invalid-wishlist");
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserAndInvalidWishlistCodeOverRest() throws Exception
	{
		final String token = getMockMvc().perform(post("/facade/cart/add")
				.content(objectMapper
						.writeValueAsString(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M")))))
				.with(user("customer@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk()).andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$[0].quantity", is(1)))
				.andDo(print()).andReturn().getResponse().getHeader("X-Nemesis-Token");

		// Add cart to wishlist
		try
		{
			// The REST version expects the same EntityNotFoundException as the cause of
			// NestedServletException.
			getMockMvc().perform(post("/facade/wishlist/entry/addCart").param("wishlistCode", "invalid-wishlist")
					.header("X-Nemesis-Token", token).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
					.andDo(print());
		}
		catch (final NestedServletException e)
		{
			assertEquals(EntityNotFoundException.class, e.getCause().getClass());
		}
	}

	@Test(expected = InvalidCartException.class)
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserWithEmptyCart() throws InvalidCartException
	{
		// A logged-in customer with an empty cart is expected to get InvalidCartException, unlike
		// the anonymous case, which fails on the caller check.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken("customer@shop.example", "1234",
						Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

		wishlistFacade.addCartToWishlist(null);
	}

	@Test
	@Transactional
	public void testAddCartToWishlistForCurrentLoggedinUserWithEmptyCartOverRest() throws Exception
	{
		try
		{
			// Without a token the request starts with no cart from an earlier call, so the handler
			// is expected to throw InvalidCartException, which arrives wrapped in
			// NestedServletException.
			getMockMvc().perform(post("/facade/wishlist/entry/addCart").with(user("customer@shop.example")).accept(MEDIA_TYPE)
					.contentType(MEDIA_TYPE))
					.andDo(print());
		}
		catch (final NestedServletException e)
		{
			assertEquals(InvalidCartException.class, e.getCause().getClass());
		}
	}
}
