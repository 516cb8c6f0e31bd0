/*
 * Checks that identifiers produced by the platform identifier generator for wishlist and
 * wishlist-entry entities carry the id discriminator of their entity type. This lets the entity
 * service resolve metadata of the right type from a bare generated id.
 */
package io.nemesis.platform.module.wishlist.core.model;

import io.nemesis.platform.core.entity.PlatformIdentifierGenerator;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.wishlist.AbstractWishlistModuleIntegrationTest;
import io.nemesis.platform.module.wishlist.core.entity.WishlistEntity;
import io.nemesis.platform.module.wishlist.core.entity.WishlistEntryEntity;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

/**
 * The Wishlist module platform identifier generator integration test.
 */
public class CoreIdentifierGeneratorIntegrationTest extends AbstractWishlistModuleIntegrationTest {
    @Resource(name = "entityService")
    private EntityService entityService;

    @Test
    public void testGetIdDiscriminatorForIdWithValidParameters() {
        // A fresh entity goes to the generator with a null first argument. The generated id is
        // handed back to the entity service, and the discriminator in the returned metadata must
        // equal the one the entity class declares.
        Assert.assertEquals(new WishlistEntity().getIdDiscriminator(), entityService.getEntityMetadata(new PlatformIdentifierGenerator().generate(null, new WishlistEntity())).getIdDiscriminator());
        Assert.assertEquals(new WishlistEntryEntity().getIdDiscriminator(), entityService.getEntityMetadata(new PlatformIdentifierGenerator().generate(null, new WishlistEntryEntity())).getIdDiscriminator());
    }
}
