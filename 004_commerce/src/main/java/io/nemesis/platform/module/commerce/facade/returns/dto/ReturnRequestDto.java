/*
 * Carries a client's return request for one order: the order code, an optional overall reason and
 * a list of return lines, one per returned entry. Lines can be appended one at a time or the whole
 * list can be replaced.
 */
package io.nemesis.platform.module.commerce.facade.returns.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A representation of a return request
 * initiated by a client.
 */
public class ReturnRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderCode;

    private List<ReturnRequestEntryDto> returnRequestEntries;

    private String returnReason;

    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(final String orders) {
        this.orderCode = orders;
    }

    /**
     * The list is created only on the first add, so getReturnRequestEntries returns null until an
     * entry is added or a list is set. After setReturnRequestEntries, later adds go into the list
     * the caller supplied.
     */
    public void addReturnEntries(final ReturnRequestEntryDto data) {
        if (null == this.returnRequestEntries) {
            returnRequestEntries = new ArrayList<>();
        }
        this.returnRequestEntries.add(data);
    }

    public String getReturnReason() {
        return returnReason;
    }
    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public List<ReturnRequestEntryDto> getReturnRequestEntries() {
        return returnRequestEntries;
    }
    public void setReturnRequestEntries(List<ReturnRequestEntryDto> returnRequestEntries) {
        this.returnRequestEntries = returnRequestEntries;
    }
}
