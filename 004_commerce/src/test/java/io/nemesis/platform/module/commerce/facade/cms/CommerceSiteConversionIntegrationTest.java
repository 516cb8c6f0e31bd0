/*
 * Checks that the platform formatting conversion service turns a site entity into a
 * CommerceSiteDtoDefinition. The test builds an in-memory SiteEntity with a code, an English name,
 * URL patterns, a product URL pattern and an owning organization. It converts the entity through
 * the injected service and compares the DTO fields that carry over or are derived.
 */
package io.nemesis.platform.module.commerce.facade.cms;

import io.nemesis.platform.core.entity.cms.SiteEntity;
import io.nemesis.platform.core.entity.location.OrganizationEntity;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.facade.cms.dto.CommerceSiteDtoDefinition;

import java.util.Arrays;
import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

/**
 * <p>
 * Integration test for converting a site entity to a {@link CommerceSiteDtoDefinition}.
 *
 */
public class CommerceSiteConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * This is the conversion service bean from the test context, looked up by name; the test
     * depends on it having a converter from the site entity to the DTO type.
     */
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Test
    public void testConvertWithValidParameters() {
        final CommerceSiteEntityDefinition siteEntity = new SiteEntity();
        siteEntity.setCode("code");
        siteEntity.setName(Locale.ENGLISH, "name");
        siteEntity.setUrlPatterns(Arrays.asList("1", "2", "3"));
        siteEntity.setProductUrlPattern("/p/{product-code}");
        final OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setLegalName("legalName");
        siteEntity.setOrganization(organizationEntity);

        final CommerceSiteDtoDefinition result = conversionService.convert(siteEntity, CommerceSiteDtoDefinition.class);
        Assert.assertEquals(siteEntity.getCode(), result.getCode());
        // The name is set only for Locale.ENGLISH, and the DTO getter takes no locale, so the
        // conversion must resolve the English value in this test context.
        Assert.assertEquals(siteEntity.getName(Locale.ENGLISH), result.getName());
        // The publisher is not a copied field: the organization's legal name must appear in the
        // DTO metadata map under the key "publisher".
        Assert.assertEquals("legalName", result.getMetadataProperties().get("publisher"));
        Assert.assertEquals(siteEntity.getProductUrlPattern(), result.getProductUrlPattern());
    }
}
