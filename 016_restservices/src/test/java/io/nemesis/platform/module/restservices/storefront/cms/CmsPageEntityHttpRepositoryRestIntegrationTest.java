/*
 * Runs the shared create, read, update and delete HTTP checks from
 * AbstractRepositoryRestCrudIntegrationTest against the CMS page resource at /cms_page/. The read,
 * update and delete cases first fetch the seeded page with code homepage in the staged CMS catalog
 * version from CmsPageRepository, then pass its id to the inherited helper. The request bodies
 * come from the two overridden body methods. Each test is @Transactional, so in a Spring test
 * context its database changes are rolled back afterwards.
 */
package io.nemesis.platform.module.restservices.storefront.cms;

import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;
import io.nemesis.platform.module.cms.core.repository.jpa.CmsPageRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class  CmsPageEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name="cmsPageRepository")
    private CmsPageRepository cmsPageRepository;


    @Override
    protected String getBaseUrl() {
        return "/cms_page/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();

    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The lookup result is cast to the definition type; if the seed data lacks this page,
        // content is null and getId throws NullPointerException before any request is sent.
        CmsPageEntityDefinition content = (CmsPageEntityDefinition) cmsPageRepository.findByCodeEqualsAndCatalogVersionEquals("homepage", getCmsCatalogStagedVersion());
        testGet(content.getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        CmsPageEntityDefinition content = (CmsPageEntityDefinition) cmsPageRepository.findByCodeEqualsAndCatalogVersionEquals("homepage", getCmsCatalogStagedVersion());
        testSavePut(content.getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        CmsPageEntityDefinition content = (CmsPageEntityDefinition) cmsPageRepository.findByCodeEqualsAndCatalogVersionEquals("homepage", getCmsCatalogStagedVersion());
        testDelete(content.getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // Links the new page to its catalog version by resource path, so a staged version with id
        // 7 yields "/catalog_version/7".
        return "{\"code\" : \"mynewcodeForContentPage\",\"catalogVersion\" :\"/catalog_version/"+getCmsCatalogStagedVersion().getId()+"\"}";
    }

}
