/*
 * Three MockMvc integration tests send GET requests, authenticated with HTTP Basic as admin, to
 * the markup endpoints for search, entity and entity field markups and check the JSON replies.
 * Each test uses the MockMvc instance from the shared repository test base class. The first only
 * checks that the reply succeeds as JSON; the other two also use JSON path checks to probe the
 * product markup.
 */
package io.nemesis.platform.module.restservices.storefront.controller;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matchers;
import org.hamcrest.core.Is;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;

/**
 * Integration tests for the markup endpoints that describe search and entity forms for the
 * console.
 */
public class RestMarkupControllerIntegrationTest extends AbstractRepositoryRestIntegrationTest{
	
	/**
	 * Checks only the status, the content type and that a body string comes back, so any JSON the
	 * search markup endpoint returns passes.
	 */
	@Test
	public void testGetAllSearchMarkups() throws Exception {
		// The httpBasic post processor adds an Authorization header to the mocked request, so it
		// passes through the security filters as the admin user. Each andExpect throws an
		// AssertionError as soon as it fails, so later checks do not run.
		this.getMockMvc().
		perform(MockMvcRequestBuilders.get("/markup/search/all")
				.accept("application/json")
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
				.andExpect(MockMvcResultMatchers.status().isOk())
				.andExpect(MockMvcResultMatchers.content().contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.content().string(Is.is(Matchers.notNullValue())));
						
	}
	
	/**
	 * The product markup must have a non-empty first section titled "General". Its simple view
	 * must hold a productReferences collection field that is optional, insertable and updatable.
	 */
	@Test
	public void testGetAllEntityMarkups() throws Exception {
		// The print handler runs before the checks, so the request and response are written out
		// even when an expectation fails. The filter expression passes if at least one
		// mainViewItems entry matches all six conditions together, so other fields may sit in the
		// same list.
		this.getMockMvc().
		perform(MockMvcRequestBuilders.get("/markup/entity/all")
				.accept("application/json")					
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
				.andDo(MockMvcResultHandlers.print())
				.andExpect(MockMvcResultMatchers.status().isOk())
				.andExpect(MockMvcResultMatchers.content().contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.content().string(Is.is(Matchers.notNullValue())))
				//Test part of the product markup.
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.xtype", CoreMatchers.is("productMarkup")))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.synchronizable", Is.is(true)))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.sections[0].title", Is.is("General")))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.sections[0].xtype", Is.is("nemesisEntitySection")))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.sections[0].items",Is.is(Matchers.not(Matchers.empty()))))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.simpleView.mainViewItems[?(@.name == \"productReferences\" "
						+ "&& @.fieldLabel==\"productReferences\" "
						+ "&& @.xtype == \"nemesisCollectionField\" "
						+ "&& @.required == false "
						+ "&& @.insertable == true "
						+ "&& @.updatable == true)]").exists());
						
	}
	
	/**
	 * Same productReferences field checks as the full markup test, plus the entityId
	 * "product_reference" of the referenced entity.
	 */
	@Test
	public void testGetAllEntityFieldsMarkups() throws Exception {
		// Here the product's fields are read from a flat items list rather than from sections and
		// a simple view. The filter also requires entityId, which the full markup check does not
		// look at.
		this.getMockMvc().
		perform(MockMvcRequestBuilders.get("/markup/entity/fields")
				.accept("application/json")					
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
				.andDo(MockMvcResultHandlers.print())
				.andExpect(MockMvcResultMatchers.status().isOk())
				.andDo(MockMvcResultHandlers.print())
				.andExpect(MockMvcResultMatchers.content().contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.content().string(Is.is(Matchers.notNullValue())))
				//Test part of the product markup.
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.xtype", CoreMatchers.is("productMarkup")))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.synchronizable", Is.is(true)))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.items",Is.is(Matchers.not(Matchers.empty()))))
				.andExpect(MockMvcResultMatchers.jsonPath("$.product.items[?(@.name == \"productReferences\" "
						+ "&& @.fieldLabel == \"productReferences\" "
						+ "&& @.xtype == \"nemesisCollectionField\" "
						+ "&& @.required == false "
						+ "&& @.insertable == true "
						+ "&& @.updatable == true "
						+ "&& @.entityId == \"product_reference\")]").exists());
						
	}

}
