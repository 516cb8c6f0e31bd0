package io.nemesis.platform.module.restservices;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Locale;

import org.springframework.test.web.servlet.ResultActions;

/**
 * Subclasses supply the base URL and JSON bodies. Each helper calls it with admin basic auth and
 * writes REST Docs snippets to "repository/" plus the base URL minus its first character plus a
 * suffix. For example, "/products/" gives "repository/products/GET_ALL". The base URL must end
 * with "/" because ids and "search/" are appended directly.
 */
public abstract class AbstractRepositoryRestCrudIntegrationTest extends AbstractRepositoryRestIntegrationTest
{

	/**
	 * Returns the base URL.
	 * @return base URL
	 */
	protected abstract String getBaseUrl();

	/**
	 * Returns the JSON body for the create (POST) request.
	 * @return JSOn body
	 */
	protected abstract String getCreateBody();

	/**
	 * Returns the JSOn body for the update request.
	 * @return JSOn body
	 */
	protected abstract String getUpdateBody();

	/**
	 * Tests the repository find method.
	 * @param methodName method name
	 * @param parameter  parameter name
	 * @param parameterValues parameters values
	 * @throws Exception
	 */
	protected void testGetRepositoryMethod(final String methodName, final String parameter, final String... parameterValues) throws Exception
	{
		// Each value in parameterValues sends the parameter once. The snippet name does not depend
		// on methodName, so two calls in one subclass write to the same snippet directory.
		getMockMvc().perform(
				get(getBaseUrl() + "search/" + methodName).param(parameter, parameterValues).accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "FIND_BY_CATALOG_VERSION"));
	}

	/**
	 * Tests the find all entities method.
	 * @throws Exception
	 */
	protected void testGetAll() throws Exception
	{
		// The request sets a content type even though a GET has no body. The expectations check
		// only the status and the response media type.
		getMockMvc().perform(get(getBaseUrl()).accept(MEDIA_TYPE).contentType(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "GET_ALL"));
	}


	/**
	 * Tests the find all entities with a filter expression.
	 * @throws Exception
	 */
	protected ResultActions testGetFiltered(String filterExpression) throws Exception
	{
		// The ResultActions is returned so callers can add expectations on the filtered body. The
		// expression is passed as the raw $filter parameter.
		return getMockMvc().perform(
				get(getBaseUrl()).param("$filter", filterExpression).accept(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "GET_FILTERED"));

	}

	/**
	 * Tests the find all entities with a filter expression.
	 * @throws Exception
	 */
	protected void testGetFilteredByCode(String code) throws Exception
	{
		// The code goes unescaped inside an OData string literal, so it must not contain a single
		// quote. For example, "abc" gives "code eq 'abc'".
		getMockMvc().perform(
				get(getBaseUrl()).param("$filter", "code eq '" + code + "'").accept(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "GET_FILTERED_BY_CODE"));
	}

	/**
	 * Tests the find all entities with a filter expression.
	 * @throws Exception
	 */
	protected void testGetFilteredByLastModifiedDate(LocalDateTime lastModifiedDate) throws Exception
	{
		// The LocalDateTime is read as UTC. For example, 2016-02-24T13:05:28 gives
		// "lastModifiedDate gt 2016-02-24T13:05:28Z". "gt" is strict, so an entity modified at
		// exactly that instant is excluded.
		getMockMvc().perform(
				get(getBaseUrl()).param("$filter", String.format("lastModifiedDate gt %s",
						ODataUtils.dateTimeOffset (lastModifiedDate.atZone(ZoneOffset.UTC))))
						.accept(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "GET_FILTERED_BY_LAST_MODIFIED_DATE"));
	}

	/**
	 * Tests the find all entities with a filter expression.
	 * @throws Exception
	 */
	protected void testGetFilteredByName(Locale locale, String text) throws Exception
	{
		// The locale segment comes from Locale.toString(), so Locale.US gives "name/en_US/value".
		// The text must not contain a single quote.
		getMockMvc().perform(
				get(getBaseUrl()).param("$filter", "contains(name/"+locale.toString()+"/value,'" + text + "') eq true").accept(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "GET_FILTERED_BY_NAME"));
	}

	/**
	 * Tests the find entity by Id method.
	 * @param id entity Id
	 * @throws Exception
	 */
	protected void testGet(final Long id) throws Exception
	{
		// A null id appends the text "null" to the path.
		getMockMvc().perform(get(getBaseUrl() + id).accept(MEDIA_TYPE).contentType(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isOk())
				.andExpect(content().contentType(MEDIA_TYPE))
				.andDo(document("repository/" + getBaseUrl().substring(1) + "GET_ONE"));
	}

	/**
	 * Tests the PUT method.
	 * @param id entity Id
	 * @throws Exception
	 */
	protected void testSavePut(final Long id) throws Exception
	{
		// PUT must answer 204 No Content, not 200.
		getMockMvc().perform(
				put(getBaseUrl() + id).accept(MEDIA_TYPE).content(getUpdateBody()).contentType(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isNoContent())
				.andDo(document("repository/" + getBaseUrl().substring(1) + "PUT"));
	}

	/**
	 * Tests the PATCH method.
	 * @param id entity Id
	 * @throws Exception
	 */
	protected void testSavePatch(final Long id) throws Exception
	{
		// PATCH sends the same body as PUT, so getUpdateBody() must be valid both as a full
		// replacement and as a partial update.
		getMockMvc().perform(
				patch(getBaseUrl() + id).accept(MEDIA_TYPE).content(getUpdateBody()).contentType(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isNoContent())
				.andDo(document("repository/" + getBaseUrl().substring(1) + "PATCH"));
	}

	/**
	 * Tests the POST method.
	 * @throws Exception
	 */
	protected void testCreatePost() throws Exception
	{
		// POST must answer 201 Created. No response body is checked.
		getMockMvc().perform(
				post(getBaseUrl()).accept(MEDIA_TYPE).content(getCreateBody()).contentType(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isCreated())
				.andDo(document("repository/" + getBaseUrl().substring(1) + "POST"));
	}

	/**
	 * Tests the DELETE method.
	 * @param id entity Id
	 * @throws Exception
	 */
	protected void testDelete(final Long id) throws Exception
	{
		// Afterwards the entity no longer exists, so tests must not call GET, PUT or PATCH on the
		// same id after this.
		getMockMvc().perform(delete(getBaseUrl() + id).accept(MEDIA_TYPE).contentType(MEDIA_TYPE).with(httpBasic("admin", "nimda")))
				.andExpect(status().isNoContent())
				.andDo(document("repository/" + getBaseUrl().substring(1) + "DELETE"));
	}

	/**
	 * Returns the Staged version of the product (polar clothes) catalog.
	 * @return staged catalog version
	 */
	protected CatalogVersionEntityDefinition getProductCatalogStagedVersion()
	{
		// This relies on test data holding a catalog coded "polarClothes" with a version coded
		// "Staged".
		return getCatalogVersionRepository().findByCodeEqualsAndCatalogEquals(
				"Staged", getCatalogRepository().findByCode("polarClothes"));
	}

	/**
	 * Returns the Online version of the product (polar clothes) catalog.
	 * @return online catalog version
	 */
	protected CatalogVersionEntityDefinition getProductCatalogOnlineVersion()
	{
		return getCatalogVersionRepository().findByCodeEqualsAndCatalogEquals(
				"Online", getCatalogRepository().findByCode("polarClothes"));
	}

	/**
	 * Returns the Staged version of the polar cms catalog.
	 * @return staged catalog version
	 */
	protected CatalogVersionEntityDefinition getCmsCatalogStagedVersion()
	{
		return getCatalogVersionRepository().findByCodeEqualsAndCatalogEquals(
				"Staged", getCatalogRepository().findByCode("polarCmsCatalog"));
	}

}
