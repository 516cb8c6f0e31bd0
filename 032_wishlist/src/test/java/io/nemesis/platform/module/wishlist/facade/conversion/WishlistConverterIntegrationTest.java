/*
 * Checks that the platform conversion service turns a stored wishlist entity into a wishlist DTO.
 * The entity is looked up by code from the module's test data, and its name, description, owner,
 * default flag and entries are compared with the DTO. A second test passes null for both the
 * source and the target type and expects the service to reject them with IllegalArgumentException.
 */
package io.nemesis.platform.module.wishlist.facade.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.wishlist.AbstractWishlistModuleIntegrationTest;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.core.repository.jpa.WishlistRepository;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class WishlistConverterIntegrationTest extends AbstractWishlistModuleIntegrationTest
{
   @Resource(name = "wishlistRepository")
   private WishlistRepository wishlistRepository;

   @Resource(name = "platformFormattingConversionService")
   private PlatformFormattingConversionService conversionService;

   @Test(expected = IllegalArgumentException.class)
   public void testConvertWithInvalidParameters()
   {
      conversionService.convert(null, null);
   }

   @Test
   @Transactional
   public void testConvertWithValidParameters()
   {
      final WishlistEntityDefinition wishlist = wishlistRepository.findByCode("alex-wishlist");
      Assert.assertNotNull(wishlist);

      final WishlistDto result = conversionService.convert(wishlist, WishlistDto.class);
      Assert.assertNotNull(result);
      Assert.assertEquals("The Wishlist of Alex", result.getName());
      Assert.assertEquals("Holds everything that alex likes", result.getDescription());
      // The owner is converted as a nested DTO, so only its username is compared.
      Assert.assertNotNull(result.getUser());
      Assert.assertEquals("alex@shop.example", result.getUser().getUsername());
      Assert.assertTrue(result.isDefaultWishlist());
      Assert.assertNotNull(result.getEntries());
      // The fixture wishlist must hold exactly one entry, and that entry is the one read by code
      // in the entry conversion tests.
      Assert.assertEquals(1L, result.getEntries().size());
      Assert.assertEquals("first-entry", result.getEntries().get(0).getCode());
   }
}
