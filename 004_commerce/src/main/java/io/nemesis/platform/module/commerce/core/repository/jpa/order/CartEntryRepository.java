/*
 * Plain CRUD repository for cart entries, registered under NAME and exported through Spring Data
 * REST at cart_entry, with no extra queries.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CartEntryRepository.NAME)
@RepositoryRestResource(itemResourceRel = "cart_entry", path = "cart_entry")
public interface CartEntryRepository extends AbstractRepository<CartEntryEntityDefinition, Long> {

    public static final String NAME = "cartEntryRepository";

}
