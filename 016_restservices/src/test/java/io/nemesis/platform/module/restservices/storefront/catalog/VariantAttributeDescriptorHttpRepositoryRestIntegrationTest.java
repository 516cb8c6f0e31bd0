/*
 * Runs HTTP CRUD tests for variant attribute descriptors under "/variant_attribute/", each
 * delegating to a helper inherited from AbstractRepositoryRestCrudIntegrationTest. Read, update
 * and delete use the id of the descriptor with code "size", which is found by code alone; creation
 * posts just a code. The three overrides give the base class the path and the JSON bodies.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.VariantAttributeDescriptorEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.VariantAttributeDescriptorRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Test restful actions through http on the {@link
 * io.nemesis.platform.module.commerce.core.definition.catalog.VariantAttributeDescriptorEntityDefinition} entity.
 */
public class VariantAttributeDescriptorHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	/**
	 * Used only to turn the code "size" into an id; a null result makes the chained getId() throw
	 * NullPointerException.
	 */
	@Resource(name = "variantAttributeDescriptorRepository")
	private VariantAttributeDescriptorRepository variantAttributeDescriptorRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}


	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		testGet(variantAttributeDescriptorRepository.findByCode("size").getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		testSavePut(variantAttributeDescriptorRepository.findByCode("size").getId());
	}

	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		testDelete(variantAttributeDescriptorRepository.findByCode("size").getId());
	}


	@Override
	protected String getUpdateBody() {
		// Joins two fragments that set a new code and a name given as a plain string rather than
		// per locale.
		return "{\"code\" : \"mynewcode\"}," +
				"{\"name\" : \"some-name\"}";
	}

	@Override
	protected String getCreateBody() {
		return "{\"code\" : \"mynewcode\"}";
	}

	@Override
	protected String getBaseUrl() {
		// The path segment differs from the entity name: descriptors are served under
		// "variant_attribute".
		return "/variant_attribute/";
	}
}
