/*
 * Describes one line of a return request: the cart entry being returned, its entry number, how
 * many units, a reason and a requires-return flag. It can be built empty and filled by setters, or
 * filled in one step by the five-argument constructor.
 */
package io.nemesis.platform.module.commerce.facade.returns.dto;

import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;

import java.io.Serializable;

public class ReturnRequestEntryDto implements Serializable {

    private static final Long serialVersionUID = 1L;

    private String returnReason;

    /**
     * We use the entry number of the original cart to match the corresponding return request entry
     */
    private int entryNumber;

    private CartEntryDtoDefinition cartEntry;

    /**
     * Boxed, so it can be null. The no-arg constructor leaves it unset, while the five-argument
     * constructor always fills it from a primitive int.
     */
    private Integer returnQuantity;

    private boolean requiresReturn;

    /**
     * Leaves every field at its default: entryNumber 0, requiresReturn false, and returnReason,
     * cartEntry and returnQuantity null.
     */
    public ReturnRequestEntryDto() {
    }

    /**
     * Arguments come in a different order from the fields: entry number, reason, cart entry,
     * quantity, flag. For example, (2, "damaged", entry, 1, true) describes one unit of cart entry
     * 2 that requires return.
     */
    public ReturnRequestEntryDto(final int entryNumber, final String returnReason,
            final CartEntryDtoDefinition cartEntry,
            final int returnQuantity,
            final boolean requiresReturn) {
        this.entryNumber = entryNumber;
        this.returnReason = returnReason;
        this.cartEntry = cartEntry;
        this.returnQuantity = returnQuantity;
        this.requiresReturn = requiresReturn;
    }

    public Integer getReturnQuantity() {
        return returnQuantity;
    }
    public void setReturnQuantity(final Integer returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public CartEntryDtoDefinition getCartEntry() {
        return cartEntry;
    }
    public void setCartEntry(CartEntryDtoDefinition cartEntry) {
        this.cartEntry = cartEntry;
    }

    public String getReturnReason() {
        return returnReason;
    }
    public void setReturnReason(final String returnReason) {
        this.returnReason = returnReason;
    }

    public boolean isRequiresReturn() {
        return requiresReturn;
    }
    public void setRequiresReturn(final boolean requiresReturn) {
        this.requiresReturn = requiresReturn;
    }

    public int getEntryNumber() {
        return entryNumber;
    }
    public void setEntryNumber(final int entryNumber) {
        this.entryNumber = entryNumber;
    }
}
