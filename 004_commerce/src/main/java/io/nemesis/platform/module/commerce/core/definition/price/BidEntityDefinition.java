/*
 * Declares the persisted bid entity as an interface: a row owned by a customer through the
 * userable contract, carrying the expensable contract's fields, and pointing to at most one
 * product.
 */
package io.nemesis.platform.module.commerce.core.definition.price;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.user.AbstractUserableEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(110)
@Entity(name = BidEntityDefinition.NAME)
public interface BidEntityDefinition extends AbstractEntityDefinition, AbstractUserableEntityDefinition<CustomerEntityDefinition>, AbstractExpensableEntityDefinition {

    String NAME = "bid";

    /**
     * The product is optional, since product_id accepts null, and it is loaded lazily, only when
     * first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class)
    @JoinColumn(name = "product_id", nullable = true, referencedColumnName = "id")
    ProductEntityDefinition getProduct();

    void setProduct(ProductEntityDefinition product);
}
