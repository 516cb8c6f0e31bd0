/*
 * Integration tests that drive the wishlist entry controller through MockMvc and check the results
 * with the wishlist and cart facades. Each test authenticates a customer, or leaves the caller
 * anonymous, and sends an add, remove or add-cart request. It then checks the JSON reply, and
 * where the request changes data it reloads the wishlist through the facade to confirm the stored
 * entries. The tests share the thread-local Spring security context and the injected facades, so a
 * test's outcome depends on the authentication it sets and on wishlists left by earlier calls.
 */
package io.nemesis.platform.module.wishlist.storefront;

import static io.nemesis.platform.core.service.core.impl.SessionServiceImpl.CURRENT_SESSION_ATTRIBUTE_NAME;
import static org.hamcrest.CoreMatchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.wishlist.AbstractWishlistModuleIntegrationTest;
import io.nemesis.platform.module.wishlist.facade.WishlistFacade;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDetailsProductDtoDefinition;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistEntryDto;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import net.jcip.annotations.NotThreadSafe;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.annotation.Transactional;

/**
 * Marked not thread safe because tests write the authentication into the thread-bound
 * SecurityContextHolder and create and delete wishlists for the same customer.
 */
@NotThreadSafe
public class WishlistEntryControllerIntegrationTest extends AbstractWishlistModuleIntegrationTest
{

   @Resource(name = "wishlistFacade")
   private WishlistFacade wishlistFacade;

   @Resource(name = "cartFacade")
   private CartFacade cartFacade;

   @Resource(name = "sessionService")
   private SessionService sessionService;

   @Autowired
   private WishlistEntryController controller;

   /**
    * Built fresh before each test around the single injected controller, so requests reach only
    * that controller's mappings and no servlet filters.
    */
   private MockMvc mockMvc;

   @Override
   @Before
   public void setUp()
   {
      // The parent setup runs first, before MockMvc is built.
      super.setUp();
      // standaloneSetup wraps the Spring-managed controller bean without a full web application
      // context, so its injected facades stay in use.
      mockMvc = MockMvcBuilders.standaloneSetup(controller).build();
   }

   @Test
   public void testAddEntryToWishlistNoParameters() throws Exception
   {
      // With no productCode parameter the request is rejected with 400 before any wishlist logic
      // runs.
      mockMvc.perform(post("/wishlist/entry/add")).andExpect(status().isBadRequest());
   }

