/*
 * Runs HTTP-level CRUD tests against the product REST endpoint under "/product/" through MockMvc.
 * Most tests delegate to helpers inherited from AbstractRepositoryRestCrudIntegrationTest, passing
 * the id of seeded product "10001" looked up in the staged catalog version. getBaseUrl,
 * getUpdateBody and getCreateBody are overrides that give the base class its path and JSON bodies.
 * Most tests carry @Transactional. The online-removal test instead runs two programmatic
 * transactions in order: a delete, then a lookup that must find nothing. Two tests build their own
 * requests: one posts an empty object and expects 400, the other checks an OData-style $filter on
 * the listing.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.Matchers.greaterThan;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Test restful actions through http on the product entity.
 */
public class ProductHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	/**
	 * Turns seeded product codes plus a catalog version into the numeric ids the inherited helpers
	 * take; when no row matches, the lookup returns null and the chained getId() throws
	 * NullPointerException before any request is sent.
	 */
	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "transactionManager")
	private PlatformTransactionManager transactionManager;

	@Override
	protected String getBaseUrl() {
		// Both slashes matter, because this class builds URLs by appending to it, e.g.
		// "/product/?page=0&size=20&projection=search".
		return "/product/";
	}

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		testGet(productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogStagedVersion()).getId());
	}

	@Test
	@Transactional
	public void testGetFilteredByNameRestHttp() throws Exception {
		testGetFilteredByName(Locale.ENGLISH, "Jacket");
	}


	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		ProductEntityDefinition p = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogStagedVersion());
		testSavePut(p.getId());
	}

	@Test
	@Transactional
	@Ignore("Until https://jira.spring.io/browse/DATAREST-1167 is fixed")
	public void testSaveExistingPatchHttp() throws Exception {
		ProductEntityDefinition p = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogStagedVersion());
		testSavePatch(p.getId());

		ProductEntityDefinition p1 = productRepository.findByCodeEqualsAndCatalogVersionEquals("newCode", getProductCatalogStagedVersion());
		Assert.assertEquals(1, p1.getDynamicAttribute().size());
	}

	@Test
	public void testCreateNewWithValidationErrors() throws Exception {
		MockHttpServletRequestBuilder builder =
				post(getBaseUrl());
		builder.accept(MEDIA_TYPE);
		builder.content("{}");
		builder.contentType(MEDIA_TYPE);

		builder.with(httpBasic("admin", "nimda"));
		getMockMvc().perform(builder)
				.andDo(print())
				.andExpect(status().isBadRequest());
	}

	@Test
	public void testGetWithOdataFilter() throws Exception {


		// The unfiltered first page of up to 20 products must hold at least one entry under
		// _embedded.product, so the empty result of the second request comes from the filter and
		// not from an empty table.
		getMockMvc().perform(get(getBaseUrl()+"?page=0&size=20&projection=search")
				.accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)
				.with(httpBasic("admin", "nimda")))
				.andDo(print())
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(jsonPath("$._embedded.product.size()", is(greaterThan(0))));

		// The $filter keeps products whose code contains "zz", since indexof yields a position of
		// 0 or more only on a match; the test expects no such code, so the embedded list must have
		// size 0.
		getMockMvc().perform(get(getBaseUrl()+"?page=0&size=20&$filter=(indexof(code, 'zz') ge 0)&projection=search")
				.accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE)
				.with(httpBasic("admin", "nimda")))
				.andDo(print())
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(jsonPath("$._embedded.product.size()", is(0)));
	}


	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		testDelete(productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogStagedVersion()).getId());
	}


	/**
	 * Works on the online catalog version, not the staged one; the second lookup runs in a new
	 * transaction opened only after the one that performed the delete has finished.
	 */
	@Test
	public void testRemoveOnlineHttp() throws Exception {
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogOnlineVersion());
				try {
					// doInTransactionWithoutResult declares no checked exceptions, so any
					// Exception from testDelete is turned into a test failure carrying its
					// message.
					testDelete(product.getId());
				} catch (Exception e) {
					Assert.fail(e.getMessage());
				}
			}
		});

		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", getProductCatalogOnlineVersion());
				Assert.assertNull(product);
			}
		});
	}

	@Override
	protected String getUpdateBody() {
		// Sets code to "newCode", English and Bulgarian names and one dynamic attribute;
		// testSaveExistingPatchHttp depends on both the new code and that single attribute when it
		// reads the product back.
		return "{\"code\":\"newCode\", \"name\":{\"en\":{\"value\":\"Jordan\"},\"bg\":{\"value\":\"Sample\"}}, \"onlineDate\":\"\",\"offlineDate\":\"\",\"approvalStatus\":\"APPROVED\", \"rainProof\":false,\"windProof\":true,\"id\":\"563968612895872\",\"dynamicAttribute\":{\"dynamic-attr\":\"dynamic-value\"} }";
	}

	@Override
	protected String getCreateBody() {
		// Refers to the catalog version by relative link instead of embedding it: a staged version
		// with id 42 yields "/catalog_version/42".
		return "{\"code\" : \"mynewcodeForProduct\",\"catalogVersion\" :\"/catalog_version/" + getProductCatalogStagedVersion().getId() + "\",\"dynamicAttribute\":{\"dynamic-attr\":\"dynamic-value\"}}";
	}

}
