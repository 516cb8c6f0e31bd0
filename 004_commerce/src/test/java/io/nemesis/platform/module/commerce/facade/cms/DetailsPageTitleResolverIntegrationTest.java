/*
 * Integration tests for the details page title resolver. A null product must be rejected with
 * IllegalArgumentException. A product DTO with only its code set must give "<code> | PolarApparel
 * UK Site". The site suffix is never set on the DTO, so the expected strings depend on the site
 * the test context supplies.
 */
package io.nemesis.platform.module.commerce.facade.cms;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductCategoryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.cms.dto.TestDetailsProductDto;
import io.nemesis.platform.module.commerce.facade.cms.dto.TestDetailsProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

/**
 * <p>
 * Integration test for {@link DetailsPageTitleResolver}.
 *
 */
public class DetailsPageTitleResolverIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "detailsPageTitleResolver")
    private DetailsPageTitleResolver<DetailsProductCategoryDtoDefinition> pageTitleResolver;

    @Test(expected = IllegalArgumentException.class)
    public void testResolveProductPageTitleInvalidParameters() {
        // A null product fails fast with IllegalArgumentException rather than producing a title.
        pageTitleResolver.resolveProductPageTitle(null);
    }

    @Test
    public void testResolveProductPageTitleValidParametersVariant() {
        final TestDetailsProductDtoDefinition source = new TestDetailsProductDto();
        source.setCode("10001-XS");
        // The cast passes the test DTO as the AbstractProductDtoDefinition type that the resolver
        // accepts.
        final String result = pageTitleResolver.resolveProductPageTitle((AbstractProductDtoDefinition) source);
        Assert.assertNotNull(result);
        // Worked example: the code "10001-XS" is followed by the separator " | " and then the site
        // name.
        Assert.assertEquals("10001-XS | PolarApparel UK Site", result);
    }

    @Test
    public void testResolveProductPageTitleValidParametersBaseProduct() {
        final TestDetailsProductDtoDefinition source = new TestDetailsProductDto();
        source.setCode("10001");
        final String result = pageTitleResolver.resolveProductPageTitle((AbstractProductDtoDefinition) source);
        Assert.assertNotNull(result);
        // A base code such as "10001" follows the same pattern as the variant code, so the
        // resolver does not change the format for variant-style codes.
        Assert.assertEquals("10001 | PolarApparel UK Site", result);
    }
}
