/*
 * Applies the inherited CRUD HTTP checks to CMS page templates served at /cms_template/, and also
 * calls a repository query method over HTTP. The read, update and delete cases resolve the seeded
 * template LandingPage2Template in the staged CMS catalog version through
 * CmsPageTemplateRepository. Each then hands that template's id to the base-class helpers, which
 * build their requests from getBaseUrl and the two body methods.
 */
package io.nemesis.platform.module.restservices.storefront.cms;

import io.nemesis.platform.module.cms.core.definition.CmsPageTemplateEntityDefinition;
import io.nemesis.platform.module.cms.core.repository.jpa.CmsPageTemplateRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CmsPageTemplateEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name="cmsPageTemplateRepository")
    private CmsPageTemplateRepository cmsPageTemplateRepository;

    @Test
    public void testExecuteRepositoryQuery() throws Exception {
        // Invokes the repository method findAllByCatalogVersion through the REST layer. The staged
        // version's numeric id is turned into text because it is passed as the value of the
        // catalogVersion parameter.
        testGetRepositoryMethod("findAllByCatalogVersion", "catalogVersion", String.valueOf(getCmsCatalogStagedVersion().getId()));
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();

    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        CmsPageTemplateEntityDefinition content = (CmsPageTemplateEntityDefinition) cmsPageTemplateRepository.findByCodeEqualsAndCatalogVersionEquals("LandingPage2Template", getCmsCatalogStagedVersion());
        testGet(content.getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        CmsPageTemplateEntityDefinition content = (CmsPageTemplateEntityDefinition) cmsPageTemplateRepository.findByCodeEqualsAndCatalogVersionEquals("LandingPage2Template", getCmsCatalogStagedVersion());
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
        CmsPageTemplateEntityDefinition content = (CmsPageTemplateEntityDefinition) cmsPageTemplateRepository.findByCodeEqualsAndCatalogVersionEquals("LandingPage2Template", getCmsCatalogStagedVersion());
        testDelete(content.getId());
    }

    @Override
    protected String getUpdateBody() {
        // The PUT body sets only the code field.
        return "{\"code\" : \"mynewcode\"}";
    }

    @Override
    protected String getCreateBody() {
        // The catalog version is given as a link path built from the staged version id, so id 7
        // gives "/catalog_version/7".
        return "{\"code\" : \"mynewcodeForCategoryPage\",\"catalogVersion\" :\"/catalog_version/"+getCmsCatalogStagedVersion().getId()+"\"}";
    }

    @Override
    protected String getBaseUrl() {
        // The trailing slash lets an id be appended directly, so id 42 gives "/cms_template/42".
        return "/cms_template/";
    }
}
