/*
 * Integration test that creates a media record, uploads an image file to it and then updates the
 * record, each step depending on the one before. The id from the first response builds the upload
 * and update URLs, so a failed create stops the later steps. Every request and response is printed
 * through the builder hook.
 */
package io.nemesis.platform.module.restservices.storefront.controller;

import com.jayway.jsonpath.JsonPath;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.apache.commons.io.IOUtils;
import org.hamcrest.Matchers;
import org.hamcrest.core.Is;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.test.web.servlet.setup.ConfigurableMockMvcBuilder;

public class RestMediaUploadControllerIntegrationTest extends AbstractRepositoryRestIntegrationTest{
	
	/**
	 * alwaysDo attaches the print handler to every request this class performs, so the test needs
	 * no print call on each request.
	 */
	@Override
	protected ConfigurableMockMvcBuilder configureMvcBuilder(ConfigurableMockMvcBuilder builder) {
		return builder.alwaysDo(MockMvcResultHandlers.print());
	}
	
	@Test
	public void testStoreUploadedMedia() throws Exception {
		// The POST must return 201; its body is kept as a string so the new record's id can be
		// read from it.
		String res = this.getMockMvc()
		.perform(MockMvcRequestBuilders.post("/media")
										.accept("application/hal+json;charset=utf-8")
										.content("{\"code\" : \"test-upload-media\"}")
										.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
										.andExpect(MockMvcResultMatchers.status().isCreated()).andReturn().getResponse().getContentAsString();
		
		String id = ((String) JsonPath.compile("$.id").read(res));
		MockMultipartFile file = new MockMultipartFile("file",
                "logo.png", "image/png", IOUtils.toByteArray(this.getClass().getResourceAsStream("/medias/logo.png")));
		
		// The upload goes to the id returned above. The follow-up PUT, which sets url to the
		// uploaded file name, must answer 204 No Content.
		this.getMockMvc()
		.perform(MockMvcRequestBuilders.multipart("/upload/media/"+id)
				.file(file)
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
		.andExpect(MockMvcResultMatchers.status().isCreated())
		.andExpect(MockMvcResultMatchers.content().string(Is.is(Matchers.notNullValue())));
		
		//Assert record update
		this.getMockMvc()
		.perform(MockMvcRequestBuilders.put("/media/"+id)
				.accept("application/hal+json;charset=utf-8")
				.content("{\"code\" : \"test-upload-media\", \"url\" : \"logo.png\"}")
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
				.andExpect(MockMvcResultMatchers.status().isNoContent());
		
	}

}
