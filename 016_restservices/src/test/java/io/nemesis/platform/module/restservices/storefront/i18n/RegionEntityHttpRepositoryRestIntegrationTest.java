/*
 * Exercises the shared REST CRUD checks for the region resource, covering list, single fetch, PUT
 * update, POST create and delete. Each test that needs an existing region looks up code london
 * through the repository and hands its id to the inherited helper. Request paths and bodies come
 * from the three overridden hooks at the end.
 */
package io.nemesis.platform.module.restservices.storefront.i18n;

import io.nemesis.platform.core.repository.jpa.i18n.RegionRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class RegionEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "regionRepository")
    private RegionRepository regionRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(regionRepository.findByCode("london").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(regionRepository.findByCode("london").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(regionRepository.findByCode("london").getId());
    }

    @Override
    protected String getUpdateBody() {
        // Three string fragments are joined into one body: a new code, en and bg name values, and
        // an empty rootcategories links list.
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewregioncode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/region/";
    }
}
