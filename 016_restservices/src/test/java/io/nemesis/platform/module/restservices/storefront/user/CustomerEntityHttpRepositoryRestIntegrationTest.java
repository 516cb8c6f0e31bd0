package io.nemesis.platform.module.restservices.storefront.user;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Integration test for the http REST endpoint of CustomerEntity definitions.
 */
public class CustomerEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    /**
     * Used only by the ignored password test, to log a PUT failure instead of throwing it.
     */
    private final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * Lets the ignored test open its own transactions through TransactionTemplate rather than
     * relying on the test-level transaction.
     */
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "customerRepository")
    private CustomerRepository customerRepository;

    @Resource(name = "passwordEncoder")
    private PasswordEncoder passwordEncoder;

    @Override
    protected String getBaseUrl() {
        return "/customer/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(customerRepository.findByCode("customer@shop.example").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        testSavePut(customerRepository.findByCode("customer@shop.example").getId());
    }

    @Test
    @Ignore("Ignore until https://jira.spring.io/browse/DATAREST-373 is fixed.")
    @Transactional
    public void testSaveExistingPutHttpAndExpectPasswordIsEncrypted() throws Exception {
        // Loads the customer in its own transaction and returns only the id, so later steps hold
        // no entity from this transaction. The Long that execute returns is unboxed into a long
        // here.
        final long customerId = new TransactionTemplate(transactionManager).execute(transactionStatus -> {
            CustomerEntityDefinition customer = customerRepository.findByCode("customer@shop.example");
            // Precondition: the stored password must not already match "123123123", otherwise the
            // final check would pass without the PUT changing anything.
            Assert.assertFalse(passwordEncoder.matches("123123123", customer.getEncodedPassword()));
            return customer.getId();
        });

        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(final TransactionStatus status) {
                try {
                    // The PUT runs in a separate transaction so that its changes are committed
                    // before the next step reads them.
                    testSavePut(customerId);
                } catch (Exception e) {
                    // The exception is logged and not rethrown, so the test goes on to the final
                    // check even if the PUT fails.
                    LOG.error(e.getMessage(), e);
                }
            }
        });


        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(final TransactionStatus status) {
                // Looks the customer up by "mynewcode", the code set by getUpdateBody, because the
                // PUT renames the record.
                CustomerEntityDefinition updated = customerRepository.findByCode("mynewcode");
                // Passes only if the plain "123123123" from the update body was stored in encoded
                // form that the encoder accepts.
                Assert.assertTrue(passwordEncoder.matches("123123123", updated.getEncodedPassword()));
            }
        });
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(customerRepository.findByCode("customer@shop.example").getId());
    }

    @Override
    protected String getUpdateBody() {
        // Sends the password as plain text in the encodedPassword field, which the ignored test
        // expects to be encoded on save.
        return "{\"code\" : \"mynewcode\", \"encodedPassword\" : \"123123123\"}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewcustomercode\"}";
    }
}
