/*
 * Runs HTTP CRUD checks against the "/usergroup/" REST resource through the inherited helpers. GET
 * and DELETE use the seeded group "admingroup", while PUT uses "employeegroup". Each test method
 * is @Transactional.
 */
package io.nemesis.platform.module.restservices.storefront.user;

import io.nemesis.platform.core.repository.jpa.user.UserGroupRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of UserGroupEntity definitions.
 */
public class UserGroupEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "userGroupRepository")
    private UserGroupRepository userGroupRepository;

    /**
     * Path segment that the inherited helpers use for user group resources.
     */
    @Override
    protected String getBaseUrl() {
        return "/usergroup/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // Relies on a seeded user group with code "admingroup".
        testGet(userGroupRepository.findByCode("admingroup").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // PUT renames "employeegroup" rather than "admingroup", so the group that the GET and
        // DELETE tests use keeps its code.
        testSavePut(userGroupRepository.findByCode("employeegroup").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Deletes "admingroup" within the test transaction.
        testDelete(userGroupRepository.findByCode("admingroup").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // A user group is created with only a code.
        return "{\"code\" : \"mynewusergroupcode\"}";
    }
}
