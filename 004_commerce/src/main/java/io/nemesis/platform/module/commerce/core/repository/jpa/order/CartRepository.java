/*
 * Repository for carts that combines the plain and siteable base repositories, is exported at the
 * cart REST path, and adds a lookup for a user's latest cart on a site.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.cms.AbstractSiteableRepository;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CartRepository.NAME)
@RepositoryRestResource(itemResourceRel = "cart", path = "cart")
public interface CartRepository extends AbstractRepository<CartEntityDefinition, Long>, AbstractSiteableRepository<CartEntityDefinition, Long> {

    public static final String NAME = "cartRepository";

    /**
     * Derived query that orders the user's carts on the site by createdDate, newest first, and
     * keeps one because of Top. It returns null when the user has no cart on that site.
     */
    CartEntityDefinition findTopByUserAndSiteOrderByCreatedDateDesc(UserEntityDefinition user, SiteEntityDefinition site);
}
