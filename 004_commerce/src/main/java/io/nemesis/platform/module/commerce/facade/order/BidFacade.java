/*
 * Declares a paged lookup of the current customer's bids, returned as DTOs; the page request must
 * not be null.
 */
package io.nemesis.platform.module.commerce.facade.order;

import io.nemesis.platform.module.commerce.facade.order.dto.BidDtoDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;

public interface BidFacade {

    static final String NAME = "bidFacade";

    Page<BidDtoDefinition> getPagedBidsForCurrentCustomer(@NonNull Pageable pageable);

}
