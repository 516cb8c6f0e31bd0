/*
 * Serves a customer's order endpoints: starting a return, paging order history, reading one
 * order's details, and marking a whole order or one entry as returned. Each endpoint first
 * resolves the signed-in user through the user service. Order-specific endpoints then look the
 * order up by that user and a code through the commerce account service. The result goes to the
 * return service, the entity service or the conversion service, which maps DTOs to entities and
 * back. Starting a return runs in this order: set the status, convert the request, create an RMA,
 * persist, attach entries, then publish an event.
 */
package io.nemesis.platform.module.commerce.facade.order.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.event.OrderReturnedEvent;
import io.nemesis.platform.module.commerce.core.service.order.OrderService;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.refund.OrderRefundService;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.OrderReturnService;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.order.OrderFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderHistoryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.returns.dto.ReturnRequestDto;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/order")
public class OrderFacadeImpl implements OrderFacade {

    @Resource(name = "siteService")
    private SiteService siteService;

    @Resource(name = "userService")
    private UserService<CustomerEntityDefinition> userService;

    @Resource(name = "commerceAccountService")
    private CommerceAccountService customerAccountService;

    @Resource(name = "orderService")
    private OrderService orderService;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "orderReturnService")
    private OrderReturnService returnService;

    @Resource(name = "orderRefundService")
    private OrderRefundService refundService;

    /**
     * Performs every DTO and entity mapping in this class, including the history converter below
     * and the projection conversion in getOrderDetailsForCode.
     */
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    /**
     * Only initiateReturn uses this, to publish an OrderReturnedEvent once the return request has
     * been persisted.
     */
    @Autowired
    private ApplicationEventPublisher publisher;

    /**
     * The lambda reads conversionService each time it is applied, not when the field is
     * initialised. It therefore works even though the injected field is still null while the
     * constructor runs.
     */
    private final Function<OrderEntityDefinition, OrderHistoryDtoDefinition> orderHistoryConverter = o -> conversionService.convert(o, OrderHistoryDtoDefinition.class);

    //******************** RETURN AND REFUND ***********************************************//

    @Override
    @PostMapping("/initiate-return")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    @Transactional
    public void initiateReturn(@RequestBody final ReturnRequestDto dto) {
        // The lookup is keyed by both the current user and the order code from the request body.
        final OrderEntityDefinition order = getCustomerAccountService().getOrderForCode(getUserService().getCurrentUser(), dto.getOrderCode());
        // The status is set before persistAll below, so the RETURNING status is saved in the same
        // transaction as the new return request.
        order.setStatus(OrderStatusDefinition.Values.RETURNING);
        final ReturnRequestEntityDefinition returnRequestEntity = conversionService.convert(dto, ReturnRequestEntityDefinition.class);
        // If the DTO converts to null, the method ends here with no RMA, no persistAll call and no
        // event. The status change above has already been applied to the order object.
        if (returnRequestEntity != null) {
            returnRequestEntity.setOrder(order);
            // The order is attached before the RMA is created, so the return service receives a
            // request that already references its order.
            final String rma = getReturnService().createRMA(returnRequestEntity);
            returnRequestEntity.setRma(rma);
            // Saves the request and the modified order together in one call.
            entityService.persistAll(returnRequestEntity, order);
            // Entries are converted only when the DTO has a non-empty list. They are attached
            // after persistAll, so they are on the object when the event is published.
            if (dto.getReturnRequestEntries() != null && !dto.getReturnRequestEntries().isEmpty()) {
                // Collecting into a HashSet merges converted entries that are equal into one
                // element.
                final Set<ReturnRequestEntryEntityDefinition> returnEntryEntity = new HashSet<>(conversionService.convertAll(dto.getReturnRequestEntries(), ReturnRequestEntryEntityDefinition.class));
                returnRequestEntity.setReturnRequestEntries(returnEntryEntity);
                publisher.publishEvent(new OrderReturnedEvent(returnRequestEntity));
            } else {
                // With no entries in the DTO, the event carries the request without any entries
                // set by this method.
                publisher.publishEvent(new OrderReturnedEvent(returnRequestEntity));
            }
        }
    }

    /**
     * Returns paged order history for the selected statuses.
     *
     * @param pageable Paging parameters
     * @param statuses Statuses to include
     * @return Requested page of the orders for current user that matches criteria
     * @see PageableDefault
     */
    @Override
    @Transactional(readOnly = true)
    @GetMapping("/history")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public Page<OrderHistoryDtoDefinition> getPagedOrderHistoryForStatuses(@NonNull @PageableDefault(sort = "createdDate",
                                                                                                     direction = Sort.Direction.DESC) final Pageable pageable,
                                                                           @RequestParam(required = false) final OrderStatusDefinition... statuses) {
        // A null pageable fails fast with IllegalArgumentException carrying this message, before
        // any user or site lookup.
        Assert.notNull(pageable, "Parameter pageable cannot be null!");
        final UserEntityDefinition currentCustomer = getUserService().getCurrentUser();
        final SiteEntityDefinition currentSite = getSiteService().getCurrentSite();
        // The current site narrows the list along with the user. Statuses are passed on unchanged
        // and may be null when the parameter is omitted. Page.map converts each order to a history
        // DTO and keeps the paging metadata. For example, with no sort given, results are ordered
        // by createdDate, newest first.
        return getCustomerAccountService().getOrderList(currentCustomer, currentSite, pageable, statuses).map(getOrderHistoryConverter());
    }

    /**
     * Returns order for current user for selected code. If no such order is found for the current user
     * {@link RequestedResourceNotFoundException} is thrown.
     *
     * @param code       Order code
     * @param projection Class the order is converted to
     * @return The specified order converted to the projection
     */
    @Override
    @Transactional(readOnly = true)
    @GetMapping("/{code}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public <O> O getOrderDetailsForCode(@PathVariable("code") final String code,
                                        @RequestParam(value = "projection",
                                                      required = false,
                                                      defaultValue = "io.nemesis.platform.module.commerce.facade.order.dto.OrderDtoDefinition") @NonNull Class<O> projection)
            throws RequestedResourceNotFoundException {

        // Orders that do not match both the current user and this code come back as null and are
        // reported as not found.
        final OrderEntityDefinition orderEntity = getCustomerAccountService().getOrderForCode(getUserService().getCurrentUser(), code);
        if (orderEntity == null) {
            throw new RequestedResourceNotFoundException("Order with code " + code + " not found for current user in current BaseStore");
        }

        // When no projection parameter is sent, Spring binds the default class name
        // OrderDtoDefinition, so the order is converted to that type.
        return conversionService.convert(orderEntity, projection);
    }

    @Override
    @Transactional
    @PostMapping("/return-order-entry/{orderCode}/{entry}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public void markOrderEntryAsReturned(@PathVariable(name = "orderCode") final String orderCode, @PathVariable(name = "entry") final Integer entryNumber) throws RequestedResourceNotFoundException {
        // The entry is identified by its number within the order found for the current user, and
        // the return service does the actual marking.
        final OrderEntityDefinition order = getCustomerAccountService().getOrderForCode(getUserService().getCurrentUser(), orderCode);
        getReturnService().markOrderEntryAsReturned(order, entryNumber);
    }

    @Override
    @PostMapping("/return-order/{orderCode}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    public void markOrderAsReturned(@PathVariable(name = "orderCode") final String orderCode) throws RequestedResourceNotFoundException {
        // The same user-scoped lookup is used as for single entries, but the whole order is handed
        // to the return service.
        final OrderEntityDefinition order = getCustomerAccountService().getOrderForCode(getUserService().getCurrentUser(), orderCode);
        getReturnService().markOrderAsReturned(order);
    }

    /**
     * Most endpoints reach their services through these getters, so a subclass overriding one
     * changes which service they use. initiateReturn reads conversionService, entityService and
     * publisher directly from the fields instead.
     */
    public SiteService getSiteService() {
        return siteService;
    }

    public UserService<CustomerEntityDefinition> getUserService() {
        return userService;
    }

    public CommerceAccountService getCustomerAccountService() {
        return customerAccountService;
    }

    public OrderService getOrderService() {
        return orderService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public OrderReturnService getReturnService() {
        return returnService;
    }

    public OrderRefundService getRefundService() {
        return refundService;
    }

    public PlatformFormattingConversionService getConversionService() {
        return conversionService;
    }

    /**
     * Returns the single shared converter that getPagedOrderHistoryForStatuses applies to each
     * order on a page.
     */
    public Function<OrderEntityDefinition, OrderHistoryDtoDefinition> getOrderHistoryConverter() {
        return orderHistoryConverter;
    }
}
