/*
 * Drives the inherited REST CRUD scenarios over the store resource: get all, get one, PUT save,
 * POST create and delete. Tests that act on an existing store resolve the record with code
 * sofia-mall through the injected repository and pass its id on. The overrides give the /store/
 * path and the request bodies.
 */
package io.nemesis.platform.module.restservices.storefront.location;

import io.nemesis.platform.core.repository.jpa.location.StoreRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class StoreEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    /**
     * Injected by bean name, so a bean called storeRepository must exist in the test context.
     */
    @Resource(name = "storeRepository")
    private StoreRepository storeRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(storeRepository.findByCode("sofia-mall").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(storeRepository.findByCode("sofia-mall").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Deletes the seeded sofia-mall store by id, and each test repeats the lookup rather than
        // sharing state.
        testDelete(storeRepository.findByCode("sofia-mall").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewstorecode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/store/";
    }
}
