/*
 * Integration test that requests the subtypes of the product entity with basic-auth admin
 * credentials. It checks only for status 200 and a non-null body; no field of the JSON is
 * inspected.
 */
package io.nemesis.platform.module.restservices.storefront.controller;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.hamcrest.CoreMatchers;
import org.hamcrest.core.Is;
import org.hamcrest.core.IsNot;
import org.junit.Test;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;

public class RestSubtypesControllerIntegrationTest extends AbstractRepositoryRestIntegrationTest{
	
	@Test
	public void testGetMarkupForEntity() throws Exception {
		this.getMockMvc().
		perform(MockMvcRequestBuilders.get("/subtypes/product")
				.accept("application/json")
				.contentType("application/json")
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
		.andExpect(MockMvcResultMatchers.status().isOk())
		.andExpect(MockMvcResultMatchers.content().string(Is.is(IsNot.not(CoreMatchers.nullValue()))));

	}

}
