/*
 * Integration tests that drive the cart REST endpoint over HTTP through the CRUD helpers inherited
 * from the abstract base class: list, fetch one, filter, PUT, POST and DELETE. Tests that need an
 * existing cart first look it up in the JPA repository by its fixture code and hand its id to the
 * helper. The three overrides at the end supply the URL prefix and the JSON bodies through the
 * base class's hooks. Spring's test support rolls back each transactional test unless configured
 * otherwise.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CartRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.hamcrest.core.Is;
import org.junit.Test;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.transaction.annotation.Transactional;

public class CartEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "cartRepository")
	private CartRepository cartRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		// Requires a cart with code test-cart in the test data; if findByCode returns null, getId
		// throws a NullPointerException before any request is sent.
		CartEntityDefinition entity = cartRepository.findByCode("test-cart");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testGetFilteredByAnyItemQuantityRestHttp() throws Exception {
		// OData lambda filter that matches carts having at least one entry with quantity above 3;
		// the exchange is printed and the embedded cart list must hold exactly one cart.
		testGetFiltered("entries/any(e:e/quantity gt 3)")
				.andDo(MockMvcResultHandlers.print())
				.andExpect(MockMvcResultMatchers.jsonPath("$._embedded.cartEntities.size()", Is.is(1)));

	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		CartEntityDefinition entity = cartRepository.findByCode("test-cart");
		testSavePut(entity.getId());
	}

	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		CartEntityDefinition entity = cartRepository.findByCode("test-cart");
		// Deletes the same fixture the read and update tests use, so those tests depend on this
		// deletion being rolled back.
		testDelete(entity.getId());
	}

	@Override
	protected String getUpdateBody() {
		return "{\"code\" : \"mynewcode\"}";
	}

	@Override
	protected String getCreateBody() {
		return "{\"code\" : \"code\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/cart/";
	}

}
