/*
 * Runs HTTP checks against the "/address/" REST resource: listing, filtered listing, lookup by
 * code and by last-modified date, and single-record GET, PUT and DELETE for the seeded address
 * "sofia-mall-address", plus a POST. Addresses are found by code alone, with no catalog version
 * involved. Each test method is @Transactional.
 */
package io.nemesis.platform.module.restservices.storefront.user;

import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Integration test for the http REST endpoint of AddressEntity definitions.
 */
public class AddressEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "addressRepository")
    private AddressRepository addressRepository;

    @Override
    protected String getBaseUrl() {
        return "/address/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetFilteredRestHttp() throws Exception {
        // The positional specifier %1$s reuses the single argument, so the filter becomes
        // "indexof(line1, 'Karlovo') ge 0 or indexof(line2, 'Karlovo') ge 0", which matches
        // addresses whose first or second line contains that text.
        testGetFiltered(String.format("indexof(line1, '%1$s') ge 0 or indexof(line2, '%1$s') ge 0", "Karlovo"));
    }


    @Test
    @Transactional
    public void testGetFilteredByCodeRestHttp() throws Exception {
        testGetFilteredByCode("sofia-mall-address");
    }

    @Test
    @Transactional
    public void testGetFilteredByLastModifiedDate() throws Exception {
        // Uses the current time as the date reference for the last-modified filter.
        testGetFilteredByLastModifiedDate(LocalDateTime.now());
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        // The id comes from a lookup by code, so the test relies on the seeded
        // "sofia-mall-address" record.
        testGet(addressRepository.findByCode("sofia-mall-address").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(addressRepository.findByCode("sofia-mall-address").getId());
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        // Deletes the same seeded address that the GET and PUT tests use.
        testDelete(addressRepository.findByCode("sofia-mall-address").getId());
    }

    @Override
    protected String getUpdateBody() {
        return "{\"code\" : \"mynewcode\"},{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},{links : [{\"rootcategories\":[]}]}";
    }

    @Override
    protected String getCreateBody() {
        // An address is created with only a code; unlike the price-module entities, no catalog
        // version is sent.
        return "{\"code\" : \"mynewaddresscode\"}";
    }
}
