/*
 * Integration tests for the payment mode REST endpoint over HTTP that delegate to the list, get,
 * PUT, POST and DELETE helpers inherited from the abstract base class. Each test that needs an
 * existing payment mode resolves the credit_card fixture through the JPA repository and passes its
 * id to the helper. The overrides at the end provide the base class with the URL prefix and
 * request bodies.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class PaymentModeEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "paymentModeRepository")
	private PaymentModeRepository paymentModeRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		// The credit_card payment mode must exist in the test data, otherwise getId fails on a
		// null result.
		PaymentModeEntityDefinition entity = paymentModeRepository.findByCode("credit_card");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		PaymentModeEntityDefinition entity = paymentModeRepository.findByCode("credit_card");
		testSavePut(entity.getId());
	}

	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();

	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		// Deletes the fixture the other tests depend on; this is harmless only while each
		// transactional test is rolled back.
		PaymentModeEntityDefinition entity = paymentModeRepository.findByCode("credit_card");
		testDelete(entity.getId());
	}

	@Override
	protected String getUpdateBody() {
		return "{\"code\" : \"mynewcode\"},"
				+ "{\"name\" : {\"en\" : {\"value\" : \"some-en-value\"}, {\"bg\" : \"some-bg-value\"}},"
				+ "{links : [{\"rootcategories\":[]}]}";
	}

	@Override
	protected String getCreateBody() {
		return "{\"code\" : \"mynewpaymentmodecode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/payment_mode/";
	}

}
