package io.nemesis.platform.module.commerce.facade.order.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A request to create entries of a cart: the cart's code (none for the session's cart) and the entries.
 */
public class CreateCartEntryRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private List<CartEntryRequestDtoDefinition> entries;

    public CreateCartEntryRequestDto() {
    }

    public CreateCartEntryRequestDto(List<CartEntryRequestDtoDefinition> entries) {
        this.entries = entries;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CartEntryRequestDtoDefinition> getEntries() {
        return entries;
    }

    public void setEntries(List<CartEntryRequestDtoDefinition> entries) {
        this.entries = entries;
    }
}
