/*
 * Runs the shared REST CRUD checks for the media resource: list, get by id, PUT update, POST
 * create and delete. Tests on a specific record look up the seeded media with code pa-logo and
 * pass its id to the base-class helper. The path and the request bodies come from the overrides
 * below.
 */
package io.nemesis.platform.module.restservices.storefront.media;

import io.nemesis.platform.core.repository.jpa.media.MediaRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class MediaEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "mediaRepository")
    private MediaRepository mediaRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // Depends on a media with code pa-logo in the test data, and each test repeats this
        // lookup, so none relies on another having run.
        testGet(mediaRepository.findByCode("pa-logo").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(mediaRepository.findByCode("pa-logo").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(mediaRepository.findByCode("pa-logo").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewmediacode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/media/";
    }
}
