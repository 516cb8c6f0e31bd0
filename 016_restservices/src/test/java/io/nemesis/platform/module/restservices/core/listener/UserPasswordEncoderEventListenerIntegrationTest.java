/*
 * Exercises the user REST endpoint to confirm that a stored password is hashed at most once. Plain
 * text sent with isPasswordEncoded false gets encoded, a value flagged as encoded or already
 * carrying a brace prefix is kept as sent, and an update that omits the password leaves the
 * existing hash alone. Each test sends a PATCH or PUT inside one TransactionTemplate, then reloads
 * the user in a second, separate transaction, so the assertions read what the first transaction
 * left in the database. Every request is also recorded as a REST Docs snippet under
 * repository/userPATCH or repository/userPUT.
 */
package io.nemesis.platform.module.restservices.core.listener;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import java.util.Objects;

import javax.annotation.Resource;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class UserPasswordEncoderEventListenerIntegrationTest extends AbstractRepositoryRestIntegrationTest
{

	@Resource(name = "userRepository")
	private UserRepository userRepository;

	@Resource(name = "passwordEncoder")
	private PasswordEncoder passwordEncoder;

	@Resource(name = "transactionManager")
	private PlatformTransactionManager transactionManager;

	@Test
	public void testNoDoubleEncodingWhenUpdatingExistingUser()
	{

		// The user id in the URL is looked up inside the same transaction as the request.
		// Exceptions from perform are printed rather than rethrown, so a failed request shows up
		// only through the read-back assertions below.
		new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
			try
			{
				getMockMvc().perform(patch("/user/" + userRepository.findByCode("testUserWithPassword").getId())
						.accept(MEDIA_TYPE)
						.content("{\"code\":\"testUserWithPassword\"}")
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
						.andExpect(status().isNoContent())
						.andDo(document("repository/userPATCH"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});

		// requireNonNull fails at once if the user cannot be found, before getEncodedPassword is
		// called.
		final String encodedPassword = Objects
				.requireNonNull(new TransactionTemplate(transactionManager).execute(status -> userRepository.findByCode("testUserWithPassword")))
				.getEncodedPassword();
		// The PATCH body carries only the code, so the hash seeded for this user must stay
		// untouched: it still has its leading brace and still verifies against 123123.
		Assert.assertNotEquals("some-new-password2", encodedPassword);
		MatcherAssert.assertThat(encodedPassword, CoreMatchers.startsWith("{"));
		Assert.assertTrue(passwordEncoder.matches("123123", encodedPassword));
	}
	
	@Test
	public void testNoDoubleEncodingWhenUpdatingExistingUserAndNewPassword()
	{

		new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
			try
			{
				// Sends a value that already has a brace-prefixed id but no isPasswordEncoded
				// flag; the equality check below requires it to be stored exactly as sent.
				getMockMvc().perform(patch("/user/" + userRepository.findByCode("testUserWithPassword").getId())
						.accept(MEDIA_TYPE)
						.content(
								"{\"encodedPassword\":\"{bcrypt}$2a$10$XcSGaVGd7QWF.TnNGR.8N.ImylYY3uuYbpLscKs5od3lU11JxwjyC\"}")
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
						.andExpect(status().isNoContent())
						.andDo(document("repository/userPATCH"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});

		final String encodedPassword = Objects
				.requireNonNull(new TransactionTemplate(transactionManager).execute(status -> userRepository.findByCode("testUserWithPassword")))
				.getEncodedPassword();
		Assert.assertEquals("{bcrypt}$2a$10$XcSGaVGd7QWF.TnNGR.8N.ImylYY3uuYbpLscKs5od3lU11JxwjyC", encodedPassword);
	}

	@Test
	public void testPasswordIsCorrectlyEncodedWithNewUser()
	{

		new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
			try
			{
				// The PUT sets isPasswordEncoded to false, which marks encodedPassword as plain
				// text that has to be hashed before saving.
				getMockMvc().perform(put("/user/" + userRepository.findByCode("testUser").getId())
						.accept(MEDIA_TYPE)
						.content(
								"{\"code\":\"testUser\",\"isPasswordEncoded\":false,\"encodedPassword\":\"some-new-password2\"}")
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
						.andExpect(status().isNoContent()).andDo(document("repository/userPUT"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});

		final String encodedPassword = Objects
				.requireNonNull(new TransactionTemplate(transactionManager).execute(status -> userRepository.findByCode("testUser")))
				.getEncodedPassword();
		// Together the three checks prove a single encoding: the raw text is gone, the stored
		// value has a brace prefix, and matches verifies the original text against it.
		Assert.assertNotEquals("some-new-password2", encodedPassword);
		MatcherAssert.assertThat(encodedPassword, CoreMatchers.startsWith("{"));
		Assert.assertTrue(passwordEncoder.matches("some-new-password2", encodedPassword));
	}

	@Test
	public void testPasswordIsNotEncodedWithNewUser()
	{

		new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
			try
			{
				// Same PUT, but flagged as encoded, so the plain string is expected to be stored
				// unchanged, with no hashing at all.
				getMockMvc().perform(put("/user/" + userRepository.findByCode("testUser").getId())
						.accept(MEDIA_TYPE)
						.content(
								"{\"code\":\"testUser\",\"isPasswordEncoded\":true,\"encodedPassword\":\"some-new-password2\"}")
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
						.andExpect(status().isNoContent()).andDo(document("repository/userPUT"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});

		final String encodedPassword = Objects
				.requireNonNull(new TransactionTemplate(transactionManager).execute(status -> userRepository.findByCode("testUser")))
				.getEncodedPassword();
		Assert.assertEquals("some-new-password2", encodedPassword);
	}

	@Test
	public void testPasswordAlreadyEncodedNoDoubleEncoding()
	{
		final String password = "some-new-password-again";
		// The test encodes the password itself with the same PasswordEncoder bean, which gives a
		// brace-prefixed hash. Sending that hash flagged as encoded must not lead to a second
		// round of hashing.
		final String encodedPassword = passwordEncoder.encode(password);

		new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
			try
			{
				getMockMvc().perform(put("/user/" + userRepository.findByCode("testUser").getId())
						.accept(MEDIA_TYPE)
						.content("{\"code\":\"testUser\", \"encodedPassword\":\"" + encodedPassword
								+ "\", \"isPasswordEncoded\":true}")
						.contentType(MEDIA_TYPE)
						.with(httpBasic("admin", "nimda")))
						.andExpect(status().isNoContent()).andDo(document("repository/userPUT"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});

		final String encodedPasswordFromRest = Objects
				.requireNonNull(new TransactionTemplate(transactionManager).execute(status -> userRepository.findByCode("testUser")))
				.getEncodedPassword();
		Assert.assertNotEquals(password, encodedPasswordFromRest);
		MatcherAssert.assertThat(encodedPasswordFromRest, CoreMatchers.startsWith("{"));
		// If the stored hash had been encoded a second time, matches against the original password
		// would fail here.
		Assert.assertTrue(passwordEncoder.matches(password, encodedPasswordFromRest));
	}
}
