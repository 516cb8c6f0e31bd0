/*
 * Repository for discounts that merges the activatable and catalogable base repositories and is
 * exported at the discount REST path. It adds a name-prefix lookup and a JPQL query that reaches
 * discounts through variants of a base product.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.discount;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;

import java.util.Collection;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(DiscountRepository.NAME)
@RepositoryRestResource(itemResourceRel = "discount", path = "discount")
public interface DiscountRepository extends AbstractActivatableRepository<DiscountEntityDefinition, Long>, AbstractCatalogableRepository<DiscountEntityDefinition, Long> {

    public static final String NAME = "discountRepository";

    Collection<DiscountEntityDefinition> findByNameStartingWith(@Param("name") String name);

    /**
     * Joins each discount's product id to a variant id and keeps rows whose variant has the given
     * baseProduct. For example, a discount on a variant of product P is returned when P is passed.
     */
    @Query(value = "select d from discount d "
            + "left join variant var on d.product.id=var.id where var.baseProduct=:product")
    Collection<DiscountEntityDefinition> findByVariantsBaseProductOrderByCodeAsc(@Param("product") ProductEntityDefinition product);
}