   @Test
   public void testAddEntryToWishlistWithAnonymousUser() throws Exception
   {
      // No authentication is set here, so the customer is anonymous; the controller answers 500
      // with a JSON body holding an error field rather than adding the entry.
      mockMvc.perform(post("/wishlist/entry/add").param("productCode", "10001-XS")
            .requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, TestSessionUtil.session()))
            .andExpect(status().isInternalServerError())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("$.error").exists());
   }

   @Test
   public void testAddEntryToWishlistOnlyProductParameterAndThenRemoveThatEntry() throws Exception
   {
      // Puts a customer-group authentication into the thread's security context so the facades and
      // controller act for a logged-in customer.
      SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("alex@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

      try
      {
         // The checks below run only when this lookup throws EntityNotFoundException; inside the
         // catch the same call is expected to return the default wishlist.
         wishlistFacade.getDefaultWishlistForCurrentUser();
      }
      catch (final EntityNotFoundException nfex)
      {
         // There is no default wishlist yet for the user
         WishlistDto defaultWishlist = wishlistFacade.getDefaultWishlistForCurrentUser();
         Assert.assertNotNull(defaultWishlist);
         // The default wishlist is expected to be named "default" and carry the fixed description
         // checked two lines below.
         Assert.assertEquals("default", defaultWishlist.getName());
         Assert.assertTrue(defaultWishlist.isDefaultWishlist());
         Assert.assertEquals("My default wishlist", defaultWishlist.getDescription());

         // Only productCode is sent, so the controller picks the target wishlist itself; the
         // reload below finds the entry in the default wishlist.
         mockMvc.perform(post("/wishlist/entry/add").param("productCode", "10001-XS")
               .requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, TestSessionUtil.session()))
               .andExpect(status().isOk())
               .andExpect(content().contentType("application/json"))
               .andExpect(jsonPath("$.success").exists());

         // The entry should be added
         defaultWishlist = wishlistFacade.getWishlistByCode(defaultWishlist.getCode());
         final List<WishlistEntryDto> wishlistEntries = defaultWishlist.getEntries();
         // Reads the entries from the wishlist reloaded after the POST, so it reflects the entry
         // the controller added.
         Assert.assertNotNull(wishlistEntries);
         // Exactly one entry is expected, so a wishlist that already held this product would fail
         // here.
         Assert.assertEquals(1L, wishlistEntries.size());

         final WishlistEntryDto entry = wishlistEntries.get(0);
         Assert.assertNotNull(entry);
         Assert.assertNotNull(entry.getAddedDate());
         // No description parameter was sent, so the entry's comment stays null.
         Assert.assertNull(entry.getComment());

         final WishlistDetailsProductDtoDefinition product = entry.getProduct();
         Assert.assertNotNull(product);
         Assert.assertEquals("10001-XS", product.getCode());

         // Remove the entry from the wishlist now
         mockMvc.perform(delete("/wishlist/entry/remove").param("productCode", "10001-XS")).andExpect(status().isOk())
               .andExpect(content().contentType(MediaType.APPLICATION_JSON))
               .andExpect(jsonPath("$.success").exists());

         // Reload the wishlist - the Entry should be removed
         Assert.assertNotNull(wishlistFacade.getWishlistByCode(defaultWishlist.getCode()));
         defaultWishlist = wishlistFacade.getWishlistByCode(defaultWishlist.getCode());
         // The reloaded wishlist must have an empty, non-null entry list once the only entry is
         // removed.
         Assert.assertTrue(defaultWishlist.getEntries().isEmpty());

         // Cleanup after test
         wishlistFacade.removeWishlist(defaultWishlist.getCode());
      }
   }

   @Test
   public void testAddEntryToWishlistAllParametersAndThenRemoveThatEntryFromTheWishlist() throws Exception
   {
      // Same customer authentication as the previous test, so both tests work on that customer's
      // wishlists.
      SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("alex@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));
      try
      {
         // Guards against a leftover wishlist with this code; if one exists the test fails instead
         // of adding to it.
         wishlistFacade.getWishlistByCode("my-new-wishlist");
         Assert.fail("Expected not to have default my-new-wishlist, but exception was not thrown!");
      }
      catch (EntityNotFoundException e)
      {
         // OK! no wishlist
      }
      // Creates a wishlist with an empty description; the check further down expects it not to be
      // the default.
      WishlistDto wishlistDto = wishlistFacade.createWishlistForCurrentUser("my-new-wishlist", "", false, false);
      Assert.assertNotNull(wishlistDto);

      // Sends every parameter; the description value is stored as the entry's comment, as the
      // check on the entry's comment shows.
      mockMvc.perform(post("/wishlist/entry/add").param("productCode", "10001-XS").param("wishlistCode", wishlistDto.getCode())
            .param("priority", "12").param("description", "Some funky comment...")
            .requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, TestSessionUtil.session()))
            .andExpect(status().isOk())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("$.success").exists());

      // Reload the wishlist now - the Entry should be added
      wishlistDto = wishlistFacade.getWishlistByCode(wishlistDto.getCode());

      Assert.assertNotNull(wishlistDto);
      Assert.assertFalse(wishlistDto.isDefaultWishlist());
      Assert.assertEquals("my-new-wishlist", wishlistDto.getName());
      Assert.assertEquals("", wishlistDto.getDescription());
      // The wishlist belongs to the user taken from the authentication set at the top of the test.
      Assert.assertEquals("alex@shop.example", wishlistDto.getUser().getUsername());

      final List<WishlistEntryDto> wishlistEntries = wishlistDto.getEntries();
      Assert.assertNotNull(wishlistEntries);
      Assert.assertEquals(1L, wishlistEntries.size());

      final WishlistEntryDto entry = wishlistEntries.get(0);
      Assert.assertNotNull(entry);
      Assert.assertNotNull(entry.getAddedDate());
      Assert.assertEquals("Some funky comment...", entry.getComment());

      final WishlistDetailsProductDtoDefinition product = entry.getProduct();
      Assert.assertNotNull(product);
      Assert.assertEquals("10001-XS", product.getCode());

      // Remove the entry from the wishlist now
      mockMvc.perform(delete("/wishlist/entry/remove").param("productCode", "10001-XS")
            .param("wishlistCode", wishlistDto.getCode()))
            .andExpect(status().isOk())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("success").exists());

      // Reload the wishlist
      Assert.assertNotNull(wishlistFacade.getWishlistByCode(wishlistDto.getCode()));
      // The reload is needed only for the code used in the cleanup call.
      wishlistDto = wishlistFacade.getWishlistByCode(wishlistDto.getCode());

      // Cleanup after test
      wishlistFacade.removeWishlist(wishlistDto.getCode());
   }

   @Test
   public void testRemoveEntryFromWishlistWithInvalidParameters() throws Exception
   {
      // A remove request with no productCode is rejected with 400.
      mockMvc.perform(delete("/wishlist/entry/remove")).andExpect(status().isBadRequest());
   }

   @Test
   @Transactional
   public void testAddCartToWishlistWithAnonymousUser() throws Exception
   {
      // Puts one unit of one product into the current session's cart so there is something to
      // transfer.
      cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

      // Uses the current session from sessionService rather than a test session, so the controller
      // sees the cart built above; without authentication the reply is a 500 with the fixed
      // anonymous-user message.
      mockMvc.perform(post("/wishlist/entry/addCart").requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, sessionService.getCurrentSession()))
            .andExpect(status().isInternalServerError())
            .andExpect(status().isInternalServerError())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("$.error").exists())
            .andExpect(jsonPath("$.error", is("Cannot add cart to wishlist for Anonymous user.")))
            .andDo(print());
   }

   @Test
   @Transactional
   public void testAddCartToWishlistWithAnonymousUserAndEmptyCart() throws Exception
   {
      // With an empty cart the anonymous caller gets the same anonymous-user error, so that check
      // comes before any check on the cart's contents.
      mockMvc.perform(post("/wishlist/entry/addCart").requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, sessionService.getCurrentSession()))
            .andExpect(status().isInternalServerError())
            .andExpect(status().isInternalServerError())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("$.error").exists())
            .andExpect(jsonPath("$.error", is("Cannot add cart to wishlist for Anonymous user.")))
            .andDo(print());
   }

   @Test
   @Transactional
   public void testAddCartToWishlistWithLoggedInCustomerAndNoWishlistCode() throws Exception
   {
      SecurityContextHolder.getContext()
            .setAuthentication(
                  new UsernamePasswordAuthenticationToken("alex@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

      // The count before the call lets the test detect the one extra wishlist the controller
      // should create.
      final int wishlistCountBefore = wishlistFacade.getWishlistsForCurrentUser().size();

      cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

      // No wishlistCode is sent, so the controller creates a new wishlist to hold the cart.
      mockMvc.perform(post("/wishlist/entry/addCart").requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, sessionService.getCurrentSession()))
            .andExpect(status().isOk())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("success").exists())
            .andExpect(jsonPath("success", is("Your cart has been added to a wishlist")))
            .andDo(print());

      // Assert that a new wishlist has been created, containing the cart entries
      final int wishlistCountAfter = wishlistFacade.getWishlistsForCurrentUser().size();
      Assert.assertEquals(wishlistCountBefore + 1, wishlistCountAfter);
      // Takes the last wishlist as the new one: with 2 wishlists before and 3 after, index 2 must
      // hold the single cart entry.
      Assert.assertEquals(1L, wishlistFacade.getWishlistsForCurrentUser().get(wishlistCountAfter - 1).getEntries().size());
   }

   @Test
   @Transactional
   public void testAddCartToWishlistWithLoggedInCustomerAndValidWishlistCode() throws Exception
   {
      SecurityContextHolder.getContext()
            .setAuthentication(
                  new UsernamePasswordAuthenticationToken("alex@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

      // A freshly created wishlist reports null entries, not an empty list.
      WishlistDto wishlist = wishlistFacade.createWishlistForCurrentUser("Some wishlist name", "Desc", false, false);
      Assert.assertNotNull(wishlist);
      Assert.assertEquals(null, wishlist.getEntries());

      cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

      // The cart is added to the wishlist named by code, so no new wishlist is needed.
      mockMvc.perform(post("/wishlist/entry/addCart").param("wishlistCode", wishlist.getCode())
            .requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, sessionService.getCurrentSession()))
            .andExpect(status().isOk())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("success").exists())
            .andExpect(jsonPath("success", is("Your cart has been added to a wishlist")))
            .andDo(print());

      // Assert we have our cart entries in our wishlist
      wishlist = wishlistFacade.getWishlistByCode(wishlist.getCode());
      // The one cart line becomes the one wishlist entry.
      Assert.assertEquals(1L, wishlist.getEntries().size());
   }

   @Test
   @Transactional
   public void testAddCartToWishlistWithLoggedInCustomerAndInvalidWishlistCode() throws Exception
   {
      final String username = "alex@shop.example";
      SecurityContextHolder.getContext()
            .setAuthentication(new UsernamePasswordAuthenticationToken(username, "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

      cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.asList(createCartEntryRequestDto(1L, "10001-M"))));

      final String invalidWishlistCode = "invalid-wishlist";

      // A wishlistCode that matches no wishlist makes the controller reply 500 with the fixed "No
      // entity found!" message.
      mockMvc.perform(post("/wishlist/entry/addCart").param("wishlistCode", invalidWishlistCode)
            .requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, sessionService.getCurrentSession()))
            .andExpect(status().isInternalServerError())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("$.error").exists())
            .andExpect(jsonPath("$.error", is("No entity found!")))
            .andDo(print());
   }

   @Test
   @Transactional
   public void testAddCartToWishlistWithLoggedInCustomerAndEmptyCart() throws Exception
   {
      SecurityContextHolder.getContext()
            .setAuthentication(
                  new UsernamePasswordAuthenticationToken("alex@shop.example", "1234", Collections.singletonList(new SimpleGrantedAuthority("ROLE_CUSTOMERGROUP"))));

      final int wishlistCountBefore = wishlistFacade.getWishlistsForCurrentUser().size();

      // For a logged-in customer an empty cart is not an error: the reply is 200 with invalidCart
      // set to true.
      mockMvc.perform(post("/wishlist/entry/addCart").requestAttr(CURRENT_SESSION_ATTRIBUTE_NAME, sessionService.getCurrentSession()))
            .andExpect(status().isOk())
            .andExpect(content().contentType("application/json"))
            .andExpect(jsonPath("$.invalidCart").exists())
            .andExpect(jsonPath("$.invalidCart", is(true)))
            .andDo(print());

      // Assert that a new wishlist hasn't been created for the empty cart
      final int wishlistCountAfter = wishlistFacade.getWishlistsForCurrentUser().size();
      // The unchanged count shows that no wishlist is created when the cart is empty.
      Assert.assertEquals(wishlistCountBefore, wishlistCountAfter);
   }
}
