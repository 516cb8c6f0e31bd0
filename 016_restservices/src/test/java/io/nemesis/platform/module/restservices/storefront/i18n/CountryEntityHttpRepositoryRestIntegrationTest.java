/*
 * Runs the inherited CRUD HTTP checks against the country resource: listing, fetching, updating
 * via PUT, creating via POST and deleting. Tests that target an existing record first look up the
 * seeded country with code bg through the repository and pass its id to the base-class helper. The
 * overridden hooks supply the URL path and the JSON bodies those helpers send.
 */
package io.nemesis.platform.module.restservices.storefront.i18n;

import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CountryEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "countryRepository")
    private CountryRepository countryRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // Needs a country with code bg in the test data, and its id is resolved afresh in each
        // test.
        testGet(countryRepository.findByCode("bg").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(countryRepository.findByCode("bg").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(countryRepository.findByCode("bg").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewcountrycode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/country/";
    }
}
