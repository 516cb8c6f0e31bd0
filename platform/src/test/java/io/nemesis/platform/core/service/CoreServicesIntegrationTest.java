/*
 * Exercises the core services in a full Spring Boot context of PlatformCoreTestConfig. Each test
 * runs in a transaction that Spring rolls back at its end, so entities one test persists are not
 * seen by another. The tests cover the current site and locale taken from the session, category
 * ancestors and the primary path, the active-entity filter, customer registration, and expression
 * evaluation with enum mapping. Helpers persist a catalog version and categories under it, and
 * build an activatable stub that is never stored.
 */
package io.nemesis.platform.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.entity.user.CustomerType;
import io.nemesis.platform.core.repository.jpa.core.EntityRepository;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.spel.SpelService;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.reports.core.definition.AbstractReportEntityDefinition;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * The core services on entities they store.
 */
@SpringBootTest(classes = PlatformCoreTestConfig.class)
@Transactional
class CoreServicesIntegrationTest {

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "entityRepository")
    private EntityRepository entityRepository;

    @Resource(name = "sessionService")
    private SessionService sessionService;

    @Resource(name = "siteService")
    private SiteService<SiteEntityDefinition> siteService;

    @Resource(name = "i18NService")
    private I18NService i18NService;

    @Resource(name = "userService")
    private UserService<?> userService;

    @Resource(name = "accountService")
    private AccountService accountService;

    @Resource(name = "categoryService")
    private CategoryService categoryService;

    @Resource(name = "filterService")
    private FilterService filterService;

    @Resource(name = "spelService")
    private SpelService spelService;

    @Test
    void currentSiteIsTheOneWhoseCodeTheSessionHolds() {
        SiteEntityDefinition site = entityService.create(SiteEntityDefinition.class);
        site.setCode("test-site");
        site.setSupportedLocales(Collections.singleton(Locale.GERMAN));
        entityService.persist(site);

        // Resets the thread's request attributes before the site code goes into the session, so
        // the lookups below start with no request bound to the thread.
        RequestContextHolder.resetRequestAttributes();
        // The current site is found from this session attribute, which holds the site's code. The
        // locale services follow that site: its one supported locale, German, is both the default
        // and the current locale.
        sessionService.setAttribute(SiteService.CURRENT_SITE_SESSION_ATTRIBUTE, "test-site");
        try {
            assertEquals("test-site", siteService.getCurrentSite().getCode());
            assertEquals(Locale.GERMAN, i18NService.getDefaultLocale());
            assertEquals(Locale.GERMAN, i18NService.getCurrentLocale());
        } finally {
            // Clearing the attribute in finally keeps the site out of the session even if an
            // assertion fails. After that, no current site is found.
            sessionService.setAttribute(SiteService.CURRENT_SITE_SESSION_ATTRIBUTE, null);
        }
        assertNull(siteService.getCurrentSite());
        // Checked with no current site: en_GB falls back to en.
        assertEquals(Locale.ENGLISH, i18NService.getFallbackLocale(Locale.UK));
    }

    @Test
    void categoriesAboveACategoryAreFoundAndThePrimaryPathRunsFromTheRoot() {
        CatalogVersionEntityDefinition version = catalogVersion();
        CategoryEntityDefinition root = category("root", version);
        CategoryEntityDefinition middle = category("middle", version, root);
        CategoryEntityDefinition leaf = category("leaf", version, middle);

        // Each category lists its parent, giving root, then middle, then leaf. Both ancestors of
        // leaf are compared as a set, so their order does not matter.
        assertEquals(Set.of(root, middle), Set.copyOf(categoryService.getAllSuperCategories(leaf)));
        // The path for a new category under leaf runs from the root down to leaf and leaves out
        // the category asked about, giving root, middle, leaf.
        assertEquals(Arrays.asList(root, middle, leaf), categoryService.getPrimaryCategoryPath(
                category("product-like", version, leaf)));
        // The lookup by attribute values returns the one matching entity. When nothing matches, as
        // with code none, it throws NoResultException.
        assertEquals(leaf, entityRepository.getEntityByAttributeValue(CategoryEntityDefinition.NAME,
                Collections.singletonMap("code", "leaf")));
        assertThrows(NoResultException.class, () -> entityRepository.getEntityByAttributeValue(
                CategoryEntityDefinition.NAME, Collections.singletonMap("code", "none")));
    }

    @Test
    void onlyEntitiesActiveNowPassTheFilter() {
        // The stubs live only in memory and differ only in their active flag and activeTo time.
        AbstractActivatableEntityDefinition active = activatable(true, null);
        AbstractActivatableEntityDefinition switchedOff = activatable(false, null);
        AbstractActivatableEntityDefinition expired = activatable(true, LocalDateTime.now().minusDays(1));
        AbstractReportEntityDefinition notActivatable = entityService.create(AbstractReportEntityDefinition.class);

        List<Object> entities = Arrays.asList(active, switchedOff, expired, notActivatable);
        // Of the four entities, the switched-off one and the one whose activeTo was a day ago drop
        // out. The report is not activatable, yet it passes. The order of the input is kept.
        assertEquals(Arrays.asList(active, notActivatable), filterService.getActiveEntities(entities));
    }

    @Test
    void aRegisteredCustomerGetsAnEncodedPasswordAndItsCodeOnce() {
        CustomerEntityDefinition customer = entityService.create(CustomerEntityDefinition.class);
        customer.setCode("jane@shop.example");
        assertFalse(accountService.isGuestUser(customer));

        // Registering sets the type to REGISTERED and stores the password encoded, with a prefix
        // that names bcrypt.
        accountService.register(customer, "secret");
        assertSame(CustomerType.REGISTERED, customer.getType());
        assertTrue(customer.getEncodedPassword().startsWith("{bcrypt}"));

        CustomerEntityDefinition twin = entityService.create(CustomerEntityDefinition.class);
        twin.setCode("jane@shop.example");
        // A second customer with the same code is refused with DuplicateCodeException, so a code
        // is registered once.
        assertThrows(DuplicateCodeException.class, () -> accountService.register(twin, "other"));
    }

    @Test
    void expressionsReachTheBeansAndEnumsMapToTheGeneratedOnes() {
        // @name resolves to the bean of that name, and map entries become #variables: #a + 1 with
        // a = 2 gives 3.
        assertSame(entityService, spelService.resolveExpression("@entityService", null, null));
        assertEquals(3, spelService.resolveExpression("#a + 1", null, Collections.singletonMap("a", 2)));
        // The definition enum constant GUEST maps to the generated constant CustomerType.GUEST.
        assertSame(CustomerType.GUEST, entityService.getEntityEnumFromDefinitionEnum(CustomerTypeDefinition.Values.GUEST));
        // With no one logged in, the current user counts as the anonymous user.
        assertTrue(userService.isAnonymousUser(userService.getCurrentUser()));
    }

    /**
     * Sets only active and activeTo, so activeFrom stays null.
     */
    private AbstractActivatableEntityDefinition activatable(boolean active, LocalDateTime activeTo) {
        AbstractActivatableEntityDefinition entity = new ActivatableStub();
        entity.setActive(active);
        entity.setActiveTo(activeTo);
        return entity;
    }

    /**
     * Persists the catalog before the version that points to it, and returns the stored version
     * that the categories need.
     */
    private CatalogVersionEntityDefinition catalogVersion() {
        CatalogEntityDefinition catalog = entityService.create(CatalogEntityDefinition.class);
        catalog.setCode("catalog");
        CatalogVersionEntityDefinition version = entityService.create(CatalogVersionEntityDefinition.class);
        version.setCode("Staged");
        version.setCatalog(entityService.persist(catalog));
        return entityService.persist(version);
    }

    private CategoryEntityDefinition category(String code, CatalogVersionEntityDefinition version,
            CategoryEntityDefinition... parents) {
        CategoryEntityDefinition category = entityService.create(CategoryEntityDefinition.class);
        category.setCode(code);
        category.setCatalogVersion(version);
        // Set.of throws on a duplicate or null parent. No parents at all gives a root category
        // with an empty set.
        category.setCategories(Set.of(parents));
        return entityService.persist(category);
    }

    /**
     * An activatable entity that is not stored.
     */
    private static class ActivatableStub extends io.nemesis.platform.core.entity.AbstractEntity
            implements AbstractActivatableEntityDefinition {

        /**
         * A Boolean rather than a boolean, so active can also be null.
         */
        private Boolean active;

        private LocalDateTime activeFrom;

        private LocalDateTime activeTo;

        @Override
        public Boolean getActive() {
            return active;
        }

        @Override
        public void setActive(Boolean active) {
            this.active = active;
        }

        @Override
        public LocalDateTime getActiveFrom() {
            return activeFrom;
        }

        @Override
        public void setActiveFrom(LocalDateTime activeFrom) {
            this.activeFrom = activeFrom;
        }

        @Override
        public LocalDateTime getActiveTo() {
            return activeTo;
        }

        @Override
        public void setActiveTo(LocalDateTime activeTo) {
            this.activeTo = activeTo;
        }
    }
}
