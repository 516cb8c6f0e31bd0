/*
 * Runs HTTP CRUD checks against the "/user/" REST resource for the seeded user "testUser". The PUT
 * test also checks password handling. It sends a plain-text password with isPasswordEncoded set to
 * "false", commits the PUT in its own transaction, then reloads the user under its new code
 * "mynewcode" in a second transaction. It then checks that the stored value differs from the plain
 * text, starts with "{" and is accepted by the password encoder.
 */
package io.nemesis.platform.module.restservices.storefront.user;

import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import java.util.Objects;

import javax.annotation.Resource;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Integration test for the http REST endpoint of UserEntity definitions.
 */
public class UserEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

    @Resource(name = "userRepository")
    private UserRepository userRepository;

    @Resource(name = "passwordEncoder")
    private PasswordEncoder passwordEncoder;

    /**
     * Used by the PUT test to run the update and the re-read as two separate transactions.
     */
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    @Override
    protected String getBaseUrl() {
        return "/user/";
    }

    @Test
    @Transactional
    public void testGetAllRestHttp() throws Exception {
        testGetAll();
    }

    @Test
    @Transactional
    public void testGetOneRestHttp() throws Exception {
        testGet(userRepository.findByCode("testUser").getId());
    }

    @Test
    @Transactional
    public void testSaveExistingPutHttp() throws Exception {
        // The PUT runs in its own transaction so that the rename and the password change are
        // committed before the re-read below.
        new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
            try {
                testSavePut(userRepository.findByCode("testUser").getId());
            } catch (Exception e) {
                // The exception is only printed, so any failure shows up as a failed assertion
                // below rather than as the exception itself.
                e.printStackTrace();
            }
        });


        // The update body renames the user, so the record is found by "mynewcode". requireNonNull
        // throws a NullPointerException if the read returns null.
        String encodedPassword = Objects.requireNonNull(new TransactionTemplate(transactionManager).execute(transactionStatus -> userRepository.findByCode("mynewcode"))).getEncodedPassword();

        // The stored value must not be the plain text that was sent.
        Assert.assertNotEquals("some-new-password-that-is-changed", encodedPassword);
        // The stored value has to begin with "{", the form that this test accepts as an encoded
        // password.
        MatcherAssert.assertThat(encodedPassword, CoreMatchers.startsWith("{"));
        // Confirms that the stored value really encodes the password that was sent, not just any
        // value starting with "{".
        Assert.assertTrue(passwordEncoder.matches("some-new-password-that-is-changed", encodedPassword));
    }

    @Test
    @Transactional
    public void testCreateNewPostHttp() throws Exception {
        testCreatePost();
    }

    @Test
    @Transactional
    public void testRemoveDeleteHttp() throws Exception {
        testDelete(userRepository.findByCode("testUser").getId());
    }

    @Override
    protected String getUpdateBody() {
        // isPasswordEncoded is "false" because encodedPassword carries plain text here; the PUT
        // test expects it to be encoded when the user is saved.
        return "{\"code\" : \"mynewcode\", \"firstName\": \"Some new first name\",\"encodedPassword\" : \"some-new-password-that-is-changed\", \"isPasswordEncoded\":\"false\"}";
    }

    @Override
    protected String getCreateBody() {
        // A user is created with only a code.
        return "{\"code\" : \"mynewusercode\"}";
    }
}
