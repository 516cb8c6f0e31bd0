/*
 * Binds the inherited REST CRUD checks to the /category/ resource, using the seeded category with
 * code Mens as the target for get, update and delete. The update test goes beyond the inherited
 * check: after the PUT it looks the category up by its new code, mynewcode, and asserts the
 * Bulgarian name taken from getUpdateBody. The update body and that assertion must therefore
 * change together.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CategoryRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CategoryHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "categoryRepository")
    private CategoryRepository categoryRepository;
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(((CategoryEntityDefinition) categoryRepository.findByCode("Mens")).getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // TransactionTemplate with its default propagation joins the transaction that
        // @Transactional already opened for this test, so the PUT and the later lookup share it.
        // Any exception from the PUT is printed and swallowed, so the outcome rests on the
        // assertion that follows.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                try {
                    testSavePut(((CategoryEntityDefinition) categoryRepository.findByCode("Mens")).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // Reads the name under new Locale("bg"). The expected some-bg-value comes from the
                // bg entry of the update body.
                Assert.assertEquals("some-bg-value",
                        ((CategoryEntityDefinition) categoryRepository.findByCode("mynewcode")).getName(new Locale("bg")));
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
        testDelete(((CategoryEntityDefinition) categoryRepository.findByCode("Mens")).getId());
    }

    @Override
    protected String getUpdateBody() {
        // The name and description maps are keyed by language tag, and each entry holds a value
        // object. For example, name.bg.value is some-bg-value, which is what the update test reads
        // back.
        return "{\"code\" : \"mynewcode\", \"name\" : {              \"en\" : {\"value\" : \"some-en-value\"},              \"bg\" : {\"value\" : \"some-bg-value\"}}, \"description\" : {              \"en\" : {\"value\" : \"some-en-description\"},              \"bg\" : {\"value\" : \"some-bg-description\"}}}";
    }

    @Override
    protected String getCreateBody() {
        return "{\"code\" : \"mynewcodeForCategory\"}";
    }

    @Override
    protected String getBaseUrl() {
        return "/category/";
    }
}
