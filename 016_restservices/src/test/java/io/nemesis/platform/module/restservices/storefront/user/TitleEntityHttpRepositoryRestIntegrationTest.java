/*
 * Runs HTTP CRUD checks against the "/title/" REST resource through the inherited get-all,
 * get-one, PUT, POST and DELETE helpers. Every single-record test looks up the seeded title with
 * code "mr" and passes its id to the helper. Each test method is @Transactional.
 */
package io.nemesis.platform.module.restservices.storefront.user;

import io.nemesis.platform.core.repository.jpa.user.TitleRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of TitleEntity definitions.
 */
public class TitleEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "titleRepository")
    private TitleRepository titleRepository;

    /**
     * Path segment that the inherited helpers use for title resources.
     */
    @Override
    protected String getBaseUrl() {
        return "/title/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // Relies on a seeded title with code "mr".
        testGet(titleRepository.findByCode("mr").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // PUT targets the same "mr" title that the GET test reads.
        testSavePut(titleRepository.findByCode("mr").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Deletes the "mr" title within the test transaction.
        testDelete(titleRepository.findByCode("mr").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // A title is created with only a code.
        return "{\"code\" : \"mynewtitlecode\"}";
    }
}
