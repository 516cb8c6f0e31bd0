/*
 * Runs HTTP CRUD tests for units under "/unit/" by calling helpers inherited from
 * AbstractRepositoryRestCrudIntegrationTest. Units are looked up by code alone, with no catalog
 * version, so read, update and delete all target the seeded unit "pieces". The overrides hand the
 * base class the path and two JSON bodies.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Test restful actions through http on the {@link io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition} entity.
 */
public class UnitHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	/**
	 * findByCode("pieces") must find the seeded unit; if it returns null, the chained getId()
	 * throws NullPointerException before any request is made.
	 */
	@Resource(name = "unitRepository")
	private UnitRepository unitRepository;


	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}


	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		testGet(unitRepository.findByCode("pieces").getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		testSavePut(unitRepository.findByCode("pieces").getId());
	}


	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		testDelete(unitRepository.findByCode("pieces").getId());
	}


	@Override
	protected String getUpdateBody() {
		// Joins two fragments that set a new code and English and Bulgarian names.
		return "{\"code\" : \"mynewcode\"}," +
				"\"name\":{\"en\":{\"value\":\"Jordan\"},\"bg\":{\"value\":\"Sample\"}}";
	}

	@Override
	protected String getCreateBody() {
		// Carries only a code; unlike the product, stock level and variant product bodies, no
		// catalogVersion link is sent.
		return "{\"code\" : \"mynewcode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/unit/";
	}

}
