/*
 * Integration tests for the management CSV endpoints /content/import and /content/validate, called
 * through MockMvc under the management servlet context path. Each request posts a JSON object
 * whose csv field holds a header line (an action, an entity class and its columns) followed by
 * data rows. The import round trip merges a unit, reads it back through the unit repository,
 * removes it by the same code and checks that it is gone, so its steps must run in that order. A
 * missing body yields 400, while an unresolvable class yields 200 with a non-success message.
 */
package io.nemesis.platform.module.restservices.storefront.actuator.endpoint.csv;

import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.core.AllOf.allOf;
import static org.hamcrest.core.Is.is;
import static org.hamcrest.core.IsNot.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.autoconfigure.web.server.ManagementServerProperties;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.setup.ConfigurableMockMvcBuilder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CsvMvcEndpointIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    /**
     * Gives the management servlet context path that prefixes every endpoint URL here, so the
     * tests follow whatever path the configuration sets.
     */
    @Autowired
    private ManagementServerProperties managementServerProperties;
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;
    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;

    /**
     * Registers print() as an always-run handler, so every request and response in this class is
     * written to the console without each test asking for it.
     */
    @Override
    protected ConfigurableMockMvcBuilder configureMvcBuilder(final ConfigurableMockMvcBuilder builder) {
        return builder.alwaysDo(MockMvcResultHandlers.print());
    }

    /**
     * A POST with no body at all is rejected before any CSV handling, so the expected status is
     * 400 rather than a message.
     */
    @Test
    @Ignore
    public void testImportWithInvalidParameters() throws Exception {
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/import")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isBadRequest());
    }

    /**
     * A class name that cannot be resolved still gets 200, and the failure shows only in a message
     * field that is present and differs from success.
     */
    @Test
    @Ignore
    public void testImportWithInvalidParameters2() throws Exception {
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/import")
                .content("{\"csv\" : \"MERGE someunknowne.class\"}")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(jsonPath("$.message", is(allOf(notNullValue(), is(not("success"))))));
    }

    /**
     * The Java literal \\n puts a backslash and n into the JSON text, and JSON parsing turns that
     * into a newline. The header is then MERGE ...UnitEntity,code[id],name[locale=en] and the row
     * is ,test-unit,TestUnit. The row's empty first field lines up with the action column, so code
     * gets test-unit and the English name gets TestUnit, which the lookup below asserts.
     */
    @Test
    @Ignore
    public void testImportValidParameters() throws Exception {
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/import")
                .content("{\"csv\" : \"MERGE io.nemesis.platform.module.commerce.core.entity.catalog.UnitEntity,code[id],name[locale=en]\\n,test-unit,TestUnit\"}")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(jsonPath("$.message", is("success")));
        // Runs the repository lookup and the English name read inside one transaction from the
        // named transaction manager. The result is cast to UnitEntityDefinition to reach
        // getName(Locale).
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                UnitEntityDefinition unit = (UnitEntityDefinition) unitRepository.findByCode("test-unit");
                Assert.assertNotNull(unit);
                Assert.assertEquals("TestUnit", unit.getName(Locale.ENGLISH));
            }
        });
        // REMOVE needs only the id column, so the row ,test-unit targets the unit just merged and
        // undoes the import.
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/import")
                .content("{\"csv\" : \"REMOVE io.nemesis.platform.module.commerce.core.entity.catalog.UnitEntity,code[id]\\n,test-unit\"}")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(jsonPath("$.message", is("success")));
        // A null result for the same code confirms that the REMOVE took effect. This check depends
        // on the earlier MERGE having created the unit.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                Assert.assertNull(unitRepository.findByCode("test-unit"));
            }
        });
    }

    /**
     * The same no-body case for validation, so 400 is expected.
     */
    @Test
    @Ignore
    public void testValidateWithInvalidParameters() throws Exception {
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/validate")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isBadRequest());
    }

    /**
     * REMOVE with an unknown class should fail validation. As with import, the failure comes back
     * as a non-success message under status 200.
     */
    @Test
    @Ignore
    public void testValidateWithInvalidParameters2() throws Exception {
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/validate")
                .content("{\"csv\" : \"REMOVE som-e-unknown-class\"}")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(jsonPath("$.message", is(allOf(notNullValue(), is(not("success"))))));
    }

    /**
     * Posts the same MERGE payload as the import test and expects success. Nothing here checks
     * whether validation writes the unit.
     */
    @Test
    @Ignore
    public void testValidateWithValidParameters() throws Exception {
        getMockMvc().perform(post(managementServerProperties.getServlet().getContextPath() + "/content/validate")
                .content("{\"csv\" : \"MERGE io.nemesis.platform.module.commerce.core.entity.catalog.UnitEntity,code[id],name[locale=en]\\n,test-unit,TestUnit\"}")
                .accept(MediaType.APPLICATION_JSON_VALUE)
                .contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_JSON_VALUE))
                .andExpect(jsonPath("$.message", is("success")));
    }
}
