/*
 * Binds the inherited REST CRUD checks to the /catalog_version/ resource. Target ids come from the
 * catalog version with code Online in the catalog polarClothes. That version is found by both its
 * own code and its catalog's code through the repository query, which already returns a type with
 * getId, so no cast is needed.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Ignore;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CatalogVersionHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    private static final String URL = "/catalog_version";

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online",
                "polarClothes").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online",
                "polarClothes").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    @Ignore("We cannot delete catalog version because the RemoveEntityListener "
            + "will try to set tax.catalogVersion to null and will throw exception because this field is marked as not null.")
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online",
                "polarClothes").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},"
                + "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},"
                + "{links : [{\"rootcategories\":[]}]}";
    }

    /**
     * The create body links the new version to its catalog by putting the polarClothes catalog id
     * as a bare number in the catalog field. If that id were 42, the body would be {"code" :
     * "mynewcode", "catalog" : 42}. The id is read each time the body is built, so the seeded
     * catalog must exist then.
     */
    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewcode\", \"catalog\" : "
                + ((CatalogEntityDefinition) getCatalogRepository().findByCode("polarClothes")).getId()
                + "}";
    }

    @Override
    protected String getBaseUrl() {
        return "/catalog_version/";
    }
}
