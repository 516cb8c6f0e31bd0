/*
 * Binds the inherited REST CRUD checks to the /keyword/ resource, using the seeded keyword with
 * code testKeyword for get, update and delete. Each test runs inside a test transaction that
 * Spring rolls back by default.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.KeywordEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.KeywordRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class KeywordHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "keywordRepository")
    private KeywordRepository keywordRepository;

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The id is resolved at run time from the code, and the cast to KeywordEntityDefinition
        // reaches getId.
        testGet(((KeywordEntityDefinition) keywordRepository.findByCode("testKeyword")).getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(((KeywordEntityDefinition) keywordRepository.findByCode("testKeyword")).getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(((KeywordEntityDefinition) keywordRepository.findByCode("testKeyword")).getId());
    }

    /**
     * The update payload renames the code to mynewcode and sets the keyword text to some-keyword.
     */
    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},"
                + "{\"keyword\" : \"some-keyword\"}";
    }

    /**
     * The create body sets only the code, mynewcode.
     */
    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewcode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/keyword/";
    }
}
