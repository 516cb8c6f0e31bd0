/*
 * Checks that the platform conversion service turns a stored wishlist entry entity into a wishlist
 * entry DTO. The entity is looked up by code from the module's test data, and its code, comment,
 * product and added date are compared with the DTO. A second test passes null for both the source
 * and the target type and expects the service to reject them with IllegalArgumentException.
 */
package io.nemesis.platform.module.wishlist.facade.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.wishlist.AbstractWishlistModuleIntegrationTest;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;
import io.nemesis.platform.module.wishlist.core.repository.jpa.WishlistEntryRepository;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistEntryDto;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class WishlistEntryConversionIntegrationTest extends AbstractWishlistModuleIntegrationTest
{
   @Resource(name = "wishlistEntryRepository")
   private WishlistEntryRepository wishlistEntryRepository;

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
      final WishlistEntryEntityDefinition wishlistEntry = wishlistEntryRepository.findByCode("first-entry");
      Assert.assertNotNull(wishlistEntry);

      final WishlistEntryDto result = conversionService.convert(wishlistEntry, WishlistEntryDto.class);
      Assert.assertNotNull(result);
      Assert.assertEquals("first-entry", result.getCode());
      Assert.assertEquals("Must buy these shoes", result.getComment());
      // The product is converted as a nested object, and only its code is compared.
      Assert.assertNotNull(result.getProduct());
      Assert.assertEquals("10001-S", result.getProduct().getCode());
      // Only the presence of the added date is checked, because its value depends on the test
      // data.
      Assert.assertNotNull(result.getAddedDate());
   }
}
