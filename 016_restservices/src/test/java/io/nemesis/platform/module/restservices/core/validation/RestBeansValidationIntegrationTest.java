/*
 * Posts an empty JSON object to the widget endpoint and checks that bean validation rejects it
 * with 400 and exactly one error, for the null catalogVersion. The request runs inside a
 * programmatic transaction. Because the callback method declares no checked exceptions, the
 * exception MockMvc may throw has to be caught inside it.
 */
package io.nemesis.platform.module.restservices.core.validation;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.fail;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class RestBeansValidationIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    /**
     * Looked up by bean name to build the transaction template used by the test.
     */
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void testBeanValidationOnCreate() throws Exception {
        // The template commits when the callback returns normally and rolls back when it throws an
        // unchecked exception or an Error, such as the AssertionError from fail or from a failed
        // expectation.
        TransactionTemplate transactionTemplate = new TransactionTemplate(transactionManager);

        transactionTemplate.execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // Only Exception is caught; an AssertionError from andExpect is an Error, so it
                // passes through unchanged with its own message.
                try {
                    // With no fields set, the expectations require a single violation, on
                    // catalogVersion of WidgetEntity, reporting a null invalid value and the
                    // message "must not be null".
                    getMockMvc().perform(
                            post("/widget/")
                                    .content("{}")
                                    .accept(APPLICATION_JSON)
                                    .contentType(APPLICATION_JSON)
                                    .with(httpBasic("admin", "nimda"))
                    )
                            .andDo(print())
                            .andExpect(status().isBadRequest())
                            .andExpect(jsonPath("$.errors", hasSize(1)))
                            .andExpect(jsonPath("$.errors[0].entity", is("WidgetEntity")))
                            .andExpect(jsonPath("$.errors[0].message", is("must not be null")))
                            .andExpect(jsonPath("$.errors[0].invalidValue", is(nullValue())))
                            .andExpect(jsonPath("$.errors[0].property", is("catalogVersion")));
                } catch (Exception e) {
                    // Turns the checked exception into an AssertionError; only its message is
                    // kept, not its stack trace.
                    fail(e.getMessage());
                }
            }

        });
    }

}
