/*
 * Integration tests that drive the customer facade in two ways. Direct tests call the facade after
 * placing an authentication in the thread's SecurityContextHolder. REST tests send MockMvc
 * requests to the /facade/customer endpoints as a mock user. Test data is built with entityService
 * create and persist, then checked through repositories, the account service or follow-up
 * requests. Multi-step REST tests take the X-Nemesis-Token header from the first response and send
 * it on later requests, so those requests run in the same customer session without naming a user
 * again. Methods marked @Transactional run inside a Spring test transaction, and several
 * successful calls also record REST Docs snippets through document(...).
 */
package io.nemesis.platform.module.commerce.facade.user.impl;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.definition.user.UserGroupEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.facade.user.dto.RegionDto;
import io.nemesis.platform.facade.user.dto.TitleDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.customer.CustomerFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDto;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.user.CommerceUserFacade;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.money.MonetaryAmount;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matchers;
import org.hamcrest.core.Is;
import org.hamcrest.core.IsNull;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.NestedServletException;

/**
 * Test suite for {@link CustomerFacadeImpl}.
 * 
 * @see CustomerFacadeImpl
 */
public class CustomerFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
  /**
   * Encodes the passwords of customers built inside the tests. In the guest conversion test it
   * checks the stored hash against the clear text with matches, so it must be the same encoder the
   * application uses to store passwords.
   */
  @Resource
  private PasswordEncoder passwordEncoder;
  
  /**
   * Turns address DTOs, a payment DTO and a JTS point into JSON request bodies. The mapper is
   * taken from the application context instead of being built here, so the bodies follow that
   * context's configuration.
   */
  @Autowired
  private ObjectMapper objectMapper;
  
  /**
   * Gives service-level access behind the facade. Tests use it to read the current user's default
   * address, to clear a customer's default address entries and to set a default payment info
   * without going through REST.
   */
  @Resource(name = "commerceAccountService")
  private CommerceAccountService customerAccountService;

  /**
   * Creates and persists the customers, addresses, carts, orders and payment infos a test needs
   * before it calls the facade or an endpoint.
   */
  @Resource(name = "entityService")
  private EntityService entityService;
  
  /**
   * Returns the customer entity for whoever is in SecurityContextHolder. Tests use it to change
   * that customer's defaults directly and then inspect the same object.
   */
  @Resource(name = "userService")
  private UserService<CustomerEntityDefinition> userService;

  /**
   * Provides the current site, which every cart built by hand in these tests is given before it is
   * persisted.
   */
  @Resource(name = "siteService")
  private SiteService siteService;
  
  /**
   * Loads the site by its code so the guest cart test can switch on its persistent cart flag and
   * save it.
   */
  @Resource(name = "siteRepository")
  private SiteRepository siteRepository;
  
  /**
   * Finds customers by exact code, or by code suffix for guest-style codes. Tests use it to link
   * new entities to an owner and to check what the facade stored.
   */
  @Resource(name = "customerRepository")
  private CustomerRepository customerRepository;
  
  /**
   * Looks a payment info up by code and owner, which lets the delete tests check presence before
   * the call and absence after it.
   */
  @Resource(name = "paymentInfoRepository")
  private PaymentInfoRepository paymentInfoRepository;

  /**
   * The facade under test. Its direct calls act for the authentication in SecurityContextHolder,
   * so tests that set none see its answers for a caller who is not logged in.
   */
  @Resource(name = "customerFacade")
  private CustomerFacade<CustomerDetailsDtoDefinition> customerFacade;

  /**
   * Adds entries to the session cart and reads its subtotal in the guest checkout test.
   */
  @Resource(name = "cartFacade")
  private CartFacade cartFacade;

  /**
   * Creates AddressDtoDefinition instances. Tests fill them and then pass them to the facade or
   * serialize them into request bodies.
   */
  @Resource(name = "dtoFacade")
  private DtoFacade dtoFacade;

  /**
   * Supplies loginSuccess, which the guest checkout test runs after it puts the guest into the
   * security context to emulate a guest login.
   */
  @Resource(name = "commerceUserFacade")
  private CommerceUserFacade commerceUserFacade;

  /**
   * JUnit passes this test only if the exception leaves the call. If createGuestUser returned
   * anything, even null, the test would fail.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testCreateGuestUserForAnonymousCheckoutWithInvalidParameters() {
    // Null e-mail and name must be refused with an IllegalArgumentException.
    customerFacade.createGuestUser(null, null);
  }

  /**
   * Checks a new guest in two places: in the returned DTO and in the stored customer. Username,
   * first name, customer type and group membership must agree between the facade's answer and
   * persistence.
   */
  @Test
  @Transactional
  public void testCreateGuestUserForAnonymousCheckoutWithValidParameters() {
    // The first argument is the e-mail and the second is the first name, as the assertions below
    // show. The e-mail ends up after the separator in the username, and "test" becomes
    // getFirstName.
    CustomerDetailsDtoDefinition customer = customerFacade.createGuestUser("some-user@some-domain.com", "test");
    Assert.assertNotNull(customer);
    // Guest usernames carry a generated part, a "|" and then the e-mail, so only the suffix can be
    // predicted and checked here.
    Assert.assertTrue(customer.getUsername().endsWith("|some-user@some-domain.com"));
    Assert.assertEquals("test", customer.getFirstName());
    
    // The DTO's username is used as the stored customer's code, so this lookup must find the
    // record the facade has just created.
    CustomerEntityDefinition dbCustomer = customerRepository.findByCode(customer.getUsername());
    Assert.assertNotNull(dbCustomer);
    // A created guest must be stored with the GUEST customer type.
    Assert.assertEquals(CustomerTypeDefinition.Values.GUEST.name(), dbCustomer.getType().name());
    Assert.assertNotNull(dbCustomer.getUserGroups());
    // A guest belongs to exactly one group, "customergroup".
    Assert.assertEquals(1, dbCustomer.getUserGroups().size());
    Assert.assertEquals("customergroup", dbCustomer.getUserGroups().iterator().next().getCode());
  }

  /**
   * The order of steps matters. The site flag is set first. Then the guest is created and one item
   * is added, which creates the cart. The subtotal is taken before the guest becomes the
   * authentication. Finally loginSuccess runs and the subtotal is compared again.
   */
  @Test
  @Transactional
  public void testUpdateCartWithGuestForAnonymousCheckoutWithValidParametersAndSiteEnabledPersistentCartRecalculatesCartCorrectly() {
    // Enable the persistent cart for the site.
    executeInTransaction(() -> {
      // The site change runs in its own committed transaction so the cart code reading the site
      // sees the persistent cart enabled.
      CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteRepository.findByCode("polarapparel-uk");
      site.setEnablePersistenceCart(true);
      siteRepository.save(site);
    });
    
    // Creating the guest does not yet create a cart. The cart comes into being only with addToCart
    // below, after the persistent cart flag is already on.
    CustomerDetailsDtoDefinition customer = customerFacade.createGuestUser("some-user@some-domain.com", "test");
    Assert.assertNotNull(customer);
    Assert.assertTrue(customer.getUsername().endsWith("|some-user@some-domain.com"));
    Assert.assertEquals("test", customer.getFirstName());
    
    // Add new cart entry so cart is created for guest user.
    List<CartModificationDtoDefinition> cartModificationDtoDefinition = cartFacade
        .addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));
    // One unit was requested, so exactly one unit must be reported as added.
    Assert.assertEquals(1L, cartModificationDtoDefinition.get(0).getQuantityAdded());
    
    // Update user in context to be GUEST user - emulate login as guest.
    MonetaryAmount beforeGuestLogin = cartFacade.getSessionCart().getSubTotal();
    // The authentication principal is the guest DTO itself with no credentials, which is how a
    // guest login is emulated here.
    SecurityContextHolder.getContext().setAuthentication(
        new UsernamePasswordAuthenticationToken(customer, null));
    
    // Emulate the login success of the guest; the cart total is expected to stay the same.
    executeInTransaction(() -> commerceUserFacade.loginSuccess());
    
    // MonetaryAmount values are compared with equals. The subtotal read after loginSuccess must
    // therefore match the one read before the guest was set as the authentication.
    Assert.assertEquals(beforeGuestLogin, cartFacade.getSessionCart().getSubTotal());
  }
  
  /**
   * No authentication is set, so the facade answers for a caller who is not logged in. The REST
   * test below gets 403 for the same question instead.
   */
  @Test
  public void testIsAddressBookEmptyWithAnonymousUser() {
    // An anonymous user has no address book, which counts as empty.
    Assert.assertTrue(customerFacade.isAddressBookEmpty());
  }

  /**
   * The HTTP endpoint refuses a caller without a user with 403, even though the facade method
   * itself answers such a caller with true.
   */
  @Test
  public void testIsAddressBookEmptyWithAnonymousUserOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/isAddressBookEmpty").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isForbidden())
        .andDo(print());
  }

  /**
   * Every direct-call test in this class that acts as the fixture customer uses this same token:
   * login name, password and the single ROLE_CUSTOMERGROUP authority.
   */
  @Test
  public void testIsAddressBookEmptyWithLoggedInUser() {
    // The fixture customer with the customer role has addresses, so its book is not empty.
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    Assert.assertFalse(customerFacade.isAddressBookEmpty());
  }

  /**
   * user(...) from Spring Security's test support authenticates only this one request. The body is
   * the bare JSON boolean, so the exact string false is compared.
   */
  @Test
  public void testIsAddressBookEmptyWithLoggedInUserOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/isAddressBookEmpty").with(user("jane.roe@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string("false"))
        .andDo(print())
        .andDo(document("facade/customerFacade/isAddressBookEmpty"));
  }

  /**
   * The facade returns an empty list, not null, for a caller with no authentication. The endpoint
   * in the next test refuses the same caller with 403.
   */
  @Test
  public void testGetAddressBookWithAnonymousUser() {
    List<AddressDtoDefinition> addresses = customerFacade.getAddressBook();
    Assert.assertNotNull(addresses);
    // For an anonymous user the address book is an empty list, never null.
    Assert.assertEquals(0, addresses.size());
  }

  @Test
  public void testGetAddressBookWithAnonymousUserOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/address/book").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isForbidden())
        .andDo(print());
  }

  /**
   * Two is the starting size of the fixture customer's book. The REST variant and both add-address
   * tests expect the same count.
   */
  @Test
  public void testGetAddressBookWithLoggedinUser() {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
    List<AddressDtoDefinition> addresses = customerFacade.getAddressBook();
    Assert.assertNotNull(addresses);
    // The fixture customer starts with two addresses in the book.
    Assert.assertEquals(2, addresses.size());
  }

  /**
   * hasSize(2) on the root path requires the JSON body to be an array with exactly two address
   * entries.
   */
  @Test
  public void testGetAddressBookWithLoggedinUserOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/address/book").with(user("jane.roe@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string(Matchers.notNullValue()))
        .andExpect(jsonPath("$", Matchers.hasSize(2)))
        .andDo(print())
        .andDo(document("facade/customerFacade/getAddressBook"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void testAddAddressWithInvalidParameters() {
    // A null address must be refused with an IllegalArgumentException.
    customerFacade.addAddress(null);
  }

  /**
   * The parameter is named without a value and no body is sent. The test passes only if an
   * IllegalArgumentException propagates out of perform.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testAddAddressWithInvalidParametersOverRest() throws Exception {
    getMockMvc()
        .perform(post("/facade/customer/addAddress").param("addressDto").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string(Matchers.notNullValue()))
        .andDo(print());
  }

  /**
   * Adds a fully filled address as the fixture customer. It then reads the address back as an
   * entity through the account service and compares every field with the DTO that was sent.
   */
  @Test
  @Transactional
  public void testAddAddressWithValidParameters() throws AddressException {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
    
    // Title, country and region are plain DTOs that carry only codes and names. The assertions
    // further down expect the stored entity to carry the same codes.
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("jane-amsterdam-address");
    
    TitleDto titleDto = new TitleDto();
    titleDto.setCode("mr");
    addressDtoDefinition.setTitle(titleDto);
    
    addressDtoDefinition.setPhone("+359 555 010 010");
    addressDtoDefinition.setPostalcode("4300");
    addressDtoDefinition.setFirstName("Jane");
    addressDtoDefinition.setLastName("Roe");
    addressDtoDefinition.setCompany("Example Ltd.");
    // The InternetAddress constructor parses its text and declares AddressException, which is why
    // this method declares it too.
    addressDtoDefinition.setEmail(new InternetAddress("jane.roe@shop.example"));
    addressDtoDefinition.setLine1("Sample Street 1");
    addressDtoDefinition.setLine2("some-line-two");
    addressDtoDefinition.setTown("Amsterdam");
    addressDtoDefinition.setDefaultAddress(true);

    CountryDto countryDto = new CountryDto();
    countryDto.setCode("nl");
    countryDto.setName("Netherlands");
    
    RegionDto regionDto = new RegionDto();
    regionDto.setName("Amsterdam");
    regionDto.setCode("amsterdam");
    
    addressDtoDefinition.setRegion(regionDto);
    addressDtoDefinition.setCountry(countryDto);
    
    // Execute the logic on test.
    customerFacade.addAddress(addressDtoDefinition);
    
    // Then assert the current addresses.
    List<AddressDtoDefinition> addresses = customerFacade.getAddressBook();
    Assert.assertNotNull(addresses);
    // The book is expected to still list two entries right after the add.
    Assert.assertEquals(2, addresses.size());

    // Then assert new address.
    AddressEntityDefinition addressEntity = customerAccountService.getDefaultAddressForCurrentUser();
    Assert.assertNotNull(addressEntity);
    // The new address was sent with defaultAddress true, so it becomes the current default and can
    // be fetched that way.
    Assert.assertEquals("jane-amsterdam-address", addressEntity.getCode());
    Assert.assertNotNull(addressEntity.getTitle());
    // The title is compared by code only, because the entity holds its own title object rather
    // than the TitleDto.
    Assert.assertEquals(addressDtoDefinition.getTitle().getCode(), addressEntity.getTitle().getCode());
    Assert.assertEquals(addressDtoDefinition.getPhone(), addressEntity.getPhone());
    Assert.assertEquals(addressDtoDefinition.getPostalcode(), addressEntity.getPostalcode());
    Assert.assertEquals(addressDtoDefinition.getFirstName(), addressEntity.getFirstName());
    Assert.assertEquals(addressDtoDefinition.getLastName(), addressEntity.getLastName());
    Assert.assertEquals(addressDtoDefinition.getCompany(), addressEntity.getCompany());
    Assert.assertEquals(addressDtoDefinition.getEmail(), addressEntity.getEmail());
    Assert.assertEquals(addressDtoDefinition.getLine1(), addressEntity.getLine1());
    Assert.assertEquals(addressDtoDefinition.getLine2(), addressEntity.getLine2());
    Assert.assertEquals(addressDtoDefinition.getTown(), addressEntity.getTown());
    Assert.assertNotNull(addressEntity.getCountry());
    // The literals nl and amsterdam are compared here. They are the codes set on the country and
    // region DTOs above.
    Assert.assertEquals("nl", addressEntity.getCountry().getCode());
    Assert.assertNotNull(addressEntity.getRegion());
    Assert.assertEquals("amsterdam", addressEntity.getRegion().getCode());
  }

  /**
   * REST form of the add. It serializes the DTO, posts it as the fixture customer, lists the book
   * with the returned token, and finally inspects the stored default through the service.
   */
  @Test
  @Transactional
  public void testAddAddressWithValidParametersOverRest() throws Exception {
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("jane-varna-address");
    
    TitleDto titleDto = new TitleDto();
    titleDto.setCode("mr");
    addressDtoDefinition.setTitle(titleDto);
    
    addressDtoDefinition.setPhone("+359 555 010 010");
    addressDtoDefinition.setPostalcode("4300");
    addressDtoDefinition.setFirstName("Jane");
    addressDtoDefinition.setLastName("Roe");
    addressDtoDefinition.setCompany("Example Ltd.");
    addressDtoDefinition.setEmail(new InternetAddress("jane.roe@shop.example"));
    addressDtoDefinition.setLine1("some-line-one");
    addressDtoDefinition.setLine2("some-line-two");
    addressDtoDefinition.setTown("Varna");
    addressDtoDefinition.setDefaultAddress(true);

    CountryDto countryDto = new CountryDto();
    countryDto.setCode("bg");
    countryDto.setName("Bulgaria");
    
    RegionDto regionDto = new RegionDto();
    regionDto.setName("Varna");
    regionDto.setCode("varna");
    
    addressDtoDefinition.setRegion(regionDto);
    addressDtoDefinition.setCountry(countryDto);
    
    // The whole DTO travels as the JSON request body rather than as request parameters, so its
    // field names must match what the endpoint reads.
    String json = objectMapper.writeValueAsString(addressDtoDefinition);  
    
    // The response carries a session token in "X-Nemesis-Token"; later requests send it back
    // instead of a user, so they run as the same customer and session.
    String token = getMockMvc()
      .perform(
        post("/facade/customer/addAddress")
          .with(user("jane.roe@shop.example"))
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
          .content(json)
      ).andExpect(status().isOk())
      .andDo(print())
      .andDo(document("facade/customerFacade/addAddress"))
      .andReturn().getResponse().getHeader("X-Nemesis-Token");

    // Then assert the current addresses.
    getMockMvc()
      .perform(
        get("/facade/customer/address/book")
          .header("X-Nemesis-Token", token)
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
      ).andExpect(status().isOk())
      .andExpect(content().contentType(MEDIA_TYPE))
      .andExpect(content().string(Matchers.notNullValue()))
      .andExpect(jsonPath("$", Matchers.hasSize(2)))
      .andDo(print());
    
    // Check the address was added to the customer.
    SecurityContextHolder.getContext()
      .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // Then assert new address.
    AddressEntityDefinition addressEntity = customerAccountService.getDefaultAddressForCurrentUser();
    // getDefaultAddressForCurrentUser reads the customer from the SecurityContextHolder
    // authentication set just above. The mock user of the requests is a separate mechanism.
    Assert.assertNotNull(addressEntity);
    // The address added over REST was flagged as default, so the default lookup returns it.
    Assert.assertEquals(addressDtoDefinition.getCode(), addressEntity.getCode());
    Assert.assertNotNull(addressEntity.getTitle());
    Assert.assertEquals(addressDtoDefinition.getTitle().getCode(), addressEntity.getTitle().getCode());
    Assert.assertEquals(addressDtoDefinition.getPhone(), addressEntity.getPhone());
    Assert.assertEquals(addressDtoDefinition.getPostalcode(), addressEntity.getPostalcode());
    Assert.assertEquals(addressDtoDefinition.getFirstName(), addressEntity.getFirstName());
    Assert.assertEquals(addressDtoDefinition.getLastName(), addressEntity.getLastName());
    Assert.assertEquals(addressDtoDefinition.getCompany(), addressEntity.getCompany());
    Assert.assertEquals(addressDtoDefinition.getEmail(), addressEntity.getEmail());
    Assert.assertEquals(addressDtoDefinition.getLine1(), addressEntity.getLine1());
    Assert.assertEquals(addressDtoDefinition.getLine2(), addressEntity.getLine2());
    Assert.assertEquals(addressDtoDefinition.getTown(), addressEntity.getTown());
    Assert.assertNotNull(addressEntity.getCountry());
    // Country and region are compared through the DTO's own codes here, bg and varna, rather than
    // through repeated literals.
    Assert.assertEquals(addressDtoDefinition.getCountry().getCode(), addressEntity.getCountry().getCode());
    Assert.assertNotNull(addressEntity.getRegion());
    Assert.assertEquals(addressDtoDefinition.getRegion().getCode(), addressEntity.getRegion().getCode());
  }

  @Test(expected = IllegalArgumentException.class)
  public void testEditAddressInvalidData() {
    // A null address must be refused on edit as well.
    customerFacade.editAddress(null);
  }

  /**
   * Like the add variant, this sends PUT with a parameter that has no value and no body, and it
   * passes only if IllegalArgumentException propagates out of perform.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testEditAddressInvalidDataOverRest() throws Exception {
    getMockMvc()
        .perform(put("/facade/customer/editAddress").param("addressDto").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string(Matchers.notNullValue()))
        .andDo(print());
  }

  /**
   * Loads an existing address by code and overwrites every editable field. It saves through
   * editAddress and reloads by the same code to compare the saved values with the edited ones.
   */
  @Test
  @Transactional
  public void testEditAddressValidData() throws AddressException {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // The address is loaded first so code, country and region stay as stored; only the fields set
    // below change.
    AddressDtoDefinition addressDtoDefinition = customerFacade.getAddressForCode("jane-newbury-address");
    
    TitleDto titleDto = new TitleDto();
    titleDto.setCode("mrs");
    addressDtoDefinition.setTitle(titleDto);
    
    // These values are free text. Only their round trip through editAddress is checked, not their
    // format.
    addressDtoDefinition.setPhone("+359 XXXXXXXX");
    addressDtoDefinition.setPostalcode("POSTCODE");
    addressDtoDefinition.setFirstName("Jane1");
    addressDtoDefinition.setLastName("Roe1");
    addressDtoDefinition.setCompany("Example Ltd.TEST");
    addressDtoDefinition.setEmail(new InternetAddress("jane.roe1@shop.example"));
    addressDtoDefinition.setLine1("SOME LINE1");
    addressDtoDefinition.setLine2("SOME LINE2");
    addressDtoDefinition.setTown("SOME TOWN");
    // defaultAddress false is sent so the edit must not make this address the default.
    addressDtoDefinition.setDefaultAddress(false);
    
    customerFacade.editAddress(addressDtoDefinition);
    
    // The saved state is read through a second getAddressForCode call, so the assertions compare
    // against what the facade returns after the edit rather than against the edited object alone.
    AddressDtoDefinition addressDtoDefinitionSaved = customerFacade.getAddressForCode("jane-newbury-address");
    Assert.assertNotNull(addressDtoDefinitionSaved);
    Assert.assertEquals(addressDtoDefinition.getCode(), addressDtoDefinitionSaved.getCode());
    Assert.assertEquals(addressDtoDefinition.getTitle().getCode(), addressDtoDefinitionSaved.getTitle().getCode());
    Assert.assertEquals(addressDtoDefinition.getPhone(), addressDtoDefinitionSaved.getPhone());
    Assert.assertEquals(addressDtoDefinition.getPostalcode(), addressDtoDefinitionSaved.getPostalcode());
    Assert.assertEquals(addressDtoDefinition.getFirstName(), addressDtoDefinitionSaved.getFirstName());
    Assert.assertEquals(addressDtoDefinition.getLastName(), addressDtoDefinitionSaved.getLastName());
    Assert.assertEquals(addressDtoDefinition.getCompany(), addressDtoDefinitionSaved.getCompany());
    Assert.assertEquals(addressDtoDefinition.getEmail(), addressDtoDefinitionSaved.getEmail());
    Assert.assertEquals(addressDtoDefinition.getLine1(), addressDtoDefinitionSaved.getLine1());
    Assert.assertEquals(addressDtoDefinition.getLine2(), addressDtoDefinitionSaved.getLine2());
    Assert.assertEquals(addressDtoDefinition.getTown(), addressDtoDefinitionSaved.getTown());
    Assert.assertNotNull(addressDtoDefinitionSaved.getCountry());
    Assert.assertEquals(addressDtoDefinition.getCountry().getCode(), addressDtoDefinitionSaved.getCountry().getCode());
    // The region is checked on the edited DTO, since the loaded address already held one.
    Assert.assertNotNull(addressDtoDefinition.getRegion());
    Assert.assertEquals(addressDtoDefinition.getRegion().getCode(), addressDtoDefinitionSaved.getRegion().getCode());
  }

  @Test
  public void testEditAddressValidDataOverRest() throws Exception {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    AddressDtoDefinition addressDtoDefinition = customerFacade.getAddressForCode("jane-newbury-address");
    
    TitleDto titleDto = new TitleDto();
    titleDto.setCode("ms");
    addressDtoDefinition.setTitle(titleDto);
    
    addressDtoDefinition.setPhone("+359 000");
    addressDtoDefinition.setPostalcode("0000");
    addressDtoDefinition.setFirstName("Different");
    addressDtoDefinition.setLastName("Name");
    addressDtoDefinition.setCompany("Different Company");
    addressDtoDefinition.setEmail(new InternetAddress("different_email@shop.example"));
    addressDtoDefinition.setLine1("Different Line1");
    addressDtoDefinition.setLine2("Different Line2");
    addressDtoDefinition.setTown("Different Town");
    // false is sent here and expected back as $.defaultAddress by the GET below, through
    // isDefaultAddress on the same DTO.
    addressDtoDefinition.setDefaultAddress(false);
    
    String json = objectMapper.writeValueAsString(addressDtoDefinition);  
    
    // The PUT's X-Nemesis-Token response header carries the session into the GET below, which
    // sends no user of its own.
    String token = getMockMvc()
        .perform(
          put("/facade/customer/editAddress")
            .with(user("jane.roe@shop.example"))
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
            .content(json)
        ).andExpect(status().isOk())
        .andDo(print())
        .andDo(document("facade/customerFacade/editAddress"))
        .andReturn().getResponse().getHeader("X-Nemesis-Token");
    
      // Each field of the edited DTO is compared with the JSON. The e-mail is checked through
      // $.email.address, which shows the InternetAddress is serialized as an object with an
      // address property.
      getMockMvc()
          .perform(
            get("/facade/customer/address/{code}", "jane-newbury-address")
                .header("X-Nemesis-Token", token)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE)
          ).andExpect(status().isOk())
          .andExpect(content().string(Matchers.notNullValue()))
          .andExpect(jsonPath("$.code", Is.is(addressDtoDefinition.getCode())))
          .andExpect(jsonPath("$.title.code", Is.is(addressDtoDefinition.getTitle().getCode())))
          .andExpect(jsonPath("$.phone", Is.is(addressDtoDefinition.getPhone())))
          .andExpect(jsonPath("$.postalcode", Is.is(addressDtoDefinition.getPostalcode())))
          .andExpect(jsonPath("$.firstName", Is.is(addressDtoDefinition.getFirstName())))
          .andExpect(jsonPath("$.lastName", Is.is(addressDtoDefinition.getLastName())))
          .andExpect(jsonPath("$.company", Is.is(addressDtoDefinition.getCompany())))
          .andExpect(jsonPath("$.email.address", Is.is(addressDtoDefinition.getEmail().getAddress())))
          .andExpect(jsonPath("$.line1", Is.is(addressDtoDefinition.getLine1())))
          .andExpect(jsonPath("$.line2", Is.is(addressDtoDefinition.getLine2())))
          .andExpect(jsonPath("$.town", Is.is(addressDtoDefinition.getTown())))
          .andExpect(jsonPath("$.defaultAddress", Is.is(addressDtoDefinition.isDefaultAddress())))
          .andDo(print())
          .andDo(document("facade/customerFacade/getAddressForCode"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void testRemoveAddressWithInvalidParameters() {
    // A null code must be refused on removal.
    customerFacade.removeAddress(null);
  }

  /**
   * The {code} template variable is given no value, and the test passes only if an
   * IllegalArgumentException propagates.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testRemoveAddressWithInvalidParametersOverRest() throws Exception {
    getMockMvc()
        .perform(delete("/facade/customer/address/{code}").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string(Matchers.notNullValue()))
        .andDo(print());
  }

  /**
   * Passes as long as removeAddress does not throw. What the removal leaves behind is not read
   * back here; the REST test below covers that.
   */
  @Test
  @Transactional
  public void testRemoveAddressWithValidParameters() {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
    
    // The address must exist for this user before removal, so the removal acts on a real entry.
    Assert.assertNotNull(customerFacade.getAddressForCode("jane-newbury-address"));
    customerFacade.removeAddress("jane-newbury-address");
  }

  /**
   * Builds its own address so the removal does not touch the fixture entries. It then adds, reads,
   * deletes and reads again, using one session token.
   */
  @Test
  public void testRemoveAddressWithValidParametersOverRest() throws Exception {
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("address-to-delete");
    
    TitleDto titleDto = new TitleDto();
    titleDto.setCode("mr");
    addressDtoDefinition.setTitle(titleDto);

    addressDtoDefinition.setPhone("+359 555 010 010");
    addressDtoDefinition.setPostalcode("4300");
    addressDtoDefinition.setFirstName("Jane");
    addressDtoDefinition.setLastName("Roe");
    addressDtoDefinition.setCompany("Example Ltd.");
    addressDtoDefinition.setEmail(new InternetAddress("jane.roe@shop.example"));
    addressDtoDefinition.setLine1("Sample Street 1");
    addressDtoDefinition.setLine2("some-line-two");
    addressDtoDefinition.setTown("Amsterdam");
    // false keeps this address from becoming the default, so adding and removing it does not
    // change which address is the default.
    addressDtoDefinition.setDefaultAddress(false);

    CountryDto countryDto = new CountryDto();
    countryDto.setCode("nl");
    countryDto.setName("Netherlands");
    
    RegionDto regionDto = new RegionDto();
    regionDto.setName("Amsterdam");
    regionDto.setCode("amsterdam");
    
    addressDtoDefinition.setRegion(regionDto);
    addressDtoDefinition.setCountry(countryDto);
    
    String json = objectMapper.writeValueAsString(addressDtoDefinition);  
    
    // Only this first request names a user. The three requests that follow authenticate through
    // the token returned here.
    String token = getMockMvc()
        .perform(
            post("/facade/customer/addAddress")
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
              .with(user("jane.roe@shop.example"))
              .content(json)
        ).andExpect(status().isOk())
        .andDo(print())
        .andReturn().getResponse().getHeader("X-Nemesis-Token");
    
    // Then check if stored got saved.
    getMockMvc()
        .perform(
          get("/facade/customer/address/{code}", "address-to-delete")
            .header("X-Nemesis-Token", token)
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().string(Matchers.notNullValue()))
        .andExpect(jsonPath("$.code", Is.is("address-to-delete")))
        .andDo(print());

    // Run the delete operation on it.
    getMockMvc()
    .perform(
        delete("/facade/customer/address/{code}", "address-to-delete")
          .header("X-Nemesis-Token", token)
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
    ).andExpect(status().isOk())
    .andDo(print())
    .andDo(document("facade/customerFacade/removeAddress"));
    
    // Once deleted, the address can no longer be found, and the endpoint answers 200 with an empty
    // body rather than 404.
    getMockMvc()
    .perform(
        get("/facade/customer/address/{code}", "address-to-delete")
          .header("X-Nemesis-Token", token)
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
    ).andExpect(status().isOk())
    .andExpect(content().string(""))
    .andDo(print());
  }

  @Test
  public void testIsDefaultAddress() {
    // In the fixture data this address is not the default one.
    Assert.assertFalse(customerFacade.isDefaultAddress("jane-newbury-address"));
  }

  /**
   * The address code is sent as a query parameter, and the answer is the bare JSON boolean false.
   */
  @Test
  public void testIsDefaultAddressOverRest() throws Exception {
    getMockMvc()
        .perform(
            get("/facade/customer/address/isDefault")
              .param("code", "jane-newbury-address")
              .with(user("jane.roe@shop.example"))
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string("false"))
        .andDo(print())
        .andDo(document("facade/customerFacade/isDefaultAddress"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void testSetDefaultAddressWithInvalidParameters() {
    // A null address must be refused when setting the default.
    customerFacade.setDefaultAddress(null);
  }

  /**
   * Sends POST with a value-less parameter and no body, and passes only if
   * IllegalArgumentException propagates out of perform.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testSetDefaultAddressWithInvalidParametersOverRest() throws Exception {
    getMockMvc()
        .perform(post("/facade/customer/address/default").param("addressDto").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andDo(print());
  }

  /**
   * Only the code is set on the DTO, and no authentication is set either. The call must still fail
   * with the not-found exception rather than with IllegalArgumentException.
   */
  @Test(expected = RequestedResourceNotFoundException.class)
  public void testSetDefaultAddressWithInvalidParameters2() {
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("some-address-that-does-not-exist");
    
    // A code that belongs to no address of the current user makes setDefaultAddress throw
    // RequestedResourceNotFoundException.
    customerFacade.setDefaultAddress(addressDtoDefinition);
  }

  /**
   * REST counterpart of the test above. The same unknown code, sent as the fixture customer, must
   * produce a 404 status.
   */
  @Test
  public void testSetDefaultAddressWithInvalidParameters2OverRest() throws Exception {
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("some-address-that-does-not-exist");

    String json = objectMapper.writeValueAsString(addressDtoDefinition);  
    
    getMockMvc()
    .perform(post("/facade/customer/address/default").with(user("jane.roe@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE).content(json))
    .andExpect(status().isNotFound())
    .andDo(print());
  }

  @Test
  @Transactional
  @Ignore("Fails randomly so ignore it temproarily")
  public void testSetDefaultAddressWithValidParameters() {
    SecurityContextHolder.getContext().setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // The address must not be default before the call, or the later true would not show a change.
    Assert.assertFalse(customerFacade.isDefaultAddress("jane-newbury-address"));
    
    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("jane-newbury-address");
    
    customerFacade.setDefaultAddress(addressDtoDefinition);
    Assert.assertTrue(customerFacade.isDefaultAddress("jane-newbury-address"));
  }

  /**
   * Inside this method the local variable user does not hide the statically imported user(...)
   * request post-processor, because Java looks up method names separately from variable names.
   */
  @Test
  @Transactional
  public void testSetDefaultAddressWithValidParametersOverRest() throws Exception {
    // First create a customer to add the new address to
    CustomerEntityDefinition user = entityService.create(CustomerEntityDefinition.class);
    // A fresh customer with a single address keeps the default lookup free of fixture addresses.
    user.setCode("setdefauladdress@shop.example");
    // The password is stored in encoded form only. The REST calls below authenticate through
    // user(...) and never send it.
    user.setEncodedPassword(passwordEncoder.encode("1234"));
    entityService.persist(user);

    // Then create new address
    AddressEntityDefinition address = entityService.create(AddressEntityDefinition.class);
    address.setCode("some-address");
    // The address points to its owner here. The owner's own address set is filled only after the
    // reload further down.
    address.setUser(user);
    entityService.persist(address);

    // Then load the new customer from DB
    user = customerRepository.findByCode("setdefauladdress@shop.example");
    // The customer is reloaded and its address set filled so the link exists on the customer side
    // too, not only through the address's user field.
    user.setAddresses(new HashSet<>(Collections.singletonList(address)));
    entityService.persist(user);

    AddressDtoDefinition addressDtoDefinition = dtoFacade.create(AddressDtoDefinition.class);
    addressDtoDefinition.setCode("some-address");

    String json = objectMapper.writeValueAsString(addressDtoDefinition);
    
    // Then run set address command.
    String token = getMockMvc()
      .perform(post("/facade/customer/address/default")
          .with(user("setdefauladdress@shop.example"))
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
          .content(json)
        )
      .andExpect(status().isOk())
      .andDo(print())
      .andReturn().getResponse().getHeader("X-Nemesis-Token");

    // This GET sends only the token. The default it returns must therefore belong to the customer
    // from the POST, and its code must be some-address.
    getMockMvc()
      .perform(get("/facade/customer/address/default")
          .header("X-Nemesis-Token", token)
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
      ).andDo(print())
      .andDo(document("facade/customerFacade/setDefaultAddress"))
      .andExpect(status().isOk())
      .andExpect(content().contentType(MEDIA_TYPE))
      .andExpect(content().string(Matchers.notNullValue()))
      .andExpect(jsonPath("$.code", Is.is("some-address")))
      .andDo(print());
  }

  /**
   * For a caller with no authentication the expected result is null, not an exception.
   */
  @Test
  @Transactional
  public void testGetDefaultAddressWithAnonymousUser() {
    // An anonymous user has no default address, so null is expected.
    Assert.assertNull(customerFacade.getDefaultAddress());
  }

  /**
   * The same default address lookup over REST without a user is refused with 403.
   */
  @Test
  public void testGetDefaultAddressWithAnonymousUserOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/address/default").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isForbidden())
        .andDo(print());
  }

  @Test
  @Transactional
  public void testGetDefaultAddressWithLoggedInUser() {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
    
    // The fixture customer has a default address.
    Assert.assertNotNull(customerFacade.getDefaultAddress());
  }

  /**
   * Matchers.anything() still requires that $.code exists in the body; it does not pin which
   * address is the default.
   */
  @Test
  public void testGetDefaultAddressWithLoggedInUserOverRest() throws Exception {
    getMockMvc()
        .perform(
            get("/facade/customer/address/default")
              .with(user("jane.roe@shop.example"))
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().contentType(MEDIA_TYPE))
        .andExpect(content().string(Matchers.notNullValue()))
        .andExpect(jsonPath("$.code", Matchers.anything()))
        .andDo(print())
        .andDo(document("facade/customerFacade/getDefaultAddress"));
  }

  /**
   * Clears both default address references and then asks the facade for a default. This exercises
   * the path in which the default has to be picked from the address book.
   */
  @Test
  @Transactional
  public void testGetDefaultAddressForUserWithNonEmptyAddressBook() {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // Then get the current user and drop the default info so it is not bound to default billing / shipment address
    CustomerEntityDefinition currentCustomer = userService.getCurrentUser();

    // Drop the default addresses.
    customerAccountService.clearDefaultAddressEntry(currentCustomer);

    // clearDefaultAddressEntry changes the same object held in currentCustomer, so both defaults
    // can be asserted null right away without reloading.
    Assert.assertNull(currentCustomer.getDefaultBillingAddress());
    Assert.assertNull(currentCustomer.getDefaultShipmentAddress());
    Assert.assertNotNull(currentCustomer.getAddresses());
    // A non-empty book is the precondition for the fallback. Without any address there would be
    // nothing for getDefaultAddress to pick.
    Assert.assertTrue(currentCustomer.getAddresses().size() > 0);
    
    // With both default references cleared but a non-empty address book, getDefaultAddress still
    // returns an address and also stores it as the default shipment address, which is why the next
    // line can read it from the entity.
    AddressDtoDefinition defaultAddress = customerFacade.getDefaultAddress();
    Assert.assertNotNull(defaultAddress);
    Assert.assertEquals(currentCustomer.getDefaultShipmentAddress().getCode(), defaultAddress.getCode());
  }

  @Test
  @Transactional
  public void testGetDefaultAddressForUserWithNonEmptyAddressBookOverRest() throws Exception {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // Then get the current user and drop the default info so it is not bound to default billing / shipment address
    CustomerEntityDefinition currentCustomer = userService.getCurrentUser();

    // Drop the default addresses.
    customerAccountService.clearDefaultAddressEntry(currentCustomer);

    Assert.assertNull(currentCustomer.getDefaultBillingAddress());
    Assert.assertNull(currentCustomer.getDefaultShipmentAddress());
    Assert.assertNotNull(currentCustomer.getAddresses());
    Assert.assertTrue(currentCustomer.getAddresses().size() > 0);
    
    // The expected code is read from currentCustomer only after perform returns, because Java
    // evaluates andExpect's argument after the call it is chained on. By then the request must
    // have set that object's default shipment address, or getCode is called on null.
    getMockMvc()
        .perform(
          get("/facade/customer/address/default")
            .with(user("jane.roe@shop.example"))
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
         ).andExpect(status().isOk())
         .andExpect(content().contentType(MEDIA_TYPE))
         .andExpect(content().string(Matchers.notNullValue()))
         .andExpect(jsonPath("$.code", Is.is(currentCustomer.getDefaultShipmentAddress().getCode())))
         .andDo(print());
  }

  @Test
  public void testGetAddressForCodeWithInvalidParameters() {
    // Unlike the other facade calls, a null code gives null here instead of an
    // IllegalArgumentException.
    Assert.assertNull(customerFacade.getAddressForCode(null));
  }

  /**
   * The {code} template variable is given no value, and the test passes only if an
   * IllegalArgumentException propagates.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testGetAddressForCodeWithInvalidParametersOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/address/{code}").accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
        .andExpect(status().isOk())
        .andDo(print());
  }

  @Test
  public void testGetAddressForCodeWithAnonymousUser() {
    // An anonymous user owns no addresses, so even an existing fixture code resolves to null.
    Assert.assertNull(customerFacade.getAddressForCode("jane-newbury-address"));
  }

  /**
   * Without a user, reading an address by code over REST is refused with 403. The direct facade
   * call above returns null in that case instead.
   */
  @Test
  public void testGetAddressForCodeWithAnonymousUserOverRest() throws Exception {
    getMockMvc()
    .perform(get("/facade/customer/address/{code}", "jane-sofia-address")
        .accept(MEDIA_TYPE)
        .contentType(MEDIA_TYPE)
    )
    .andExpect(status().isForbidden())
    .andDo(print());
  }

  @Test
  public void testGetAddressForCodeWithLoggedInUser() {
    SecurityContextHolder.getContext()
        .setAuthentication(
            new UsernamePasswordAuthenticationToken("jane.roe@shop.example", "pass1", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

    // The logged-in owner can read the address by its code.
    Assert.assertNotNull(customerFacade.getAddressForCode("jane-newbury-address"));
  }

  /**
   * The path variable is expanded into the URL, and the returned JSON must carry the same code.
   */
  @Test
  public void testGetAddressForCodeWithLoggedInUserOverRest() throws Exception {
    getMockMvc()
    .perform(get("/facade/customer/address/{code}", "jane-newbury-address")
        .with(user("jane.roe@shop.example"))
        .accept(MEDIA_TYPE)
        .contentType(MEDIA_TYPE)
    )
   .andExpect(status().isOk())
   .andExpect(content().string(Matchers.notNullValue()))
   .andExpect(jsonPath("$.code", Is.is("jane-newbury-address")))
   .andDo(print())
   .andDo(document("facade/customerFacade/getAddressForCode"));
  }

  /**
   * Unlike the address endpoints, this one answers a caller without a user with 200, returning a
   * customer whose firstName is the text Anonymous user.
   */
  @Test
  public void testGetCurrentCustomerWithAnonymousUserOverRest() throws Exception {
    getMockMvc()
    .perform(get("/facade/customer/current")
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
    )
    .andExpect(status().isOk())
    .andExpect(content().string(Matchers.notNullValue()))
    .andExpect(jsonPath("$.firstName", Is.is("Anonymous user")))
    .andDo(print());
  }

  /**
   * The mock user's name selects the fixture customer, and the endpoint must return that
   * customer's stored first and last names.
   */
  @Test
  public void testGetCurrentCustomerWithLoggedInUserOverRest() throws Exception {
    getMockMvc()
        .perform(get("/facade/customer/current")
              .with(user("jane.roe@shop.example"))
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
        )
        .andExpect(status().isOk())
        .andExpect(content().string(Matchers.notNullValue()))
        .andExpect(jsonPath("$.firstName", Is.is("Jane")))
        .andExpect(jsonPath("$.lastName", Is.is("Roe")))
        .andDo(print())
        .andDo(document("facade/customerFacade/updatePassword"));
  }

  /**
   * Posts a point as the customer's location and reads it back with the session token. Only a
   * non-null GET body is checked, not the coordinates themselves.
   */
  @Test
  public void testSetUserLocationGetUserLocationOverRest() throws Exception {
    // A JTS point is serialized with the shared ObjectMapper so the location body uses the same
    // JSON format the endpoint reads.
    String json = objectMapper.writeValueAsString(new GeometryFactory().createPoint(new Coordinate(42.695537, 23.2539071)));  
    
    String token = getMockMvc()
        .perform(
          post("/facade/customer/location")
            .with(user("jane.roe@shop.example"))
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
            .content(json)
        ).andExpect(status().isOk())
        .andDo(print())
        .andDo(document("facade/customerFacade/location"))
        .andReturn().getResponse().getHeader("X-Nemesis-Token");
    
    // Then invoke the GET request for location
    getMockMvc()
      .perform(get("/facade/customer/location")
              .header("X-Nemesis-Token", token)
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
      ).andExpect(status().isOk())
      .andExpect(content().string(CoreMatchers.notNullValue()))
      .andDo(print())
      .andDo(document("facade/customerFacade/location"));
  }
  
  /**
   * Both parameters are named without values. The test passes only if IllegalArgumentException
   * propagates out of perform.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testCreateUserWithInvalidParametersOverRest() throws Exception {
    getMockMvc()
      .perform(post("/facade/customer/create")
          .param("email")
          .param("name")
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
      ).andExpect(status().isOk())
      .andDo(print());
  }

  /**
   * Sends a create for an e-mail that already belongs to the fixture customer. If perform throws,
   * the cause must be DuplicateCodeException; if it returns, only the 200 expectation applies.
   */
  @Test
  public void testCreateUserWithDuplicateUsernameOverRest() throws Exception {
    try {
      getMockMvc()
          .perform(
              post("/facade/customer/create")
                .param("email", "jane.roe@shop.example")
                .param("name", "Sample")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE)
          ).andExpect(status().isOk())
          .andDo(print());
    } catch (NestedServletException e) {
      // The duplicate check fires inside the controller, so the DuplicateCodeException arrives as
      // the cause of the servlet wrapper.
      Assert.assertEquals(DuplicateCodeException.class, e.getCause().getClass());
    }
  }

  /**
   * The create endpoint returns a guest-style username with the e-mail inside it, which is why
   * containsString is used and why the stored record is searched by suffix below.
   */
  @Test
  @Transactional
  public void testCreateUserWithValidDataOverRest() throws Exception {
    getMockMvc()
        .perform(post("/facade/customer/create")
            .param("email", "testcreate@shop.example")
            .param("name", "Sample")
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().string(CoreMatchers.notNullValue()))
        .andExpect(jsonPath("$.username", CoreMatchers.containsString("testcreate@shop.example")))
        .andExpect(jsonPath("$.firstName", Is.is("Sample")))
        .andDo(print())
        .andDo(document("facade/customerFacade/createGuestUser"));
    
    // Now check if the customer is stored and has valid data
    Page<CustomerEntityDefinition> customers = customerRepository.findByCodeIsEndingWith("testcreate@shop.example", PageRequest.of(0, Integer.MAX_VALUE));
    // The lookup asked for page 0 with Integer.MAX_VALUE as the page size, so every matching
    // customer lands on one page and getTotalElements counts them all.
    Assert.assertNotNull(customers);
    // Exactly one customer may end with this e-mail; a second match would mean create was not
    // idempotent per call or the data leaked in from another test.
    Assert.assertEquals(1, customers.getTotalElements());
    // Every matching customer must carry the first name that was sent as the name parameter, here
    // Sample.
    for (CustomerEntityDefinition customer : customers) {
      Assert.assertEquals("Sample", customer.getFirstName());
    }
  }

  @Test
  @Transactional
  public void testChangeGuestToCustomerWithDuplicatedUserOverRest() throws Exception {
    CustomerEntityDefinition user = entityService.create(CustomerEntityDefinition.class);
    // The leading "|" gives this customer a guest-style code with an empty generated part,
    // matching the "|<email>" shape that createGuestUser produces.
    user.setCode("|jane.roe@shop.example");
    user.setFirstName("FirstName");
    user.setLastName("LastName");
    entityService.persist(user);
    
    CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
    // The cart needs the current site and the guest user so the order created from it can be tied
    // back to that guest.
    cart.setSite(siteService.getCurrentSite());
    cart.setUser(user);
    entityService.persist(cart);
    
    OrderEntityDefinition order = entityService.create(OrderEntityDefinition.class);
    // No code is set on the order. The value sent as orderCode is read after persist, so it comes
    // from entity creation or persistence.
    order.setCart(cart);
    // changeGuestToCustomer locates the guest through this order's code.
    entityService.persist(order);

    // If the request completes without throwing, only the 200 expectation is checked.
    try {
      getMockMvc()
          .perform(post("/facade/customer/changeGuestToCustomer")
              .param("pwd", "1234")
              .param("orderCode", order.getCode())
              .with(user("|jane.roe@shop.example"))
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
          ).andExpect(status().isOk())
          .andDo(print());
    } catch(NestedServletException e) {
      // MockMvc wraps an exception thrown by the controller in a NestedServletException, so the
      // facade's own exception type is read from the cause.
      Assert.assertEquals(GenericFacadeException.class, e.getCause().getClass());
    }
  }

  /**
   * Builds guest, cart and order in the same shape as the duplicate test above, but with a bare
   * name that no other customer in this class uses.
   */
  @Test
  @Transactional
  public void testChangeGuestToCustomerWithValidDataOverRest() throws Exception {
    CustomerEntityDefinition user = entityService.create(CustomerEntityDefinition.class);
    // Worked example: |guest-user-becomes-customer becomes guest-user-becomes-customer after
    // conversion, which is the code searched for below.
    user.setCode("|guest-user-becomes-customer");
    user.setFirstName("FirstName");
    user.setLastName("LastName");
    entityService.persist(user);
    
    CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
    cart.setSite(siteService.getCurrentSite());
    cart.setUser(user);
    entityService.persist(cart);
    
    OrderEntityDefinition order = entityService.create(OrderEntityDefinition.class);
    order.setCart(cart);
    entityService.persist(order);

    // user(...) uses the guest's full code, leading separator included, so the request runs as
    // that guest while the order code points at its cart.
    getMockMvc()
        .perform(post("/facade/customer/changeGuestToCustomer")
          .param("pwd", "1234")
          .param("orderCode", order.getCode())
          .with(user("|guest-user-becomes-customer"))
          .accept(MEDIA_TYPE)
          .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andDo(print())
        .andDo(document("facade/customerFacade/changeGuestToCustomer"));
    
    
    // Converting a guest drops everything up to and including the "|", so the converted customer
    // is looked up by the bare name, not by the code given at creation.
    CustomerEntityDefinition customer = customerRepository.findByCode("guest-user-becomes-customer");
    Assert.assertNotNull(customer);
    Assert.assertEquals(user.getFirstName(), customer.getFirstName());
    Assert.assertEquals(user.getLastName(), customer.getLastName());
    // The password sent as "pwd" must have been encoded and stored on the converted customer, so
    // it has to match through the same encoder.
    Assert.assertTrue(passwordEncoder.matches("1234", customer.getEncodedPassword()));
  }

  /**
   * The customerDto parameter is named without a value. The test passes only if
   * IllegalArgumentException propagates out of perform.
   */
  @Test(expected = IllegalArgumentException.class)
  public void testUpdateProfileWithInvalidParamsOverRest() throws Exception {
    getMockMvc()
        .perform(
          put("/facade/customer/update")
            .with(user("jane.roe@shop.example"))
            .param("customerDto")
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andDo(print());
  }
 
  /**
   * Creates a card for the fixture customer, makes it the default over REST by putting its code in
   * the path, and reads the default back with the returned token.
   */
  @Test
  @Transactional
  public void testSetDefaultPaymentInfoOverRest() throws Exception {
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity.setCode("jane-sample-credit-card");
    // The card is bound to the fixture customer so the default-payment endpoint, run as that
    // customer, can find it by code.
    paymentInfoEntity.setUser(customerRepository.findByCode("jane.roe@shop.example"));
    // Persisting gives the card its stored state before the REST call reads it.
    entityService.persist(paymentInfoEntity);
    
    String token = getMockMvc()
        .perform(
            post("/facade/customer/paymentInfo/default/jane-sample-credit-card")
              .accept(MEDIA_TYPE)
              .contentType(MEDIA_TYPE)
              .with(user("jane.roe@shop.example"))
            ).andExpect(status().isOk())
             .andDo(print())
             .andReturn().getResponse().getHeader("X-Nemesis-Token");
    
    // Then check if it can be loaded from DB
    getMockMvc()
    .perform(
        get("/facade/customer/paymentInfo/default")
        .header("X-Nemesis-Token", token)
        .accept(MEDIA_TYPE)
        .contentType(MEDIA_TYPE)
      )
      .andExpect(status().isOk())
      .andExpect(content().string(CoreMatchers.notNullValue()))
      .andExpect(jsonPath("$.code", Is.is("jane-sample-credit-card")))
      .andDo(print());
  }

  /**
   * Here the default is set through the account service instead of REST, so the GET checks that
   * the endpoint reports a default that was stored directly.
   */
  @Test
  @Transactional
  public void testGetDefaultPaymentInfoOverRest() throws Exception {
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity.setCode("jane-some-credit-card");
    paymentInfoEntity.setUser(customerRepository.findByCode("jane.roe@shop.example"));
    entityService.persist(paymentInfoEntity);
    
    // 1. Explicitly set the payment info as the default one of the customer.
    CommerceCustomerEntityDefinition customer = (CommerceCustomerEntityDefinition) customerRepository.findByCode("jane.roe@shop.example");
    // setDefaultPaymentInfo takes the commerce customer type, so the repository result is cast to
    // it.
    customerAccountService.setDefaultPaymentInfo(customer, paymentInfoEntity);

    // 2. Then check if it can be loaded from DB
    getMockMvc()
        .perform(
            get("/facade/customer/paymentInfo/default").with(user("jane.roe@shop.example")).accept(MEDIA_TYPE).contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().string(CoreMatchers.notNullValue()))
        .andExpect(jsonPath("$.code", Is.is("jane-some-credit-card")))
        .andDo(print())
        .andDo(document("facade/customerFacade/paymentInfo/default"));
  }

  /**
   * A fresh customer owns exactly the two cards created here, so the expected count of 2 cannot
   * include fixture payment infos.
   */
  @Test
  @Transactional
  public void testGetPaymentInfosWithSavedTrueOverRest() throws Exception {
    CustomerEntityDefinition user = entityService.create(CustomerEntityDefinition.class);
    user.setCode("payment-infos-user");
    user.setEncodedPassword(passwordEncoder.encode("1234"));
    entityService.persist(user);

    CreditCardPaymentInfoEntityDefinition paymentInfoEntity1 = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity1.setCode("credit-card-1");
    paymentInfoEntity1.setUser(customerRepository.findByCode("payment-infos-user"));
    // Both cards are saved so they both show up for saved=true.
    paymentInfoEntity1.setSaved(true);
    entityService.persist(paymentInfoEntity1);

    CreditCardPaymentInfoEntityDefinition paymentInfoEntity2 = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity2.setCode("credit-card-2");
    paymentInfoEntity2.setUser(customerRepository.findByCode("payment-infos-user"));
    paymentInfoEntity2.setSaved(true);
    entityService.persist(paymentInfoEntity2);
    
    // The filter keeps entries whose code is either card. Together with the length check of 2,
    // every returned entry must be one of those two cards.
    getMockMvc()
        .perform(
            get("/facade/customer/paymentInfo")
                .param("saved", "true")
                .with(user("payment-infos-user"))
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().string(CoreMatchers.notNullValue()))
        .andExpect(jsonPath("$.length()", CoreMatchers.is(2)))
        .andExpect(jsonPath("$..[?(@.code=='credit-card-1' || @.code=='credit-card-2')]", Matchers.hasSize(2)))
        .andDo(print())
        .andDo(document("facade/customerFacade/paymentInfo"));
  }

  /**
   * Same setup as the saved=true test, but with one card unsaved. The cards belong to another
   * newly created customer.
   */
  @Test
  @Transactional
  public void testGetPaymentInfosWithSavedFalseOverRest() throws Exception {
    CustomerEntityDefinition user = entityService.create(CustomerEntityDefinition.class);
    user.setCode("user-payment-infos");
    user.setEncodedPassword(passwordEncoder.encode("1234"));
    entityService.persist(user);

    CreditCardPaymentInfoEntityDefinition paymentInfoEntity1 = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity1.setCode("credit-card-1");
    paymentInfoEntity1.setUser(customerRepository.findByCode("user-payment-infos"));
    // Only this card is unsaved, so it alone should be returned for saved=false.
    paymentInfoEntity1.setSaved(false);
    entityService.persist(paymentInfoEntity1);
    
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity2 = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity2.setCode("credit-card-2");
    paymentInfoEntity2.setUser(customerRepository.findByCode("user-payment-infos"));
    paymentInfoEntity2.setSaved(true);
    entityService.persist(paymentInfoEntity2);

    // hasSize(1) on the root allows one entry only, and the filter requires that entry to be
    // credit-card-1, the unsaved card.
    getMockMvc()
    .perform(
        get("/facade/customer/paymentInfo")
            .param("saved", "false")
            .with(user("user-payment-infos"))
            .accept(MEDIA_TYPE)
            .contentType(MEDIA_TYPE)
    ).andExpect(status().isOk())
    .andExpect(content().string(CoreMatchers.notNullValue()))
    .andExpect(jsonPath("$", Matchers.hasSize(1)))
    .andExpect(jsonPath("$..[?(@.code=='credit-card-1')]", Matchers.hasSize(1)))
    .andDo(print());
  }

  /**
   * An unknown card code yields 200 with an empty body, not 404, so callers must treat an empty
   * response as not found.
   */
  @Test
  public void testGetPaymentInfoForNonExistingCodeOverRest() throws Exception {
    getMockMvc()
        .perform(
            get("/facade/customer/paymentInfo/{code}", "some-non-existing-code")
               .with(user("jane.roe@shop.example"))
               .accept(MEDIA_TYPE)
               .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andExpect(content().string(""));
  }

  /**
   * A fresh customer owns one saved card, and the GET by that card's code must return an entry
   * with the same code.
   */
  @Test
  @Transactional
  public void testGetPaymentInfoForExistingCodeOverRest() throws Exception {
    CustomerEntityDefinition user = entityService.create(CustomerEntityDefinition.class);
    user.setCode("user-payment-info");
    user.setEncodedPassword(passwordEncoder.encode("1234"));
    entityService.persist(user);
    
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity.setCode("credit-card");
    paymentInfoEntity.setUser(customerRepository.findByCode("user-payment-info"));
    paymentInfoEntity.setSaved(true);
    entityService.persist(paymentInfoEntity);
    
    getMockMvc()
      .perform(
          get("/facade/customer/paymentInfo/{code}", "credit-card")
             .with(user("user-payment-info"))
             .accept(MEDIA_TYPE)
             .contentType(MEDIA_TYPE)
     ).andExpect(status().isOk())
     .andExpect(content().string(CoreMatchers.notNullValue()))
     .andExpect(jsonPath("$.code", Is.is(paymentInfoEntity.getCode())))
     .andDo(print())
     .andDo(document("facade/customerFacade/paymentInfo/{code}"));
  }

  /**
   * Updates an existing card's number over REST, addressing the card by code, and reads it back
   * with the returned token.
   */
  @Test
  @Transactional
  public void testUpdatePaymentInfoWithExistingPaymentInfoOverRest() throws Exception {
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity.setCode("credit-card-to-update");
    // The card is persisted with one number and then updated through REST to another.
    paymentInfoEntity.setCardNumber("378282246310005");
    paymentInfoEntity.setUser(customerRepository.findByCode("jane.roe@shop.example"));
    entityService.persist(paymentInfoEntity);
    
    // The payment DTO is built with new, unlike the address DTOs, which come from dtoFacade.
    CreditCardPaymentInfoDtoDefinition creditCardDto = new CreditCardPaymentInfoDto();
    creditCardDto.setCode("credit-card-to-update");
    // Only code and card number are sent; the code picks the existing card to update.
    creditCardDto.setCardNumber("371449635398431");
    
    String paymentInfoJson = objectMapper.writeValueAsString(creditCardDto);
    
    String token = getMockMvc()
        .perform(
            put("/facade/customer/paymentInfo")
               .with(user("jane.roe@shop.example"))
               .accept(MEDIA_TYPE)
               .contentType(MEDIA_TYPE)
               .content(paymentInfoJson)
        ).andExpect(status().isOk())
        .andDo(print())
        .andDo(document("facade/customerFacade/updateCCPaymentInfo"))
        .andReturn().getResponse().getHeader("X-Nemesis-Token");
    
    // cardNumber is compared with the value exactly as sent, so the endpoint must return the
    // updated number unchanged.
    getMockMvc()
      .perform(
          get("/facade/customer/paymentInfo/{code}", "credit-card-to-update")
             .header("X-Nemesis-Token", token)
             .accept(MEDIA_TYPE)
             .contentType(MEDIA_TYPE)
     ).andExpect(status().isOk())
     .andExpect(content().string(CoreMatchers.notNullValue()))
     .andExpect(jsonPath("$.code", Is.is(creditCardDto.getCode())))
     .andExpect(jsonPath("$.cardNumber", Is.is(creditCardDto.getCardNumber())))
     .andDo(print());
  }

  /**
   * Checks that the card is present, deletes it over REST, then checks that it is gone. Both
   * checks use repository lookups by code and owner.
   */
  @Test
  @Transactional
  public void testDeletePaymentInfoWithValidCodeOverRest() throws Exception {
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity.setCode("jane-credit-card-to-delete");
    paymentInfoEntity.setUser(customerRepository.findByCode("jane.roe@shop.example"));
    paymentInfoEntity.setSaved(true);
    entityService.persist(paymentInfoEntity);
    
    // Then check if the payment exists
    Assert.assertNotNull(paymentInfoRepository.findByCodeAndUser("jane-credit-card-to-delete", customerRepository.findByCode("jane.roe@shop.example")));
    
    // Now delete
    getMockMvc()
      .perform(
          delete("/facade/customer/paymentInfo/{code}", "jane-credit-card-to-delete")
             .with(user("jane.roe@shop.example"))
             .accept(MEDIA_TYPE)
             .contentType(MEDIA_TYPE)
      ).andExpect(status().isOk())
       .andDo(print());

    // After deletion the card is no longer found for this customer.
    Assert.assertNull(paymentInfoRepository.findByCodeAndUser("jane-credit-card-to-delete", customerRepository.findByCode("jane.roe@shop.example")));
  }

  /**
   * A delete for a code the customer does not have still answers 200.
   */
  @Test
  public void testDeletePaymentInfoWithInvalidCodeOverRest() throws Exception {
    getMockMvc()
        .perform(
            delete("/facade/customer/paymentInfo/{code}", "some-credit-card-which-does-not-exist")
               .with(user("jane.roe@shop.example"))
               .accept(MEDIA_TYPE)
               .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andDo(print());
  }

  @Test
  @Transactional
  @Ignore("Fix later - credit card is not unlinked")
  public void testUnlinkPaymentInfoWithValidCodeOverRest() throws Exception {
    CreditCardPaymentInfoEntityDefinition paymentInfoEntity = entityService.create(CreditCardPaymentInfoEntityDefinition.class);
    paymentInfoEntity.setCode("jane-credit-card-to-unlink");
    paymentInfoEntity.setUser(customerRepository.findByCode("jane.roe@shop.example"));
    paymentInfoEntity.setSaved(false);
    entityService.persist(paymentInfoEntity);
    
    // Then check if the payment exists
    Assert.assertNotNull(paymentInfoRepository.findByCodeAndUser("jane-credit-card-to-unlink", customerRepository.findByCode("jane.roe@shop.example")));
    
    // Now unlink
    String token = getMockMvc()
        .perform(
            post("/facade/customer/paymentInfo/unlink/{code}", "jane-credit-card-to-unlink")
               .with(user("jane.roe@shop.example"))
               .accept(MEDIA_TYPE)
               .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
         .andDo(print())
         .andDo(document("facade/customerFacade/paymentInfo/unlink/{code}"))
         .andReturn().getResponse().getHeader("X-Nemesis-Token");

    // Now whenever I call back the paymentInfos with saved = false I should not obtain the just unlinked to be among them
    getMockMvc()
      .perform(
          get("/facade/customer/paymentInfo")
             .param("saved", "false")
             .header("X-Nemesis-Token", token)
             .accept(MEDIA_TYPE)
             .contentType(MEDIA_TYPE)
      ).andExpect(status().isOk())
      .andExpect(content().string(CoreMatchers.notNullValue()))
      .andExpect(jsonPath("$", Matchers.anything())) // One can be returned, however it does not have jane-credit-card-to-unlink
      .andExpect(jsonPath("$..[?(@.code=='jane-credit-card-to-unlink')]", Matchers.hasSize(0)))
      .andDo(print());
  }

  /**
   * Unlinking a code the customer does not have still answers 200.
   */
  @Test
  public void testUnlinkPaymentInfoWithInvalidCodeOverRest() throws Exception {
    getMockMvc()
        .perform(
            post("/facade/customer/paymentInfo/unlink/{code}", "some-credit-card-which-does-not-exist")
               .with(user("jane.roe@shop.example"))
               .accept(MEDIA_TYPE)
               .contentType(MEDIA_TYPE)
        ).andExpect(status().isOk())
        .andDo(print());
  }

}
