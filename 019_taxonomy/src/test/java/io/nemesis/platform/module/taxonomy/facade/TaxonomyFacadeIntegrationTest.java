/*
 * Integration tests for the taxonomy facade, which takes an attribute code, an entity code and an
 * entity name as strings instead of entities. The same query is run twice: once by calling the
 * facade bean, once over HTTP through MockMvc against the facade REST endpoint, where the valid
 * call also records a REST Docs snippet. Both paths expect the single value cotton named COTTON
 * for typeOfMaterial on testing-category, and IllegalArgumentException when all three inputs are
 * null.
 */
package io.nemesis.platform.module.taxonomy.facade;

import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.taxonomy.AbstractTaxonomyModuleIntegrationTest;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonomyValueDtoDefinition;

import java.util.Collection;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.core.IsNull.notNullValue;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class TaxonomyFacadeIntegrationTest extends AbstractTaxonomyModuleIntegrationTest {

    @Resource(name = "taxonomyFacade")
    private TaxonomyFacade taxonomyFacade;

    @Override
    @Before
    public void setUp() {
        super.setUp();

    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetTaxonomyValuesForAttributeCodeAndEntityNameAndEntityCodeWithInvalidParameters() {
        this.taxonomyFacade.getTaxonomyValuesForAttributeCodeAndEntityCodeAndEntityName(null, null, null);
    }


    @Test(expected = IllegalArgumentException.class)
    public void testGetTaxonomyValuesForAttributeCodeAndEntityNameAndEntityCodeWithInvalidParametersOverRest() throws Exception {

        // The test passes only if perform throws IllegalArgumentException, so the print handler
        // runs only when the request does not fail.
        getMockMvc().perform(get("/facade/taxonomy/taxonomyValuesForAttributeCodeAndEntityCodeAndEntityName")
                .param("taxonAttributeCode", (String[]) null)
                .param("entityCode", (String[]) null)
                .param("entityName", (String[]) null)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andDo(print());
    }

    /**
     * Runs in a transaction that the Spring test framework rolls back by default; the three
     * strings name the same attribute and category that the service test uses.
     */
    @Test
    @Transactional
    @Catalogable
    public void testGetTaxonomyValuesForAttributeCodeAndEntityNameAndEntityCodeWithValidParameters() {

        Collection<TaxonomyValueDtoDefinition> taxonomyValues =
                this.taxonomyFacade.getTaxonomyValuesForAttributeCodeAndEntityCodeAndEntityName("typeOfMaterial", "testing-category", "category");

        Assert.assertNotNull(taxonomyValues);
        Assert.assertTrue(taxonomyValues.size() == 1);

        TaxonomyValueDtoDefinition taxonomyValue = taxonomyValues.iterator().next();
        Assert.assertNotNull(taxonomyValue);
        Assert.assertEquals("cotton", taxonomyValue.getValue());
        // The DTO name takes no locale, unlike the entity getName(Locale) in the service test, and
        // here equals the English name COTTON.
        Assert.assertEquals("COTTON", taxonomyValue.getName());
    }


    @Test
    public void testGetTaxonomyValuesForAttributeCodeAndEntityNameAndEntityCodeWithValidParametersOverRest() throws Exception {


        // The response body must be a JSON array with one element whose value and name fields
        // match the direct facade call; after the checks, the exchange is printed and documented
        // under the given snippet identifier.
        getMockMvc().perform(get("/facade/taxonomy/taxonomyValuesForAttributeCodeAndEntityCodeAndEntityName")
                .param("taxonAttributeCode", "typeOfMaterial")
                .param("entityCode", "testing-category")
                .param("entityName", "category")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$.size()", is(1)))
                .andExpect(jsonPath("$.[0].value", is("cotton")))
                .andExpect(jsonPath("$.[0].name", is("COTTON")))
                .andDo(print())
                .andDo(print())
                .andDo(document("facade/taxonomyFacade/taxonomyValuesForAttributeCodeAndEntityCodeAndEntityName"));

    }
}
