/*
 * Runs HTTP CRUD checks against the "/price/" REST resource by calling the inherited get-all,
 * get-one, PUT, POST and DELETE helpers. The single-record tests load the seeded price
 * "10001-price" from the "Staged" version of the "polarClothes" catalog and hand its id to the
 * helper. Each test runs in its own transaction because of @Transactional.
 */
package io.nemesis.platform.module.restservices.storefront.price;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.PriceRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of PriceEntity definitions.
 */
public class PriceEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "priceRepository")
    private PriceRepository priceRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * Path segment that the inherited helpers use to reach price resources.
     */
    @Override
    protected String getBaseUrl() {
        return "/price/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The price is found by code together with its catalog version, so the "Staged" version
        // has to be resolved before the price lookup.
        testGet(priceRepository.findByCodeEqualsAndCatalogVersionEquals("10001-price", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // PUT is sent for the same seeded price that the GET test reads.
        testSavePut(priceRepository.findByCodeEqualsAndCatalogVersionEquals("10001-price", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Deletes the seeded price; the change is confined to this test's transaction.
        testDelete(priceRepository.findByCodeEqualsAndCatalogVersionEquals("10001-price", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // The create body ties the new price to the staged product catalog version by URI; an id
        // of 12 yields "/catalog_version/12".
        return "{\"code\" : \"mynewpricecode\",\"catalogVersion\" :\"/catalog_version/" + getProductCatalogStagedVersion().getId() + "\"}";
    }
}
