/*
 * Binds the inherited REST CRUD checks to the /catalog/ resource, resolving entity ids from the
 * seeded catalog with code polarClothes through the catalog repository. Each test is
 * @Transactional, and Spring's test framework rolls such test transactions back by default, so
 * changes made there do not carry into other tests. getUpdateBody and getCreateBody override the
 * body hooks of the base class.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import java.time.LocalDateTime;
import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Ignore;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CatalogHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "catalogRepository")
    private CatalogRepository catalogRepository;

    @Override
    protected String getBaseUrl() {
        return "/catalog/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The id is looked up at run time rather than fixed, so the test follows whatever id the
        // seeded polarClothes catalog received. The cast reaches getId.
        testGet(((CatalogEntityDefinition) catalogRepository.findByCode("polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testGetFilteredByNameRestHttp() throws Exception {
        testGetFilteredByName(Locale.ENGLISH, "clothes");
    }

    @Test
    @Transactional
    public void testGetFilteredByLastModifiedDate() throws Exception {
        // Uses the current time, taken when the test runs, as the date given to the inherited
        // last-modified filter check.
        testGetFilteredByLastModifiedDate(LocalDateTime.now());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // Updates the same seeded catalog that the get test reads, again resolved by code.
        testSavePut(((CatalogEntityDefinition) catalogRepository.findByCode("polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    @Ignore("If we remove the catalog then the catalogVersion.catalog will be null and most of the tests will fail.")
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(((CatalogEntityDefinition) catalogRepository.findByCode("polarClothes")).getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},"
                + "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},"
                + "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewcode\"}";
    }
}
