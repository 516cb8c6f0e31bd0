/*
 * Runs HTTP CRUD checks against the "/discount/" REST resource by calling the get-all, get-one,
 * PUT, POST and DELETE helpers inherited from the base test class. Each test that works on one
 * record first loads the seeded discount with code "10001-sale" in the "Staged" version of the
 * "polarClothes" catalog and passes its id to the helper. Every test method is @Transactional, so
 * whatever a test writes stays in that test's transaction.
 */
package io.nemesis.platform.module.restservices.storefront.price;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.discount.DiscountRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of DiscountEntity definitions.
 */
public class DiscountEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "discountRepository")
    private DiscountRepository discountRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * Supplies the resource path segment that the inherited helpers use for this entity; the
     * leading and trailing slashes are part of the value.
     */
    @Override
    protected String getBaseUrl() {
        return "/discount/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The catalog version is resolved first because the discount lookup takes both a code and
        // a catalog version, so the same code in another version is not matched.
        testGet(discountRepository.findByCodeEqualsAndCatalogVersionEquals("10001-sale", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // PUT targets the same seeded discount as the GET test, found by the same code and catalog
        // version.
        testSavePut(discountRepository.findByCodeEqualsAndCatalogVersionEquals("10001-sale", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Delete works on the seeded discount inside the test's own transaction, so the other
        // tests in this class can still look it up.
        testDelete(discountRepository.findByCodeEqualsAndCatalogVersionEquals("10001-sale", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")).getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // A new discount needs a catalog version, given here as a resource path; for example, a
        // staged version with id 7 gives "/catalog_version/7".
        return "{\"code\" : \"mynewdiscountcode\",\"catalogVersion\" :\"/catalog_version/" + getProductCatalogStagedVersion().getId() + "\"}";
    }
}
