/*
 * Checks that the platform conversion service maps a stored wishlist entry entity, read by code
 * from the test data, onto a wishlist entry DTO. The DTO's code, comment, product code and added
 * date are asserted. Passing null for both the source and the target type must raise
 * IllegalArgumentException.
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

public class WishlistEntryConverterIntegrationTest extends AbstractWishlistModuleIntegrationTest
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
      // The product comes back as a nested object, and only its code is compared.
      Assert.assertNotNull(result.getProduct());
      Assert.assertEquals("10001-S", result.getProduct().getCode());
      // The added date is only required to be set, because its exact value comes from the fixture.
      Assert.assertNotNull(result.getAddedDate());
   }
}
