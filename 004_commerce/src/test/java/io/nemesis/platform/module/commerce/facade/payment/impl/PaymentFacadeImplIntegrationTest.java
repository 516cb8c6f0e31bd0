/*
 * Integration tests for the payment facade that exercise each operation twice: once by calling the
 * injected PaymentFacade bean directly and once by sending HTTP requests through MockMvc to the
 * /facade/payment endpoints. Null or empty inputs are expected to be rejected with
 * IllegalArgumentException or 400. Valid calls are checked against fixture data such as the
 * "credit_card" payment mode, the "demo-cc-visa" payment info and the demo customer. Repositories
 * confirm side effects after the facade calls, and successful REST calls are recorded as REST Docs
 * snippets through document().
 */
package io.nemesis.platform.module.commerce.facade.payment.impl;

import static org.hamcrest.Matchers.is;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.PaymentTransactionType;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentTransactionRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matchers;
import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.transaction.annotation.Transactional;

public class PaymentFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest
{
  @Resource(name = "paymentFacade")
  private PaymentFacade paymentFacade;

  @Resource(name = "dtoFacade")
  private DtoFacade dtoFacade;

  /**
   * The repositories are read only to verify what the facade persisted, not to set up data.
   */
  @Resource(name = "paymentInfoRepository")
  private PaymentInfoRepository paymentInfoRepository;

  @Resource(name = "paymentTransactionRepository")
  private PaymentTransactionRepository paymentTransactionRepository;

  @Resource(name = "cartService")
  private CartService cartService;

  @Resource(name = "userService")
  private UserService<CustomerEntityDefinition> userService;

  @Test
  public void testBeginHopCreateSubscritpionWithInvalidParameters()
  {
  }

  @Test(expected = IllegalArgumentException.class)
  public void testGetPaymentModeWithInvalidParameters()
  {
    // The test passes only if getPaymentMode(null) throws IllegalArgumentException, so assertNull
    // is never reached.
    Assert.assertNull(paymentFacade.getPaymentMode(null));
  }

  @Test(expected = IllegalArgumentException.class)
  public void testGetPaymentModeWithInvalidParameterOverRest() throws Exception
  {
    // A null path variable must make perform throw IllegalArgumentException for the test to pass;
    // the status expectation does not decide the outcome.
    getMockMvc().perform(MockMvcRequestBuilders
      .get("/facade/payment/mode/{paymentModeCode}", null)
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isOk())
      .andDo(MockMvcResultHandlers.print());
  }

  @Test
  public void testGetPaymentModeWithValidParameters()
  {
    // An unknown code yields null rather than an exception, while "credit_card" must exist in the
    // test data.
    Assert.assertNull(paymentFacade.getPaymentMode("some-payment-mode-that-doesn-not-exist"));
    Assert.assertNotNull(paymentFacade.getPaymentMode("credit_card"));
  }

  @Test
  public void testGetPaymentModeWithNonExistingPaymentModeOverRest() throws Exception
  {
    // Over REST the same null lookup comes back as 200 with an empty body, not as 404.
    getMockMvc().perform(MockMvcRequestBuilders.get("/facade/payment/mode/{paymentModeCode}", "some-payment-mode-that-does-not-exist")
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isOk())
      .andExpect(content().string(""))
      .andDo(MockMvcResultHandlers.print());
  }

