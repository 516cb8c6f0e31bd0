/*
 * Exercises the inherited REST CRUD checks for the media watermark resource: list, fetch one, PUT
 * save, POST create and delete. Tests that need an existing record look up the seeded watermark
 * with code default through the repository and pass its id to the helper. The overrides give the
 * /media_watermark/ path and the JSON bodies.
 */
package io.nemesis.platform.module.restservices.storefront.media;

import io.nemesis.platform.core.repository.jpa.media.MediaWatermarkRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class MediaWatermarkEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "mediaWatermarkRepository")
    private MediaWatermarkRepository mediaWatermarkRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(mediaWatermarkRepository.findByCode("default").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(mediaWatermarkRepository.findByCode("default").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(mediaWatermarkRepository.findByCode("default").getId());
    }

    @Override
    protected String getUpdateBody() {
        // This is the same update body as in the sibling tests: a new code, en and bg name values,
        // and an empty rootcategories links list, joined into one string.
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewmediawatermarkcode\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/media_watermark/";
    }
}
