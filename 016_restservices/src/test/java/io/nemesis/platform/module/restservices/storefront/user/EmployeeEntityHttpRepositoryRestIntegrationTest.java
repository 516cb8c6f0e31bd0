/*
 * Runs HTTP CRUD checks against the "/employee/" REST resource through the inherited helpers. GET
 * and DELETE use the seeded employee "admin", while PUT uses a different seeded employee,
 * "employee". Each test method is @Transactional.
 */
package io.nemesis.platform.module.restservices.storefront.user;

import io.nemesis.platform.core.repository.jpa.user.EmployeeRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of EmployeeEntity definitions.
 */
public class EmployeeEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "employeeRepository")
    private EmployeeRepository employeeRepository;

    /**
     * Path segment that the inherited helpers use for employee resources.
     */
    @Override
    protected String getBaseUrl() {
        return "/employee/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(employeeRepository.findByCode("admin").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // PUT goes to the "employee" record, not "admin", so this test does not change the record
        // that the GET and DELETE tests use.
        testSavePut(employeeRepository.findByCode("employee").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Deletes the "admin" employee; the removal is confined to this test's transaction.
        testDelete(employeeRepository.findByCode("admin").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // An employee is created with only a code.
        return "{\"code\" : \"mynewemployeecode\"}";
    }
}
