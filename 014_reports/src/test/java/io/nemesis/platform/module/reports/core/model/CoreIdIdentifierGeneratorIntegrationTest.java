/*
 * Checks that an id produced by PlatformIdentifierGenerator for a reports entity resolves, through
 * EntityService metadata lookup, back to that entity type's id discriminator. This is done for two
 * entity classes.
 */
package io.nemesis.platform.module.reports.core.model;

import io.nemesis.platform.core.entity.PlatformIdentifierGenerator;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.reports.AbstractReportsModuleIntegrationTest;
import io.nemesis.platform.module.reports.core.entity.AbstractReportEntity;
import io.nemesis.platform.module.reports.core.entity.RestrictionEntity;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

public class CoreIdIdentifierGeneratorIntegrationTest extends AbstractReportsModuleIntegrationTest {
    
    /**
     * Injected by bean name from the Spring context that the base class sets up.
     */
    @Resource(name = "entityService")
    private EntityService entityService;
    
    @Test
    public void testGetIdDiscriminatorForIdWithValidParameters() {
        // The generator is called with a null first argument. Equal discriminators show that the
        // generated id carries enough information for getEntityMetadata to find the matching
        // entity type.
        Assert.assertEquals(new AbstractReportEntity().getIdDiscriminator(),
                entityService.getEntityMetadata(new PlatformIdentifierGenerator()
                        .generate(null, new AbstractReportEntity())).getIdDiscriminator());
        // A second, separate entity class guards against every id mapping to the same metadata.
        Assert.assertEquals(new RestrictionEntity().getIdDiscriminator(),
                entityService.getEntityMetadata(new PlatformIdentifierGenerator()
                        .generate(null, new RestrictionEntity())).getIdDiscriminator());
    }
    
}
