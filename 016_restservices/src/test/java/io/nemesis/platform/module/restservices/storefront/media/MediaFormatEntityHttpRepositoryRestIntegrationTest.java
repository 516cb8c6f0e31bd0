/*
 * Runs the inherited REST CRUD checks for the media format resource: list, fetch one, update, POST
 * create and delete. Tests on a specific record first look up the seeded format with code product.
 * Its update test calls testSavePatch, where the other test classes here call testSavePut.
 */
package io.nemesis.platform.module.restservices.storefront.media;

import io.nemesis.platform.core.repository.jpa.media.MediaFormatRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class MediaFormatEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "mediaFormatRepository")
    private MediaFormatRepository mediaFormatRepository;


    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(mediaFormatRepository.findByCode("product").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePatch(mediaFormatRepository.findByCode("product").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(mediaFormatRepository.findByCode("product").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"}," +
                "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}}," +
                "{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // The create body sends height and width of 100 next to the code, while the other create
        // bodies here send only a code.
        return "{\"code\" : \"mynewmediaformatcode\",\"height\":100,\"width\":100}";
    }

    @Override
    protected String getBaseUrl() {
        return "/media_format/";
    }
}
