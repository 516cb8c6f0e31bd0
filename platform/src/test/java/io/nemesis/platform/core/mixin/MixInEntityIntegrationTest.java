/*
 * Checks, in the reports module's test context, that a report built through its definition
 * interface is stored and found again as the generated entity class. The chart type, 3D flag and
 * restriction come back with it. It also checks that the mix-in model maps definitions to their
 * generated classes. The first test runs in a transaction that Spring rolls back afterwards. The
 * second test reads only the mix-in model.
 */
package io.nemesis.platform.core.mixin;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.PlatformIdentifierGenerator;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.reports.AbstractReportsModuleIntegrationTest;
import io.nemesis.platform.module.reports.core.definition.AbstractReportEntityDefinition;
import io.nemesis.platform.module.reports.core.definition.ReportChartTypeDefinition;
import io.nemesis.platform.module.reports.core.definition.RestrictionEntityDefinition;
import io.nemesis.platform.module.reports.core.entity.AbstractReportEntity;
import io.nemesis.platform.module.reports.core.entity.ReportChartType;
import io.nemesis.platform.module.reports.core.repository.jpa.AbstractReportRepository;

import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * The generated classes, the mix-in model and the repositories typed by definitions, on the report
 * definitions.
 */
public class MixInEntityIntegrationTest extends AbstractReportsModuleIntegrationTest {

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = AbstractReportRepository.NAME)
    private AbstractReportRepository reportRepository;

    @Resource(name = "entityMixInModel")
    private ReflectionMixInModel mixInModel;

    @Test
    @Transactional
    public void reportIsStoredAndFoundThroughItsDefinition() {
        // The report and its restriction are made from their definition interfaces alone. The
        // generated classes are named only in the assertions.
        AbstractReportEntityDefinition report = entityService.create(AbstractReportEntityDefinition.class);
        report.setCode("orders-per-day");
        report.setChartType(ReportChartTypeDefinition.Values.PIE);
        report.set3D(true);
        RestrictionEntityDefinition restriction = entityService.create(RestrictionEntityDefinition.class);
        restriction.setField("code");
        report.setRestrictions(Collections.singleton(restriction));
        // saveAndFlush sends the insert to the database before findByCode queries within the same
        // transaction.
        reportRepository.saveAndFlush(report);

        AbstractReportEntityDefinition found = reportRepository.findByCode("orders-per-day");
        // The repository typed by the definition hands back the generated entity class. The
        // definition enum value PIE returns as the generated constant ReportChartType.PIE.
        Assert.assertTrue(found instanceof AbstractReportEntity);
        Assert.assertSame(ReportChartType.PIE, found.getChartType());
        Assert.assertTrue(found.is3D());
        // A type discriminator is read back out of each id: 250 for the report and 251 for its
        // restriction.
        Assert.assertEquals(250, PlatformIdentifierGenerator.getIdDiscriminator(found.getId()));
        Assert.assertEquals(251, PlatformIdentifierGenerator.getIdDiscriminator(found.getRestrictions().iterator().next().getId()));
        Assert.assertEquals("report", found.getEntityName());
    }

    @Test
    public void mixInModelResolvesDefinitionsToTheirGeneratedClasses() throws ClassNotFoundException {
        // resolveTarget maps a definition interface or enum to its generated class and returns an
        // already generated class as it is. The base AbstractEntityDefinition has no target, and
        // asking for it raises ClassNotFoundException.
        Assert.assertEquals(AbstractReportEntity.class, mixInModel.resolveTarget(AbstractReportEntityDefinition.class));
        Assert.assertEquals(ReportChartType.class, mixInModel.resolveTarget(ReportChartTypeDefinition.class));
        Assert.assertEquals(AbstractReportEntity.class, mixInModel.resolveTarget(AbstractReportEntity.class));
        Assert.assertThrows(ClassNotFoundException.class, () -> mixInModel.resolveTarget(AbstractEntityDefinition.class));
    }
}
