/*
 * Integration tests for the territory REST endpoint over HTTP that delegate every operation to the
 * CRUD helpers inherited from the abstract base class. The get, save and delete tests resolve the
 * EU-Zone1 fixture through the JPA repository and pass its id along. The overrides at the end
 * supply the endpoint prefix and the update and create bodies.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.TerritoryEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.TerritoryRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class TerritoryEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "territoryRepository")
	private TerritoryRepository territoryRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		// EU-Zone1 must be present in the test data; a missing fixture surfaces as a
		// NullPointerException at getId.
		TerritoryEntityDefinition entity = territoryRepository.findByCode("EU-Zone1");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		TerritoryEntityDefinition entity = territoryRepository.findByCode("EU-Zone1");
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
		// Deletes the same territory the other tests read, relying on the transactional rollback.
		TerritoryEntityDefinition entity = territoryRepository.findByCode("EU-Zone1");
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
		return "{\"code\" : \"mynewterritorycode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/territory/";
	}

}
