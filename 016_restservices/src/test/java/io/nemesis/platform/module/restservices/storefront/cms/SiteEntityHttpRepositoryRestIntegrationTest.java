/*
 * Tests the site REST resource at /site/ with the inherited CRUD helpers, plus two checks on how
 * supported locales and currencies cross the HTTP boundary. Sites are found by code, starting from
 * the seeded polarapparel-uk, not by catalog version. The create body is built from live lookups,
 * so it depends on the catalogs polarContent and polarClothes and on the staged homepage.
 */
package io.nemesis.platform.module.restservices.storefront.cms;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogRepository;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;
import io.nemesis.platform.module.cms.core.repository.jpa.CmsPageRepository;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import java.util.Locale;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.transaction.annotation.Transactional;

public class SiteEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    /**
     * Resolves sites by code for every entity-specific test, and again under the new code after
     * the update.
     */
    @Resource(name="siteRepository")
    private SiteRepository cmsSiteRepository;

    @Resource(name="catalogRepository")
    private CatalogRepository catalogRepository;

    @Resource(name="cmsPageRepository")
    private CmsPageRepository cmsPageRepository;
    @Override
    protected String getBaseUrl() {
        return "/site/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        SiteEntityDefinition content = (SiteEntityDefinition) cmsSiteRepository.findByCode("polarapparel-uk");
        testGet(content.getId());
    }

    @Test
    @Transactional
    public void testCurrenciesAndLocalesAreSynchronizedCorrectly() throws Exception {
        SiteEntityDefinition content = (SiteEntityDefinition) cmsSiteRepository.findByCode("polarapparel-uk");
        final String url = getBaseUrl() + content.getId();
        final MockMvc mockMvc = getMockMvc();
        // Reads the site as JSON: locales appear in language_country form such as en_GB, and
        // currencies as codes such as GBP. containsInAnyOrder demands exactly these elements, so
        // an extra or missing entry fails the test, while the order does not matter.
        mockMvc.perform(MockMvcRequestBuilders.get(url)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE)
                .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andExpect(MockMvcResultMatchers.content().contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.jsonPath("$.supportedCurrencies", Matchers.containsInAnyOrder("RUB", "EUR", "GBP", "JPY", "USD")))
                .andExpect(MockMvcResultMatchers.jsonPath("$.supportedLocales", Matchers.containsInAnyOrder("en_US", "ja_JP", "bg_BG", "ru_RU", "fr_FR", "en_GB", "de_DE")))
                .andDo(MockMvcResultHandlers.print());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        SiteEntityDefinition content = (SiteEntityDefinition) cmsSiteRepository.findByCode("polarapparel-uk");
        // Precondition: the seeded site has exactly these seven locales, so the later assertion
        // shows that the PUT replaced the set rather than merging into it.
        MatcherAssert.assertThat(content.getSupportedLocales(), Matchers.containsInAnyOrder(new Locale("en", "US"), new Locale("en", "GB"), new Locale("bg", "BG"), new Locale("de", "DE"), new Locale("fr", "FR"),new Locale("ja", "JP"), new Locale("ru", "RU")));
        testSavePut(content.getId());
        // The update body renames the site to mynewcode, so it must be fetched again under that
        // code.
        content = (SiteEntityDefinition) cmsSiteRepository.findByCode("mynewcode");
        // After the PUT, en_US, en_GB, de_DE, fr_FR and ru_RU are gone, and es_ES has been added.
        MatcherAssert.assertThat(content.getSupportedLocales(), Matchers.containsInAnyOrder(new Locale("es", "ES"), new Locale("bg", "BG"), new Locale("ja", "JP")));
        // supportedCurrencies is read through the commerce subtype and compared against a
        // javax.money CurrencyUnit, so the JSON string EUR must map to that unit.
        MatcherAssert.assertThat(((CommerceSiteEntityDefinition)content).getSupportedCurrencies(), Matchers.containsInAnyOrder(Monetary.getCurrency("EUR")));

    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        SiteEntityDefinition content = (SiteEntityDefinition) cmsSiteRepository.findByCode("polarapparel-uk");
        testDelete(content.getId());
    }

    @Override
    protected String getUpdateBody() {
        // These values are what the assertions after testSavePut check: the new code, three
        // locales and one currency.
        return "{\"code\" : \"mynewcode\",\"name\" : {\"en\" : {\"value\" : \"New Site Name\"}},\"supportedLocales\":[\"es_ES\", \"ja_JP\", \"bg_BG\"],\"supportedCurrencies\":[\"EUR\"]}";
    }

    @Override
    protected String getCreateBody() {
        // Each reference is a resource path built from a looked-up id, so a catalog with id 3
        // gives "/catalog/3". A missing seed record makes getId throw NullPointerException while
        // the body is being built.
        return "{\"code\" : \"mynewcodeForSite\"," +
                "\"cmsCatalog\" :\"/catalog/"+((CatalogEntityDefinition) catalogRepository.findByCode("polarContent")).getId()+"\"," +
                "\"productCatalog\" :\"/catalog/"+((CatalogEntityDefinition) catalogRepository.findByCode("polarClothes")).getId()+"\"," +
                "\"startingPage\" :\"/cms_page/"+((CmsPageEntityDefinition) cmsPageRepository.findByCodeEqualsAndCatalogVersionEquals("homepage", getCmsCatalogStagedVersion())).getId()+"\"}";
    }

}
