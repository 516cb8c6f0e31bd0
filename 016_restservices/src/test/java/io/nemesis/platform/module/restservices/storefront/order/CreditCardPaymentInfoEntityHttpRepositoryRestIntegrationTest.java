/*
 * Integration tests that exercise the credit card payment info REST endpoint over HTTP with the
 * CRUD helpers inherited from the abstract base class. Read, update and delete tests fetch the
 * fixture with code pe6o-cc-visa from the JPA repository and pass its id to the matching helper.
 * The filter test builds an OData expression on the card type. The overrides at the end give the
 * base class the URL prefix and the request bodies for PUT and POST.
 */
package io.nemesis.platform.module.restservices.storefront.order;

import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CreditCardType;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CreditCardPaymentInfoRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;
import io.nemesis.platform.module.restservices.ODataUtils;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CreditCardPaymentInfoEntityHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	@Resource(name = "creditCardPaymentInfoRepository")
	private CreditCardPaymentInfoRepository paymentInfoRepository;

	@Test
	@Transactional
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		// Needs the pe6o-cc-visa fixture; a null result from findByCode fails at getId with a
		// NullPointerException.
		CreditCardPaymentInfoEntityDefinition entity = paymentInfoRepository.findByCode("pe6o-cc-visa");

		testGet(entity.getId());
	}

	@Test
	@Transactional
	public void testGetFilteredByTypeRestHttp() throws Exception {
		// Compares cardType with VISA, formatted as an OData enum literal by ODataUtils.enumMember
		// instead of plain toString; no extra matcher is applied to the result here.
		testGetFiltered(String.format("cardType eq %s", ODataUtils.enumMember(CreditCardType.VISA)));
	}

	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		CreditCardPaymentInfoEntityDefinition entity = paymentInfoRepository.findByCode("pe6o-cc-visa");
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
		// Removes the fixture that the other tests also look up, so they rely on each test's
		// transaction being rolled back.
		CreditCardPaymentInfoEntityDefinition entity = paymentInfoRepository.findByCode("pe6o-cc-visa");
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
		return "{\"code\" : \"mynewccpaymentinfocode\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/creditcard_payment_info/";
	}

}
