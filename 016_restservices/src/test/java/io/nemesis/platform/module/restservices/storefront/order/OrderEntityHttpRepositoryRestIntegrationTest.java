/*
 * Integration tests for the purchased order REST endpoint over HTTP, built on the CRUD helpers of
 * the abstract base class. Tests look up orders in the JPA repository by fixture code and pass
 * their ids to the helpers. Two filter tests build OData expressions, one on the order status and
 * one reaching through the order's cart into its entries. The overrides supply the URL prefix and
 * JSON bodies.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.OrderStatus;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.OrderRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;
import io.nemesis.platform.module.restservices.ODataUtils;

import javax.annotation.Resource;

import org.junit.Ignore;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * While this annotation is present, JUnit skips every test in the class.
 */
@Ignore(value = "no test-code order returned by repository")
public class OrderEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "orderRepository")
	private OrderRepository<OrderEntityDefinition> repository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		OrderEntityDefinition entity = repository.findByCode("test-order");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testGetFilteredByStatusRestHttp() throws Exception {
		// Filters on status against CANCELLED rendered as an OData enum literal by
		// ODataUtils.enumMember.
		testGetFiltered(String.format("status eq %s", ODataUtils.enumMember(OrderStatus.CANCELLED)));
	}

	@Test
	@Transactional
	public void testGetFilteredByProductRestHttp() throws Exception {
		// Navigates from the order to its cart entries and matches orders with any entry whose
		// product code equals 10001-M.
		testGetFiltered(String.format("cart/entries/any(e:e/product/code eq %s)", "10001-M"));
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		OrderEntityDefinition entity = repository.findByCode("test-order");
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
		// Deletes a fixture separate from test-order, which the read and update tests look up; if
		// no order has this code, getId throws a NullPointerException.
		OrderEntityDefinition entity = repository.findByCode("test-order-delete-me");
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
		return "/purchased_order/";
	}

}
