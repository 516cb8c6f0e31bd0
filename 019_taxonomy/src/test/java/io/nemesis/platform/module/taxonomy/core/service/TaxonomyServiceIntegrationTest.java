/*
 * Integration tests for the taxonomy service against stored test data: the category with code
 * testing-category is loaded from its repository and passed to the service to check its taxon
 * attributes, its taxons and the taxonomy values for one attribute. The attribute lookup is scoped
 * to the Online version of testTaxonomyCatalog, which setUp resolves before each test. Each
 * service method is also called with null arguments to check that it rejects them with
 * IllegalArgumentException.
 */
package io.nemesis.platform.module.taxonomy.core.service;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.catalog.CategoryRepository;
import io.nemesis.platform.module.taxonomy.AbstractTaxonomyModuleIntegrationTest;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.repository.jpa.TaxonAttributeRepository;

import java.util.Collection;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TaxonomyServiceIntegrationTest extends AbstractTaxonomyModuleIntegrationTest {

    @Resource(name = "taxonomyService")
    private TaxonomyService taxonomyService;

    @Resource(name = "taxonAttributeRepository")
    private TaxonAttributeRepository taxonAttributeRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Resource
    private CategoryRepository categoryRepository;

    private CatalogVersionEntityDefinition testTaxonomyOnline;

    @Override
    @Before
    public void setUp() {
        // super.setUp runs first so the inherited test preparation is done before the repository
        // is queried; the result is kept for the attribute lookup in the taxonomy value test.
        super.setUp();
        testTaxonomyOnline = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "testTaxonomyCatalog");
    }

    /**
     * JUnit passes this test only if the call throws IllegalArgumentException, so null for both
     * the attribute and the entity must be refused.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetTaxonomyValueForAttributeAndProductWithInvalidParameters() {
        this.taxonomyService.getTaxonomyValuesForAttributeAndEntity(null, null);
    }

    /**
     * Runs inside a transaction, which the Spring test framework rolls back by default when the
     * method ends.
     */
    @Test
    @Transactional
    public void testGetTaxonAttributesForProductWithValidParameters() {

        CategoryEntityDefinition catEntity = (CategoryEntityDefinition) categoryRepository.findByCode("testing-category");

        // The category is widened to Object before the instanceof check, and the same double cast
        // is used below; this assertion rules out a ClassCastException at that cast.
        Assert.assertTrue((Object) catEntity instanceof AbstractTaxonomableEntityDefinition);

        final Set<TaxonAttributeEntityDefinition> taxonAttributes =
                this.taxonomyService.getTaxonAttributesForEntity((AbstractTaxonomableEntityDefinition) (Object) catEntity);

        Assert.assertNotNull(taxonAttributes);
        // Because the result is a set of exactly two entities and both expected codes appear
        // below, the attributes are exactly typeOfMaterial and sportingActivity.
        Assert.assertEquals(2, taxonAttributes.size());

        Set<String> taxonAttributeCodes = taxonAttributes.stream().map(AbstractEntityDefinition::getCode).collect(Collectors.toSet());

        Assert.assertTrue(taxonAttributeCodes.contains("typeOfMaterial"));

        Assert.assertTrue(taxonAttributeCodes.contains("sportingActivity"));
    }

    @Test
    @Transactional
    public void testGetTaxonomyValueForAttributeAndProductWithValidParameters() {

        // The attribute is found by code within the Online catalog version resolved in setUp, so
        // the same code in another catalog version is not matched.
        TaxonAttributeEntityDefinition taxonAttributeEntity = (TaxonAttributeEntityDefinition) (Object)
                taxonAttributeRepository.findByCodeEqualsAndCatalogVersionEquals("typeOfMaterial", testTaxonomyOnline);

        CategoryEntityDefinition categoryEntity = (CategoryEntityDefinition) categoryRepository.findByCode("testing-category");

        Assert.assertTrue((Object) categoryEntity instanceof AbstractTaxonomableEntityDefinition);

        Collection<TaxonomyValueEntityDefinition> taxonomyValueEntities =
                this.taxonomyService.getTaxonomyValuesForAttributeAndEntity(taxonAttributeEntity,
                        (AbstractTaxonomableEntityDefinition) (Object) categoryEntity);

        Assert.assertNotNull(taxonomyValueEntities);
        // Exactly one value must be linked to this attribute for the category.
        Assert.assertTrue(taxonomyValueEntities.size() == 1);

        TaxonomyValueEntityDefinition taxonomyValue = taxonomyValueEntities.iterator().next();

        String value = taxonomyValue.getValue();
        Assert.assertNotNull(value);
        Assert.assertEquals("cotton", value);

        // The stored value cotton and the English name COTTON differ in case, so these two checks
        // tell the raw value apart from the localized name.
        String nameEn = taxonomyValue.getName(Locale.ENGLISH);
        Assert.assertNotNull(nameEn);
        Assert.assertEquals("COTTON", nameEn);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetTaxonAttributesForProductWithInvalidParameters() {
        this.taxonomyService.getTaxonAttributesForEntity(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetAllTaxonsForProductWithInvalidParameters() {
        this.taxonomyService.getAllTaxonsForEntity(null);
    }

    @Test
    @Transactional
    public void testGetAllTaxonsForProductWithValidParameters() {

        CategoryEntityDefinition categoryEntity = (CategoryEntityDefinition) categoryRepository.findByCode("testing-category");

        Assert.assertTrue((Object) categoryEntity instanceof AbstractTaxonomableEntityDefinition);

        Collection<TaxonEntityDefinition> taxons =
                this.taxonomyService.getAllTaxonsForEntity((AbstractTaxonomableEntityDefinition) (Object) categoryEntity);

        Assert.assertNotNull(taxons);
        // The two taxons must be clothingSegment and sportswearClass; as with the attributes, a
        // size of two plus both codes rules out any other taxon.
        Assert.assertEquals(2, taxons.size());

        Set<String> taxonCodes = taxons.stream().map(AbstractEntityDefinition::getCode).collect(Collectors.toSet());

        Assert.assertTrue(taxonCodes.contains("clothingSegment"));
        Assert.assertTrue(taxonCodes.contains("sportswearClass"));
    }
}
