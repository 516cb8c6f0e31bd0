/*
 * Checks the media container REST resource through the inherited CRUD helpers: list, single get,
 * PUT save, POST create and delete. Each test that needs an existing record looks up the seeded
 * container with code default and passes its id to the helper. The overridden hooks provide the
 * /media_container/ path, written with an underscore, and the request bodies.
 */
package io.nemesis.platform.module.restservices.storefront.media;

import io.nemesis.platform.core.repository.jpa.media.MediaContainerRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class MediaContainerEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "mediaContainerRepository")
    private MediaContainerRepository mediaContainerRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(mediaContainerRepository.findByCode("default").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(mediaContainerRepository.findByCode("default").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(mediaContainerRepository.findByCode("default").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // Uses the same code as the media create body, and the two tests send it to different
        // resource paths.
        return "{\"code\" : \"mynewmediacode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/media_container/";
    }
}
