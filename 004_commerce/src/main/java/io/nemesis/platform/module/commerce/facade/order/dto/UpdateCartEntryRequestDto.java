package io.nemesis.platform.module.commerce.facade.order.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A request to update entries of a cart: the cart's code (none for the session's cart) and the entries.
 */
public class UpdateCartEntryRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private List<CartEntryUpdateRequestDtoDefinition> entries;

    public UpdateCartEntryRequestDto() {
    }

    public UpdateCartEntryRequestDto(List<CartEntryUpdateRequestDtoDefinition> entries) {
        this.entries = entries;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CartEntryUpdateRequestDtoDefinition> getEntries() {
        return entries;
    }

    public void setEntries(List<CartEntryUpdateRequestDtoDefinition> entries) {
        this.entries = entries;
    }
}
