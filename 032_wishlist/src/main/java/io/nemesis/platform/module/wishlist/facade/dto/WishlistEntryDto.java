/*
 * Serializable carrier for one wishlist entry, holding its code, a product view, an added date
 * kept as a String and free text. It is filled from the entry entity by the default Orika mapping.
 */
package io.nemesis.platform.module.wishlist.facade.dto;

import java.io.Serializable;

public class WishlistEntryDto implements Serializable {

    private String code;
    private String description;
    private WishlistDetailsProductDtoDefinition product;
    private String addedDate;

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    /**
     * Returns the value stored by setDescription, so the text reaches callers as the "comment"
     * property but is written as "description".
     */
    public String getComment() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public WishlistDetailsProductDtoDefinition getProduct() {
        return this.product;
    }

    public void setProduct(WishlistDetailsProductDtoDefinition product) {
        this.product = product;
    }

    public String getAddedDate() {
        return this.addedDate;
    }

    public void setAddedDate(final String addedDate) {
        this.addedDate = addedDate;
    }

}
