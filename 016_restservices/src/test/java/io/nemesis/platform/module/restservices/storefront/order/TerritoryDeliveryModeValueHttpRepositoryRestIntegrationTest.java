/*
 * Integration tests for the territory delivery mode value REST endpoint over HTTP, using the CRUD
 * helpers inherited from the abstract base class. Tests that act on an existing value look up
 * eu1-next-day in the JPA repository and pass its id to the helper. The create test posts a new
 * code, and the overrides at the end give the base class the endpoint prefix and both request
 * bodies.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeValueEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.TerritoryDeliveryModeValueRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class TerritoryDeliveryModeValueHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "territoryDeliveryModeValueRepository")
	private TerritoryDeliveryModeValueRepository territoryDeliveryModeValueRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		// Requires the eu1-next-day fixture; if findByCode returns null, getId throws before the
		// HTTP call.
		TerritoryDeliveryModeValueEntityDefinition entity = territoryDeliveryModeValueRepository.findByCode("eu1-next-day");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		TerritoryDeliveryModeValueEntityDefinition entity = territoryDeliveryModeValueRepository.findByCode("eu1-next-day");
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
		// Deletes the fixture shared with the get and save tests, so those tests assume the
		// deletion is rolled back after this test.
		TerritoryDeliveryModeValueEntityDefinition entity = territoryDeliveryModeValueRepository.findByCode("eu1-next-day");
		testDelete(entity.getId());
	}

	@Override
	protected String getUpdateBody() {
		return "{\"code\" : \"mynewcode\"},"
				+ "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},"
				+ "{links : [{\"rootcategories\":[]}]}";
	}

	@Override
	protected String getCreateBody() {
		return "{\"code\" : \"mynewterritorymodevaluecode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/territory_delivery_mode_value/";
	}

}
