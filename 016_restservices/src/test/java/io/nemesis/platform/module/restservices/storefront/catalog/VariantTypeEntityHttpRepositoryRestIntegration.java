/*
 * Runs HTTP CRUD tests for variant types under "/variant_type/", each delegating to a helper
 * inherited from AbstractRepositoryRestCrudIntegrationTest. Read, update and delete act on the
 * seeded type "ApparelSizeVariantProduct", which is found by code alone with no catalog version.
 * Creation posts only a code. The overrides supply the path and JSON bodies.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.VariantTypeEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.VariantTypeRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Test restful actions through http on the {@link io.nemesis.platform.module.commerce.core.definition.catalog.VariantTypeEntityDefinition} entity.
 */
public class VariantTypeEntityHttpRepositoryRestIntegration extends AbstractRepositoryRestCrudIntegrationTest {

	/**
	 * Turns the type code into the id the helpers take; if findByCode returns null, the chained
	 * getId() throws NullPointerException.
	 */
	@Resource(name = "variantTypeRepository")
	private VariantTypeRepository variantTypeRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		testGet(variantTypeRepository.findByCode("ApparelSizeVariantProduct").getId());
	}


	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		testSavePut(variantTypeRepository.findByCode("ApparelSizeVariantProduct").getId());
	}

	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		testDelete(variantTypeRepository.findByCode("ApparelSizeVariantProduct").getId());
	}


	@Override
	protected String getUpdateBody() {
		// Same fragments as the variant product update body: a new code, English and Bulgarian
		// names, and an empty rootcategories link list.
		return "{\"code\" : \"mynewcode\"}," +
				"{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, " +
				"{\"bg\" : \"some-bg-value\"}}," +
				"{links : [{\"rootcategories\":[]}]}";
	}

	@Override
	protected String getCreateBody() {
		// Only a code is sent; unlike the variant product create body, no catalogVersion link is
		// included.
		return "{\"code\" : \"mynewcode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/variant_type/";
	}
}
