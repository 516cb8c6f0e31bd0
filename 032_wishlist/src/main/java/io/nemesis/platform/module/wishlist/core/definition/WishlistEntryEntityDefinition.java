/*
 * Maps one wishlist entry as a JPA entity. It holds an optional product, a desired quantity, the
 * date it was added and a description, and its wishlist_id column is the owning side of the
 * wishlist-to-entries relation.
 */
package io.nemesis.platform.module.wishlist.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(321)
@Entity(name = WishlistEntryEntityDefinition.NAME)
public interface WishlistEntryEntityDefinition extends AbstractEntityDefinition {

    /**
     * The entity is registered under this name.
     */
    String NAME = "wishlist_entry";

    @Column(name = "description")
    String getDescription();

    void setDescription(String description);

    /**
     * The product is loaded lazily, and the product_id column may be null, so an entry can exist
     * without a product.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class)
    @JoinColumn(name = "product_id", nullable = true, referencedColumnName = "id", foreignKey = @ForeignKey(name = "fk_wishlist_entry_product"))
    ProductEntityDefinition getProduct();

    void setProduct(ProductEntityDefinition product);

    @Column(name = "desired_quantity")
    Integer getDesiredQuantity();

    void setDesiredQuantity(Integer desiredQuantity);

    @Column(name = "added_date")
    LocalDateTime getAddedDate();

    void setAddedDate(LocalDateTime addedDate);

    /**
     * Setting the wishlist here is what stores the link in the database; the wishlist's entry list
     * only mirrors it.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = WishlistEntityDefinition.class)
    @JoinColumn(name = "wishlist_id", nullable = true, referencedColumnName = "id", foreignKey = @ForeignKey(name = "fk_wishlist_entry_wishlist"))
    WishlistEntityDefinition getWishlist();

    void setWishlist(WishlistEntityDefinition wishlist);
}