  @Test
  public void testGetPaymentModeWithValidParametersOverRest() throws Exception
  {
    // jsonPath("$", anything()) only requires a JSON body that can be parsed; document() writes
    // the REST Docs snippets under the given identifier.
    getMockMvc().perform(MockMvcRequestBuilders.get("/facade/payment/mode/{paymentModeCode}", "credit_card")
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isOk())
      .andExpect(content().string(Matchers.notNullValue()))
      .andExpect(jsonPath("$", Matchers.anything()))
      .andDo(MockMvcResultHandlers.print())
      .andDo(document("facade/paymentFacade/getPaymentMode"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void testCreatePaymentInfoWithInvalidParameters()
  {
    paymentFacade.createPaymentInfo(null);
  }

  @Test
  public void testCreatePaymentInfoWithInvalidParametersOverRest() throws Exception
  {
    // An empty body from an authenticated user must be answered with 400 Bad Request, whereas the
    // direct call with null throws.
    getMockMvc().perform(MockMvcRequestBuilders.post("/facade/payment/paymentInfo")
      .with(SecurityMockMvcRequestPostProcessors.user("customer@shop.example"))
      .content("")
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isBadRequest())
      .andDo(MockMvcResultHandlers.print());
  }

  @Test(expected = IllegalArgumentException.class)
  public void testAuthorizePaymentWithInvalidParameters1()
  {
    // The cast selects the DTO overload of authorizePayment; a bare null would be ambiguous with
    // the String overload used below.
    paymentFacade.authorizePayment((PaymentInfoDtoDefinition) null);
  }

  @Test(expected = IllegalArgumentException.class)
  public void testAuthorizePaymentWithInvalidParameters1OverRest() throws Exception
  {
    // The endpoint takes only a payment info code, so both invalid-parameter REST tests send the
    // same request with a null code.
    getMockMvc().perform(MockMvcRequestBuilders.post("/facade/payment/authorizePayment/{paymentInfoCode}", null)
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andDo(MockMvcResultHandlers.print());
  }

  @Test(expected = IllegalArgumentException.class)
  public void testAuthorizePaymentWithInvalidParameters2()
  {
    // The String overload takes a payment info code instead of a DTO.
    paymentFacade.authorizePayment((String) null);
  }

  @Test(expected = IllegalArgumentException.class)
  public void testAuthorizePaymentWithInvalidParameters2OverRest() throws Exception
  {
    getMockMvc().perform(MockMvcRequestBuilders.post("/facade/payment/authorizePayment/{paymentInfoCode}", null)
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andDo(MockMvcResultHandlers.print());
  }

  @Test
  @Transactional
  public void testAuthorizePaymentWithValidParameters()
  {
    // The authentication is placed directly in the SecurityContextHolder because this test calls
    // the facade without MockMvc; getSessionCart and getCurrentUser then resolve to the demo
    // customer.
    SecurityContextHolder.getContext().setAuthentication(
      new UsernamePasswordAuthenticationToken("demo-commerce@shop.example", "pass1",
        Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // The session cart is changed in memory, and @Transactional rolls these changes back when the
    // test ends.
    CartEntityDefinition cartEntity = cartService.getSessionCart();
    cartEntity.setCurrency(Monetary.getCurrency("USD"));
    // The cart total set here is the amount authorization must use: 10 USD in the cart should
    // yield a transaction of 10 USD.
    cartEntity.setTotalAmount(Money.of(10, "USD"));
    cartEntity.setCode("some-code");

    // "demo-cc-visa" must be an existing payment info code in the fixture data.
    paymentFacade.authorizePayment("demo-cc-visa");
    // Transactions are looked up by the current customer and the cart code "some-code", first page
    // of up to 10 entries; exactly one must match, so the cart must have no earlier transactions.
    Page<PaymentTransactionEntityDefinition> paymentTransactions = paymentTransactionRepository
      .findAllByUserAndCartCode((CustomerEntityDefinition) userService.getCurrentUser(), cartEntity.getCode(),
        PageRequest.of(0, 10));
    Assert.assertEquals(1, paymentTransactions.getContent().size());
    PaymentTransactionEntityDefinition paymentTransaction = paymentTransactions.getContent().get(0);
    Assert.assertNotNull(paymentTransaction);
    // Each check ties the transaction back to the cart: the type is AUTHORIZE, the currency is USD
    // and the amount equals Money.of(10, "USD").
    Assert.assertEquals(PaymentTransactionType.AUTHORIZE, paymentTransaction.getType());
    Assert.assertEquals(cartEntity.getCurrency(), paymentTransaction.getAmount().getCurrency());
    Assert.assertEquals(cartEntity.getTotalAmount(), paymentTransaction.getAmount());
  }

  @Test
  public void testAuthorizePaymentWithValidParametersOverRest() throws Exception
  {
    // The user post-processor authenticates the request instead of the SecurityContextHolder; only
    // a 200 status is asserted here.
    getMockMvc().perform(MockMvcRequestBuilders.post("/facade/payment/authorizePayment/{paymentInfoCode}", "demo-cc-visa")
      .with(SecurityMockMvcRequestPostProcessors.user("demo-commerce@shop.example"))
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isOk())
      .andDo(MockMvcResultHandlers.print())
      .andDo(document("facade/paymentFacade/authorizePayment"));
  }

  @Test
  @Transactional
  public void testCreatePaymentInfoWithValidParameters()
  {
    // dtoFacade.create builds an instance from the definition type, and the code set on it is
    // later used to find the persisted record.
    CreditCardPaymentInfoDtoDefinition paymentInfoDto = dtoFacade.create(CreditCardPaymentInfoDtoDefinition.class);
    paymentInfoDto.setCode("test-payment-info");
    paymentInfoDto.setCardType("VISA");
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    // The billing address carries only a country code; CountryDto is built with its constructor
    // rather than through dtoFacade.
    CountryDto countryDto = new CountryDto();
    countryDto.setCode("bg");
    addressDtoDefinition.setCountry(countryDto);
    paymentInfoDto.setBillingAddress(addressDtoDefinition);
    // The result is cast back to the credit card type, and its code must echo the input code.
    CreditCardPaymentInfoDtoDefinition result = (CreditCardPaymentInfoDtoDefinition) paymentFacade.createPaymentInfo(paymentInfoDto);
    Assert.assertNotNull(result);
    Assert.assertEquals(paymentInfoDto.getCode(), result.getCode());
    // The repository lookup shows that the payment info was saved, not just converted.
    Assert.assertNotNull(paymentInfoRepository.findByCode("test-payment-info"));
  }

  @Test
  @Transactional
  public void testCreatePaymentInfoWithValidParametersOverRest() throws Exception
  {
    CreditCardPaymentInfoDtoDefinition paymentInfoDto = dtoFacade.create(CreditCardPaymentInfoDtoDefinition.class);
    paymentInfoDto.setCode("some-payment-info");
    paymentInfoDto.setCardType("VISA");
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    CountryDto countryDto = new CountryDto();
    countryDto.setCode("bg");
    addressDtoDefinition.setCountry(countryDto);
    paymentInfoDto.setBillingAddress(addressDtoDefinition);

    // Prepend the type hint so the polymorphic DTO can be deserialized
    String paymentInfoJson = new ObjectMapper().writeValueAsString(paymentInfoDto);
    // substring(1) drops the serialized object's opening brace so that "@class" becomes its first
    // member, e.g. {"code":"some-payment-info",...} turns into { "@class" :
    // "...CreditCardPaymentInfoDto", "code":"some-payment-info",...}. This relies on the DTO
    // serializing at least one property, because an empty object would leave a trailing comma.
    String requestBody = "{ \"@class\" : \"io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDto\", " + paymentInfoJson.substring(1);

    // The response must return the submitted code at $.code, which shows the body was read as a
    // credit card payment info.
    getMockMvc().perform(MockMvcRequestBuilders.post("/facade/payment/paymentInfo")
      .with(SecurityMockMvcRequestPostProcessors.user("demo-commerce@shop.example"))
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE)
      .content(requestBody))
      .andDo(MockMvcResultHandlers.print())
      .andExpect(status().isOk())
      .andExpect(content().string(CoreMatchers.notNullValue()))
      .andExpect(jsonPath("$.code", is(paymentInfoDto.getCode())))
      .andDo(document("facade/paymentFacade/createPaymentInfo"));

    // Checks that the REST call persisted a payment info under the submitted code.
    Assert.assertNotNull(paymentInfoRepository.findByCode("some-payment-info"));
  }

  @Test
  @Transactional
  public void testGetBillingCountries()
  {
    // Only a non-empty list is required, so the test depends on at least one billing country
    // existing in the fixture data.
    List<CountryDto> countries = paymentFacade.getBillingCountries();
    Assert.assertNotNull(countries);
    Assert.assertTrue(countries.size() > 0);
  }

  @Test
  public void testGetBillingCountriesOverRest() throws Exception
  {
    // $.size() counts the entries of the JSON array that the endpoint returns.
    getMockMvc().perform(MockMvcRequestBuilders.get("/facade/payment/billingCountries")
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isOk())
      .andExpect(content().string(Matchers.notNullValue()))
      .andExpect(jsonPath("$.size()", Matchers.greaterThan(0)))
      .andDo(MockMvcResultHandlers.print())
      .andDo(document("facade/paymentFacade/getBillingCountries"));
  }

  @Test
  @Transactional
  public void testGetSupportedCardTypes()
  {
    List<String> result = paymentFacade.getSupportedCardTypes();
    Assert.assertNotNull(result);
    // Exactly 12 supported card types are expected; this count and the one in the REST test below
    // must change together with the configured list.
    Assert.assertEquals(12, result.size());
  }

  @Test
  public void testGetSupportedCardTypesOverRest() throws Exception
  {
    getMockMvc().perform(MockMvcRequestBuilders.get("/facade/payment/supportedCardTypes")
      .accept(MEDIA_TYPE)
      .contentType(MEDIA_TYPE))
      .andExpect(status().isOk())
      .andExpect(content().string(Matchers.notNullValue()))
      .andExpect(jsonPath("$.size()", CoreMatchers.is(12)))
      .andDo(MockMvcResultHandlers.print())
      .andDo(document("facade/paymentFacade/getSupportedCardTypes"));
  }

}
