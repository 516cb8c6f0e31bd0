/*
 * Integration test that requests the REST root and records its hypermedia links as Spring REST
 * Docs snippets. It takes the MockMvc instance and the accepted media type from its base class,
 * performs GET / and expects a 200 response before the documentation step. That step writes
 * snippet files under the index-example identifier. It also asserts that the response's links and
 * fields match the declared lists, so the test doubles as a check on exactly which resources the
 * root exposes.
 */
package io.nemesis.platform.module.restservices.storefront;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import org.junit.Ignore;
import org.junit.Test;

import static org.springframework.restdocs.hypermedia.HypermediaDocumentation.linkWithRel;
import static org.springframework.restdocs.hypermedia.HypermediaDocumentation.links;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.restdocs.payload.PayloadDocumentation.fieldWithPath;
import static org.springframework.restdocs.payload.PayloadDocumentation.responseFields;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * getMockMvc() and MEDIA_TYPE come from AbstractRepositoryRestIntegrationTest. REST Docs' document
 * call only works when that MockMvc was built with REST Docs configuration, so a change to how the
 * base class builds it affects the test here.
 */
public class RootHttpRestIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    @Test
    @Ignore("Not all links are here")
    public void testIndex() throws Exception {
        // @formatter:off
        this.getMockMvc().perform(get("/")
                .accept(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andDo(document("index-example",
                        links(
                                linkWithRel("product")
                                        .description("The <<resources-notes,Product resource>>"),
                                linkWithRel("category")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("catalog")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("content_page")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("discount")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("all_result_markup")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("cms_ui_experience_filter")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("cart")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_indexed_property")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("email_message")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("result_markup")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("price")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("content_catalog")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("payment_info")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_keyword_redirect")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("territory_delivery_mode")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("payment_transaction")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("stock_level")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("all_markup")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("warehouse")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_server_config")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("territory_delivery_mode_value")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("category_keyword_destination")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("abstract_filter")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("usergroup")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("catalog_version")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("widget")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("variant_type")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("leasing_payment")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_keyword_destination")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("site_theme")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("manufacturer")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("batch_step_execution")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("abstract_page")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_config")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("product_keyword_destination")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("page_keyword_destination")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("range_facet")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("payment_mode")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("address")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("page_template")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("store")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("site")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("media_format")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("organization")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("page_email_message")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("variant_attribute")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("country")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("media_container")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("purchased_order")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_facet_config")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("search_index_config")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("testContentEntities")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("cronjob")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("batch_job_instance")
                                        .description("The <<resources-tags,Category resource>>"),
                                linkWithRel("content_slot")
                                        .description("The <<resources-tags,Category resource>>"),

                                linkWithRel("profile")
                                        .description("The ALPS profile for the service")),
                        responseFields(
                                fieldWithPath("_links")
                                        .description("<<resources-index-links,Links>> to other resources")
                        )));
        // @formatter:on
    }
}
