/*
 * Integration tests for the territory delivery mode REST endpoint over HTTP, built on the CRUD
 * helpers of the abstract base class. Read, update and delete tests each resolve the
 * NextDayDelivery fixture through the JPA repository and pass its id to the helper. List and
 * create tests need no lookup. The overrides at the end hand the base class the URL prefix and the
 * JSON bodies for update and create.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.TerritoryDeliveryModeRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class TerritoryDeliveryModeEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "territoryDeliveryModeRepository")
	private TerritoryDeliveryModeRepository territoryDeliveryModeRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		// Depends on a delivery mode with code NextDayDelivery; a null lookup result ends the test
		// with a NullPointerException at getId.
		TerritoryDeliveryModeEntityDefinition entity = territoryDeliveryModeRepository.findByCode("NextDayDelivery");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		TerritoryDeliveryModeEntityDefinition entity = territoryDeliveryModeRepository.findByCode("NextDayDelivery");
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
		// Uses the same fixture as the get and save tests, which keep finding it only because
		// Spring rolls each transactional test back by default.
		TerritoryDeliveryModeEntityDefinition entity = territoryDeliveryModeRepository.findByCode("NextDayDelivery");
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
		return "{\"code\" : \"mynewterritorymodecode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/territory_delivery_mode/";
	}

}
