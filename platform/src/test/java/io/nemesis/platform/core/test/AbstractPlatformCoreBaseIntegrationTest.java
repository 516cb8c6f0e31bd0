package io.nemesis.platform.core.test;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.documentationConfiguration;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.springframework.http.MediaType;
import org.springframework.restdocs.JUnitRestDocumentation;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.ConfigurableMockMvcBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;

/**
 * The base of the integration tests: a Spring context of the subclass's configuration, a MockMvc
 * over it (with its filters, and REST Docs snippets in target/generated-snippets) and transactions
 * on demand.
 */
@RunWith(SpringRunner.class)
public abstract class AbstractPlatformCoreBaseIntegrationTest {

    protected static final MediaType MEDIA_TYPE = MediaType.APPLICATION_JSON;

    @Rule
    public final JUnitRestDocumentation restDocumentation = new JUnitRestDocumentation();

    @Resource
    private WebApplicationContext webApplicationContext;

    @Resource
    private PlatformTransactionManager transactionManager;

    private MockMvc mockMvc;

    @Before
    public void setUp() {
        ConfigurableMockMvcBuilder<?> builder = MockMvcBuilders.webAppContextSetup(webApplicationContext)
                .apply(documentationConfiguration(restDocumentation));
        webApplicationContext.getBeansOfType(javax.servlet.Filter.class).values().forEach(builder::addFilters);
        mockMvc = configureMvcBuilder(builder).build();
    }

    /**
     * Lets a subclass change how its MockMvc is built.
     */
    protected ConfigurableMockMvcBuilder configureMvcBuilder(ConfigurableMockMvcBuilder builder) {
        return builder;
    }

    protected MockMvc getMockMvc() {
        return mockMvc;
    }

    /**
     * Runs {@code work} in a transaction of its own, which commits.
     */
    protected void executeInTransaction(Runnable work) {
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> work.run());
    }
}
