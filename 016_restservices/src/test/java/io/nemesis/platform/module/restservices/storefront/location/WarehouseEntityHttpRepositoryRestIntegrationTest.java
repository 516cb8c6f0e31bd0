/*
 * Applies the base class's REST CRUD checks to the warehouse resource: list, fetch one, PUT
 * update, POST create and delete. The repository comes from the commerce module rather than core.
 * It is used only to turn the seeded code default-warehouse into an id for the fetch, update and
 * delete tests. The overrides supply the /warehouse/ path and the JSON bodies.
 */
package io.nemesis.platform.module.restservices.storefront.location;

import io.nemesis.platform.module.commerce.core.repository.jpa.location.WarehouseRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class WarehouseEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    /**
     * Resolved by bean name, and the test data must contain a warehouse coded default-warehouse
     * because the id lookups in three tests depend on it.
     */
    @Resource(name = "warehouseRepository")
    private WarehouseRepository warehouseRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(warehouseRepository.findByCode("default-warehouse").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(warehouseRepository.findByCode("default-warehouse").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(warehouseRepository.findByCode("default-warehouse").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewwarehousecode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/warehouse/";
    }
}
