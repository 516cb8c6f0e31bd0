/*
 * MockMvc tests for the search export REST endpoints under /facade/searchExport, requesting the
 * first page of ten products. Both are marked @Ignore, so JUnit skips them. When run, they check
 * for a 200 response with the configured media type and record REST Docs snippets.
 */
package io.nemesis.platform.module.commerce.facade.search.impl;

import static org.hamcrest.Matchers.anything;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;

import java.time.LocalDateTime;

import org.junit.Ignore;
import org.junit.Test;

/**
 * Tests for {@link CommerceSearchExportFacadeImpl}
 *
 */
public class CommerceSearchExportFacadeIntegrationTest extends AbstractCommerceModuleIntegrationTest
{

	@Test
	@Ignore("Fix later - fails with 404")
	public void testFindProductsForExportOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/searchExport/products")
				.param("page", "0")
				.param("size", "10")
				.accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE))
				.andDo(print()).andExpect(status().isOk()).andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$", anything()))
				.andDo(print())
				.andDo(document("facade/productSearchExportFacade/findProductsForExport"));
	}

	@Test
	@Ignore("Fix later - fails with 404")
	public void testFindDirtyProductsForExportOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/searchExport/products/dirty")
				.param("lastExport", LocalDateTime.now().toString())
				.param("page", "0")
				.param("size", "10")
				.accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE))
				.andDo(print()).andExpect(status().isOk()).andExpect(content().contentType(MEDIA_TYPE))
				.andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$", hasSize(0)))
				.andDo(print())
				.andDo(document("facade/productSearchExportFacade/findDirtyProductsForExport"));
	}
}
