/*
 * Serializable holder for four values that describe part of a cart entry: a code, an adjusted unit
 * price, the cart entry number and a quantity. There is no logic here, only plain getters and
 * setters.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromotionCartEntryConsumedDto implements Serializable {

    /**
     * Serialization version; it should change whenever a field change makes older serialized forms
     * incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String code;

    private BigDecimal adjustedUnitPrice;

    /**
     * The entry number and quantity are boxed types, so a value that was never set reads back as
     * null rather than zero.
     */
    private Integer cartEntryNumber;

    private Long quantity;

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }

    public Integer getCartEntryNumber() {
        return cartEntryNumber;
    }

    public void setCartEntryNumber(final Integer cartEntryNumber) {
        this.cartEntryNumber = cartEntryNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public BigDecimal getAdjustedUnitPrice() {
        return adjustedUnitPrice;
    }

    public void setAdjustedUnitPrice(final BigDecimal adjustedUnitPrice) {
        this.adjustedUnitPrice = adjustedUnitPrice;
    }
}
