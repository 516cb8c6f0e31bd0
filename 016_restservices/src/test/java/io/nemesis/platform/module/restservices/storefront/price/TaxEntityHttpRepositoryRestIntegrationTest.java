/*
 * Runs HTTP CRUD checks against the "/tax/" REST resource through the inherited get-all, get-one,
 * PUT, POST and DELETE helpers. The single-record tests look up the seeded tax "10001-tax" in the
 * "Staged" version of the "polarClothes" catalog and pass its id on. Each test method is
 * @Transactional.
 */
package io.nemesis.platform.module.restservices.storefront.price;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.price.TaxRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of TaxEntity definitions.
 */
public class TaxEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "taxRepository")
    private TaxRepository taxRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * Path segment that the inherited helpers use for tax resources.
     */
    @Override
    protected String getBaseUrl() {
        return "/tax/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The tax lookup needs both a code and a catalog version, so the "Staged" version of
        // "polarClothes" is fetched first and passed in.
        testGet(taxRepository.findByCodeEqualsAndCatalogVersionEquals("10001-tax", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // PUT targets the same seeded tax record as the GET test.
        testSavePut(taxRepository.findByCodeEqualsAndCatalogVersionEquals("10001-tax", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Removes the seeded tax inside the test transaction.
        testDelete(taxRepository.findByCodeEqualsAndCatalogVersionEquals("10001-tax", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // The new tax is attached to the staged product catalog version through its REST path; for
        // example, id 3 becomes "/catalog_version/3".
        return "{\"code\" : \"mynewtaxcode\",\"catalogVersion\" :\"/catalog_version/" + getProductCatalogStagedVersion().getId() + "\"}";
    }
}
