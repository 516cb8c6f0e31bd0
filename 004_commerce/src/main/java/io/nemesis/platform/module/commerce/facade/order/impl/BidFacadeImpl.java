/*
 * Serves the current customer's bid history as a paged read at /history under /bid. The customer
 * comes from the user service, the repository loads that customer's bids one page at a time, and
 * each bid entity is converted to a BidDtoDefinition. Page number, size and sort come from the
 * caller's Pageable.
 */
package io.nemesis.platform.module.commerce.facade.order.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.BidRepository;
import io.nemesis.platform.module.commerce.facade.order.BidFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.BidDtoDefinition;

import javax.annotation.Resource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;

@FacadeRestResource("/bid")
public class BidFacadeImpl implements BidFacade
{
    //===========================================
    // STATIC FIELDS
    //===========================================
    public static final String NAME = "defaultBidFacade";

    //===========================================
    // INSTANCE FIELDS
    //===========================================
    @Resource(name = "bidRepository")
    private BidRepository bidRepository;
    @Resource(name = "userService")
    private UserService<CustomerEntityDefinition> userService;
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService platformFormattingConversionService;

    //===========================================
    // BUSINESS METHODS
    //===========================================
    @Transactional
    @GetMapping("/history")
    @Override
    public Page<BidDtoDefinition> getPagedBidsForCurrentCustomer(@NonNull final Pageable pageable)
    {
        // A null Pageable fails here with IllegalArgumentException, before the current user is
        // looked up or the repository is queried.
        Assert.notNull(pageable, "Parameter pageable cannot be null!");
        // Page.map converts only the entries of the page that was loaded and keeps the page
        // metadata, so total count and page number still describe the stored bids rather than the
        // converted list.
        return bidRepository.findByUser(userService.getCurrentUser(), pageable).map(o -> platformFormattingConversionService.convert(o, BidDtoDefinition.class));
    }
}
