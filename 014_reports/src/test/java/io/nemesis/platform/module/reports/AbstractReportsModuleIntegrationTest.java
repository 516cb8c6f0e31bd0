/*
 * Base class for the reports module's integration tests: subclasses run under JUnit 4 with a
 * Spring Boot context built from ReportsModuleTestConfig and are tagged with the IntegrationTest
 * category.
 */
package io.nemesis.platform.module.reports;

import io.nemesis.platform.module.reports.config.ReportsModuleTestConfig;
import io.nemesis.platform.util.test.IntegrationTest;

import org.junit.experimental.categories.Category;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.TestExecutionListeners;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.springframework.test.context.transaction.TransactionalTestExecutionListener;

@Category(value = IntegrationTest.class)
@TestExecutionListeners(value = {
        TransactionalTestExecutionListener.class
})
@SpringBootTest(classes = ReportsModuleTestConfig.class)
public abstract class AbstractReportsModuleIntegrationTest extends AbstractJUnit4SpringContextTests {
    
}
