/*
 * Declares the persisted price entity, which is catalog-scoped, filterable and expensable and can
 * apply to several priceable things at once. Its entities link is polymorphic: each join-table row
 * holds the price id, the target id and a type string, and the meta definition on this type maps
 * that string to the target entity class.
 */
package io.nemesis.platform.module.commerce.core.definition.price;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.filter.AbstractFilterableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.AbstractPriceableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;

import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.ManyToAny;
import org.hibernate.annotations.MetaValue;

@IdDiscriminator(105)
@AnyMetaDef(
        name = "AbstractPriceableMetaDef",
        metaType = "string",
        idType = "long",
        metaValues = {
                @MetaValue(value = "product", targetEntity = ProductEntityDefinition.class),
                @MetaValue(value = "variant", targetEntity = VariantProductEntityDefinition.class)
        }
)
@Entity(name = PriceEntityDefinition.NAME)
public interface PriceEntityDefinition extends AbstractEntityDefinition,
        AbstractCatalogableEntityDefinition,
        AbstractExpensableEntityDefinition,
        AbstractFilterableEntityDefinition {

    String NAME = "price";

    @JoinTable(name = "abstract_priceable_price",
            joinColumns = @JoinColumn(name = "price_id"),
            inverseJoinColumns = @JoinColumn(name = "abstract_priceable_id")
    )
    @ManyToAny(fetch = FetchType.LAZY, metaDef = "AbstractPriceableMetaDef", metaColumn = @Column(name = "priceable_type"))
    Set<AbstractPriceableEntityDefinition> getEntities();

    void setEntities(Set<AbstractPriceableEntityDefinition> entities);
}
