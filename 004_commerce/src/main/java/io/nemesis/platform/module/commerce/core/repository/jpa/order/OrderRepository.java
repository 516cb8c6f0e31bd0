/*
 * Generic repository for orders, typed on any subtype T of OrderEntityDefinition and exported at
 * purchased_order. Each derived query reaches user and site through the order's cart property
 * (cart.user, cart.site), so an order without a cart matches none of them. The paged user and site
 * query and its count variant take the same status array, which lets a caller pair a page with a
 * total.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderRepository.NAME)
@RepositoryRestResource(itemResourceRel = "purchased_order", path = "purchased_order")
public interface OrderRepository<T extends OrderEntityDefinition> extends AbstractRepository<T, Long> {

    public static final String NAME = "orderRepository";

    /**
     * Finds the single order with this code whose cart belongs to the user. It returns null when
     * none match.
     */
    T findByCodeAndCartUser(String code, UserEntityDefinition user);

    /**
     * Finds the single order with this code whose cart is on the site. It returns null when none
     * match.
     */
    T findByCodeAndCartSite(String code, SiteEntityDefinition site);

    /**
     * Returns one page of the user's orders on the site whose status is any of the given statuses.
     * Sort and size come from pageable.
     */
    Page<T> findByCartUserAndCartSiteAndStatusIn(UserEntityDefinition user, SiteEntityDefinition site, OrderStatusDefinition[] statuses, Pageable pageable);

    Page<T> findByCartUserAndStatusIn(UserEntityDefinition user, OrderStatusDefinition[] statuses, Pageable pageable);

    /**
     * Counts the orders that the query above would page through, using the same user, site and
     * status filter.
     */
    long countByCartUserAndCartSiteAndStatusIn(UserEntityDefinition user, SiteEntityDefinition site, OrderStatusDefinition[] statuses);

    /**
     * Returns one page of all orders with exactly this status, across users and sites.
     */
    Page<T> findByStatus(OrderStatusDefinition status, Pageable pageable);

}
