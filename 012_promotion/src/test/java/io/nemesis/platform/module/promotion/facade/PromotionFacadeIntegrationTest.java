/*
 * Calls the promotion facade's REST endpoint through MockMvc and expects a 200 response with a
 * body. It then prints the exchange and records it as a REST Docs snippet named getAllPromotions.
 */
package io.nemesis.platform.module.promotion.facade;

import io.nemesis.platform.module.promotion.AbstractPromotionModuleIntegrationTest;

import org.hamcrest.CoreMatchers;
import org.junit.Test;
import org.springframework.restdocs.mockmvc.MockMvcRestDocumentation;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;

public class PromotionFacadeIntegrationTest extends AbstractPromotionModuleIntegrationTest {

	@Test
	public void testGetAllPromotionsOverRest() throws Exception {
		// when

		getMockMvc()
				.perform(MockMvcRequestBuilders.get("/facade/promotion").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(MockMvcResultMatchers.status().isOk())
				.andExpect(MockMvcResultMatchers.content().string(CoreMatchers.notNullValue()))
				.andDo(MockMvcResultHandlers.print())
				.andDo(MockMvcRestDocumentation.document("getAllPromotions"));
	}

}
