/*
 * Drives the product REST resource through MockMvc with the search projection and checks that
 * serialized products carry their code but not the lastModifiedBy property. Every request uses
 * HTTP basic auth as admin and the shared MEDIA_TYPE for both the accept and the content type. The
 * single-product tests first resolve the database id of product 10001 in the Staged version of the
 * polarClothes catalog, then build the URL from getBaseUrl plus that id.
 */
package io.nemesis.platform.module.restservices.core.jackson;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.Matchers.greaterThan;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import javax.annotation.Resource;

import org.junit.Ignore;
import org.junit.Test;

public class MarkupAwareSerializerModifierIntegrationTest extends AbstractRepositoryRestIntegrationTest
{

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Test
	public void testAllProducts() throws Exception
	{
		// The collection response nests products under _embedded.product, and the first entry is
		// expected to be 10001, so this test depends on the order of the seeded product data.
		getMockMvc()
				.perform(get(getBaseUrl() + "?projection=search")
						.accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
				.andDo(print())
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(jsonPath("$._embedded.product.size()", is(greaterThan(0))))
				.andExpect(jsonPath("$._embedded.product[0].code", is("10001")))
				.andExpect(jsonPath("$._embedded.product[0].lastModifiedBy").doesNotExist());
	}

	@Test
	public void testSingleProduct() throws Exception
	{
		// The id is looked up because the resource URL needs the entity's numeric id, not its
		// product code.
		final Long productId = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogStagedVersion()).getId();

		getMockMvc()
				.perform(get(getBaseUrl() + productId + "?projection=search").
						accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
				.andDo(print())
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(jsonPath("$.code", is("10001")))
				.andExpect(jsonPath("$.lastModifiedBy").doesNotExist());
	}

	@Test
	@Ignore("Until https://jira.spring.io/browse/DATAREST-1511")
	public void testUnitOfProduct() throws Exception
	{
		final Long productId = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogStagedVersion()).getId();

		// Follows the product's unitOfMeasurement association; the associated resource must also
		// omit lastModifiedBy and expose at least one link with a self href.
		getMockMvc()
				.perform(get(getBaseUrl() + productId + "/unitOfMeasurement?projection=search").
						accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
				.andDo(print())
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(jsonPath("$.code", is("pieces")))
				.andExpect(jsonPath("$.lastModifiedBy").doesNotExist())
				.andExpect(jsonPath("$._links.size()", is(greaterThan(0))))
				.andExpect(jsonPath("$._links[0].self.href", is(notNullValue())));
	}

	/**
	 * The trailing slash is needed because callers append the id directly, giving for example
	 * /product/42.
	 */
	protected String getBaseUrl()
	{
		return "/product/";
	}

	/**
	 * Resolves the catalog by code first and then its Staged version; both lookups must succeed
	 * for the product query to find 10001.
	 */
	protected CatalogVersionEntityDefinition getProductCatalogStagedVersion()
	{
		return getCatalogVersionRepository().findByCodeEqualsAndCatalogEquals("Staged",
				getCatalogRepository().findByCode("polarClothes"));
	}
}
