package io.nemesis.platform.module.wishlist.core.repository.jpa;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;

import java.util.Collection;
import java.util.List;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The Interface WishlistRepository.
 */
@Repository(WishlistRepository.NAME)
@RepositoryRestResource(path = "wishlist", itemResourceRel = "wishlist")
public interface WishlistRepository extends AbstractRepository<WishlistEntityDefinition, Long> {


    /** The Constant NAME. */
    public static final String NAME = "wishlistRepository";


    /**
     * Find by user and default true.
     *
     * @param user the user
     * @return the wishlist
     */
    WishlistEntityDefinition findByUserAndDefaultWishlistIsTrue(CustomerEntityDefinition user);



    /**
     * Delete by user.
     *
     * @param user the user
     */
    void deleteByUser(CustomerEntityDefinition user);



    /**
     * Find by user order by default.
     *
     * @param user the user
     * @return the list
     */
    List<WishlistEntityDefinition> findByUserOrderByDefaultWishlist(CustomerEntityDefinition user);


    /**
     * Find by code and user.
     *
     * @param code the code
     * @param user the user
     * @return the collection
     */
    Collection<WishlistEntityDefinition> findByCodeEqualsAndUserEquals(String code, CustomerEntityDefinition user);
   
    
    /**
     * Find by user and default whishlist.
     *
     * @param user the user
     * @return the list
     */
    List<WishlistEntityDefinition> findByUserEqualsAndDefaultWishlistIsTrue(CustomerEntityDefinition user);
    
    
    /**
     * Find by user order by created date desc.
     *
     * @param user the user
     * @return the list
     */
    List<WishlistEntityDefinition> findByUserOrderByCreatedDateDesc(CustomerEntityDefinition user);
}
