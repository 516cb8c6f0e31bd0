/*
 * Maps a customer-owned wishlist as a JPA entity. It holds a name, a description, a public-access
 * flag, a default flag and its entries, whose link is kept on the entry side.
 */
package io.nemesis.platform.module.wishlist.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.user.AbstractUserableEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.validation.constraints.Size;

@IdDiscriminator(320)
@Entity(name = WishlistEntityDefinition.NAME)
public interface WishlistEntityDefinition extends AbstractEntityDefinition, AbstractUserableEntityDefinition<CustomerEntityDefinition> {

    /**
     * The entity is registered under this name, and the reminder query selects from it as
     * "wishlist".
     */
    String NAME = "wishlist";

    @Column(name = "name")
    @Size(min = 2, max = 255, message = "Name is required, minimum 2 characters, maximum 255 characters.")
    String getName();

    void setName(String name);

    @Column(name = "description")
    String getDescription();

    void setDescription(String description);

    @Column(name = "publicly_accessible")
    boolean isPubliclyAccessible();

    void setPubliclyAccessible(boolean publiclyAccessible);

    /**
     * The backticks make the provider quote the column name, because default is a reserved SQL
     * word.
     */
    @Column(name = "`default`")
    boolean isDefaultWishlist();

    void setDefaultWishlist(boolean defaultWishlist);

    /**
     * This side is inverse: the entry's wishlist_id column holds the link. Entries load lazily and
     * are removed along with their wishlist.
     */
    @OneToMany(mappedBy = "wishlist", fetch = FetchType.LAZY, targetEntity = WishlistEntryEntityDefinition.class, cascade = CascadeType.REMOVE)
    List<WishlistEntryEntityDefinition> getEntries();

    void setEntries(List<WishlistEntryEntityDefinition> entries);

}
