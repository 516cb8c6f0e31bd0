/*
 * Integration tests for the taxonomy facade's lookup of taxons by subject code and subject type. A
 * null code and type must fail with IllegalArgumentException. The subject "10001" of type
 * "product" must yield exactly two taxons with the expected codes, each carrying one taxon
 * attribute. These expectations depend on the data that exists for that product in the test
 * database.
 */
package io.nemesis.platform.module.commerce.facade.taxonomy;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.taxonomy.facade.TaxonomyFacade;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDtoDefinition;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CommerceTaxonomyFacadeIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "taxonomyFacade")
    private TaxonomyFacade taxonomyFacade;

    @Override
    @Before
    public void setUp() {
        // Only delegates, so the parent's preparation still runs before each test.
        super.setUp();
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetTaxonsForProductWithInvalidParameters() {
        // Both arguments are null, and the test passes only if the facade throws
        // IllegalArgumentException.
        taxonomyFacade.getTaxonsForTaxonomySubject(null, null);
    }

    @Test
    @Transactional
    public void testGetTaxonsForProductWithValidParameters() {
        List<TaxonDtoDefinition> taxons = taxonomyFacade.getTaxonsForTaxonomySubject("10001", "product");

        Assert.assertNotNull(taxons);
        Assert.assertEquals(2L, taxons.size());
        // Codes are collected into a set so the check does not depend on list order.
        Set<String> taxonCodes = taxons.stream().map(AbstractDtoDefinition::getCode).collect(Collectors.toSet());
        Assert.assertTrue(taxonCodes.contains("clothingSegment"));
        Assert.assertTrue(taxonCodes.contains("sportswearClass"));
        // Index-based checks stay order-independent because both taxons are held to the same
        // attribute count.
        Assert.assertNotNull(taxons.get(0).getTaxonAttributes());
        Assert.assertEquals(1L, taxons.get(0).getTaxonAttributes().size());
        Assert.assertNotNull(taxons.get(1).getTaxonAttributes());
        Assert.assertEquals(1L, taxons.get(1).getTaxonAttributes().size());

    }

}
