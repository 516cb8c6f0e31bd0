/*
 * Runs HTTP CRUD tests for variant products under "/variant/" against the seeded variant
 * "10001-XS" in the staged product catalog version, mostly through helpers inherited from
 * AbstractRepositoryRestCrudIntegrationTest. Besides PUT and full PATCH, one test sends a PATCH
 * carrying only an enum field and records the exchange with Spring REST Docs. The overrides supply
 * the path, an update body and a create body that links the staged catalog version.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.VariantProductRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Test restful actions through http on the {@link io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition} entity.
 */
public class VariantProductEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	/**
	 * Resolves "10001-XS" with the staged catalog version to the numeric id used in each request
	 * path; a missing row makes getId() throw NullPointerException.
	 */
	@Resource(name = "variantProductRepository")
	private VariantProductRepository variantProductRepository;

	@Override
	protected String getBaseUrl() {
		// Also used directly when this class builds its own request: getBaseUrl() + id gives,
		// e.g., "/variant/15".
		return "/variant/";
	}

	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		testGet(variantProductRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-XS", getProductCatalogStagedVersion()).getId());
	}


	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		testSavePut(variantProductRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", getProductCatalogStagedVersion()).getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPatchHttp() throws Exception {
		testSavePatch(variantProductRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", getProductCatalogStagedVersion()).getId());
	}

	@Test
	@Transactional
	public void testChangeEnumValuePatchRequestMustWork() throws Exception {
		Long id =
				variantProductRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", getProductCatalogStagedVersion()).getId();
		// Sends only approvalStatus, checking that an enum given by its name "UNAPPROVED" is
		// accepted on its own; success is 204 No Content. substring(1) drops the leading slash, so
		// the REST Docs snippet goes under "repository/variant/PATCH_ENUM".
		getMockMvc()
				.perform(patch(getBaseUrl() + id)
						.accept(MEDIA_TYPE)
						.content("{\"approvalStatus\": \"UNAPPROVED\"}")
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
				.andExpect(status().isNoContent())
				.andDo(document("repository/" + getBaseUrl().substring(1) + "PATCH_ENUM"));
	}


	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		testDelete(variantProductRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-XS", getProductCatalogStagedVersion()).getId());
	}


	@Override
	protected String getUpdateBody() {
		// Joins four fragments: a new code, an English and a Bulgarian name, and an empty
		// rootcategories link list.
		return "{\"code\" : \"mynewcode\"}," +
				"{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, " +
				"{\"bg\" : \"some-bg-value\"}}," +
				"{links : [{\"rootcategories\":[]}]}";
	}

	@Override
	protected String getCreateBody() {
		// Links the staged catalog version by relative URI, e.g. id 3 gives "/catalog_version/3".
		return "{\"code\" : \"mynewcodeForVariantProduct\",\"catalogVersion\" :\"/catalog_version/" + getProductCatalogStagedVersion().getId() + "\"}";
	}
}
