/*
 * Declares the leasing payment entity, which joins the shared entity, catalogable and expensable
 * definitions with three links of its own: how often a payment falls due, which leasing provider
 * offers it and which product it applies to. Both references are lazy many-to-ones that may stay
 * null.
 */
package io.nemesis.platform.module.commerce.core.definition.leasing;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(107)
@Entity(name = "leasing_payment")
public interface LeasingPaymentEntityDefinition
        extends AbstractEntityDefinition
                ,AbstractCatalogableEntityDefinition
                ,AbstractExpensableEntityDefinition
{
    String NAME = "leasing_payment";

    /**
     * Stored by constant name, so renaming a frequency constant breaks rows that hold the old
     * name.
     */
    @Column(name = "payment_frequency")
    @Enumerated(EnumType.STRING)
    LeasingPaymentFrequencyDefinition getPaymentFrequency();

    void setPaymentFrequency(LeasingPaymentFrequencyDefinition paymentFrequency);

    @ManyToOne(fetch = FetchType.LAZY,
            targetEntity = LeasingProviderEntityDefinition.class)
    @JoinColumn(
            name = "leasing_provider_id",
            nullable = true,
            referencedColumnName = "id")
    LeasingProviderEntityDefinition getLeasingProvider();

    void setLeasingProvider(LeasingProviderEntityDefinition entity);

    /**
     * CascadeType.MERGE makes merging a payment also merge its product, so changes on a detached
     * product are written with the payment; persist and remove do not cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY,
            targetEntity = ProductEntityDefinition.class,
            cascade = CascadeType.MERGE)
    @JoinColumn(
            name = "product_id",
            nullable = true,
            referencedColumnName = "id")
    ProductEntityDefinition getProduct();

    void setProduct(ProductEntityDefinition productEntityDefinition);

}
