/*
 * Tests how ProductEntityUrlResolverImpl joins category names into a URL path. Each listed
 * category contributes its name in the current locale, separated by slashes in list order. Blank
 * names are dropped, and non-ASCII names come back percent-encoded.
 */
package io.nemesis.platform.module.commerce.core.resolver.impl;

import static org.junit.Assert.assertEquals;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.entity.catalog.CategoryEntity;
import io.nemesis.platform.core.mock.MockSessionService;
import io.nemesis.platform.core.service.i18n.impl.I18NServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class ProductEntityUrlResolverTest {

    private ProductEntityUrlResolverImpl urlResolver;

    @Before
    public void setUp() {
        // Only the i18n service is real, built on a MockSessionService; the resolver's other
        // dependencies are null, and buildPathString is the only method these tests call.
        final I18NServiceImpl i18NService = new I18NServiceImpl(new MockSessionService(), null, null, null);
        this.urlResolver = new ProductEntityUrlResolverImpl(i18NService, null, null, null);
    }

    @Test
    public void testBuildPathStringWithEmptyArguments() {
        // Null and an empty list both fall back to the single segment "c".
        assertEquals("c", this.urlResolver.buildPathString(null));
        assertEquals("c", this.urlResolver.buildPathString(Collections.emptyList()));
    }

    @Test
    public void testBuildPathStringWithValidArguments() {
        CategoryEntityDefinition cat1 = new CategoryEntity();
        cat1.setName(Locale.ENGLISH, "cat1");
        cat1.setName(new Locale("bg", "BG"), "кат1");
        CategoryEntity cat2 = new CategoryEntity();
        cat2.setName(Locale.ENGLISH, "cat2");
        cat2.setName(new Locale("bg", "BG"), "кат2");
        CategoryEntity cat3 = new CategoryEntity();
        cat3.setName(Locale.ENGLISH, "cat3");
        cat3.setName(new Locale("bg", "BG"), "кат3");
        // cat3 gets cat1 as a category, and source gets cat2 and cat3; the first assertion shows
        // this nesting is not walked, since source alone yields only "test".
        cat3.setCategories(new HashSet<>(new ArrayList(Collections.singletonList(cat1))));
        Set<CategoryEntityDefinition> supercategories = new HashSet<>();
        supercategories.add(cat3);
        supercategories.add(cat2);
        CategoryEntityDefinition source = new CategoryEntity();
        source.setCode("code");
        source.setName(Locale.ENGLISH, "test");
        source.setName(new Locale("bg", "BG"), "тест");
        source.setCategories(supercategories);

        assertEquals("test", urlResolver.buildPathString(Arrays.asList(source)));
        // Segments follow the list order given, so source, cat2, cat3, cat1 becomes
        // test/cat2/cat3/cat1.
        assertEquals("test/cat2/cat3/cat1", urlResolver.buildPathString(Arrays.asList(source, cat2, cat3, cat1)));

        // With cat2's English name blanked, its segment is dropped instead of leaving an empty
        // part between two slashes.
        cat2.setName(Locale.ENGLISH, "");
        assertEquals("test/cat3/cat1", urlResolver.buildPathString(Arrays.asList(source, cat2, cat3, cat1)));

        // Setting the locale on the resolver's own i18n service makes it pick the bg_BG names,
        // which the expected path holds percent-encoded, so cat2's blank English name no longer
        // matters.
        this.urlResolver.getI18NService().setCurrentLocale(new Locale("bg", "BG"));
        assertEquals("%D1%82%D0%B5%D1%81%D1%82/%D0%BA%D0%B0%D1%822/%D0%BA%D0%B0%D1%823/%D0%BA%D0%B0%D1%821", urlResolver.buildPathString(Arrays.asList(source, cat2, cat3, cat1)));
    }
}
