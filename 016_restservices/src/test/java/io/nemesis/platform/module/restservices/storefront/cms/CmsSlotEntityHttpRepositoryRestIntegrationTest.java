/*
 * Exercises the CMS slot REST resource at /cms_slot/ with the shared CRUD helpers, plus one
 * hand-built PATCH that attaches a widget to a slot. Every entity-specific case starts from the
 * seeded slot cs-productpage-logo in the staged CMS catalog version, fetched through
 * CmsSlotRepository. The PATCH case also loads the widget with code widget through
 * WidgetRepository. Requests go through the inherited MockMvc with HTTP Basic authentication, and
 * @Transactional rolls back each test's data changes.
 */
package io.nemesis.platform.module.restservices.storefront.cms;

import io.nemesis.platform.module.cms.core.definition.CmsSlotEntityDefinition;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;
import io.nemesis.platform.module.cms.core.repository.jpa.CmsSlotRepository;
import io.nemesis.platform.module.cms.core.repository.jpa.WidgetRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.restdocs.mockmvc.MockMvcRestDocumentation;
import org.springframework.restdocs.mockmvc.RestDocumentationRequestBuilders;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.transaction.annotation.Transactional;

public class CmsSlotEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name="cmsSlotRepository")
    private CmsSlotRepository cmsSlotRepository;

    /**
     * Used only by the PATCH test, to resolve the widget whose id is sent in the request body.
     */
    @Resource(name="widgetRepository")
    private WidgetRepository widgetRepository;



    @Override
    protected String getBaseUrl() {
        return "/cms_slot/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        CmsSlotEntityDefinition content = (CmsSlotEntityDefinition) cmsSlotRepository.findByCodeEqualsAndCatalogVersionEquals("cs-productpage-logo", getCmsCatalogStagedVersion());
        testGet(content.getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        CmsSlotEntityDefinition content = (CmsSlotEntityDefinition) cmsSlotRepository.findByCodeEqualsAndCatalogVersionEquals("cs-productpage-logo", getCmsCatalogStagedVersion());
        testSavePut(content.getId());
    }

    @Test
    @Transactional
    public void testSaveExisistingPatchHttpUpdateNumberOfWidgets() throws Exception {
        CmsSlotEntityDefinition content = (CmsSlotEntityDefinition) cmsSlotRepository.findByCodeEqualsAndCatalogVersionEquals("cs-productpage-logo", getCmsCatalogStagedVersion());
        // Establishes the starting state: the seeded slot has a non-null, empty widget list, so
        // the PATCH takes it from zero widgets to one.
        Assert.assertNotNull(content.getWidgets());
        Assert.assertEquals(0, content.getWidgets().size());
        WidgetEntityDefinition widget = (WidgetEntityDefinition) widgetRepository.findByCodeEqualsAndCatalogVersionEquals("widget", getCmsCatalogStagedVersion());
        // getBaseUrl ends with a slash, so a slot id of 42 gives "/cms_slot/42".
        final String updateUrl = getBaseUrl() + content.getId();
        // Widgets are listed by id as JSON strings, so widget id 17 produces {"widgets" : ["17"]}.
        final String content1 = "{\"widgets\" : [\"" + widget.getId() + "\"]}";
        // Sends the PATCH as the admin user and expects 204 No Content; the assertion covers the
        // status alone. substring(1) drops the leading slash, so the snippet is written under
        // "repository/cms_slot/PATCH_NUMBER_OF_WIDGETS".
        getMockMvc().perform(RestDocumentationRequestBuilders.patch(updateUrl)
                .accept(MEDIA_TYPE)
                .content(content1)
                .contentType(MEDIA_TYPE)
                .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
                .andExpect(MockMvcResultMatchers.status().isNoContent()).andDo(MockMvcRestDocumentation.document("repository/" + getBaseUrl().substring(1) + "PATCH_NUMBER_OF_WIDGETS"));
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        CmsSlotEntityDefinition content = (CmsSlotEntityDefinition) cmsSlotRepository.findByCodeEqualsAndCatalogVersionEquals("cs-productpage-logo", getCmsCatalogStagedVersion());
        testDelete(content.getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // The catalog version is referenced by link path, so a staged version with id 7 gives
        // "/catalog_version/7".
        return "{\"code\" : \"mynewcodeForCmsSlot\",\"catalogVersion\" :\"/catalog_version/"+getCmsCatalogStagedVersion().getId()+"\"}";
    }

}
