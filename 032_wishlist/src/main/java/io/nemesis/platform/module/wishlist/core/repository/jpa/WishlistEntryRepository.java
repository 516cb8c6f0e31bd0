package io.nemesis.platform.module.wishlist.core.repository.jpa;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The Interface WishlistEntryRepository.
 */
@Repository(WishlistEntryRepository.NAME)
@RepositoryRestResource(path = "wishlist_entry", itemResourceRel = "wishlist_entry")
public interface WishlistEntryRepository extends AbstractRepository<WishlistEntryEntityDefinition, Long> {


    /** The Constant NAME. */
    public static final String NAME = "wishlistEntryRepository";
    
    /**
     * Find by product code and wishlist user.
     *
     * @param productCode the product code
     * @param user the user
     * @return the wishlist entry
     */
    WishlistEntryEntityDefinition findByProductCodeAndWishlistUser(String productCode, CustomerEntityDefinition user);
    
}
