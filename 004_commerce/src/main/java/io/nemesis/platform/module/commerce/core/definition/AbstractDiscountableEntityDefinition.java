/*
 * Contract for entities that own a lazily loaded list of discounts.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

public interface AbstractDiscountableEntityDefinition extends AbstractEntityDefinition {
    String NAME = "abstract_discountable_entity";

    /**
     * The discount side owns the link through its product property, so changing only this list
     * writes no relation to the database. Merging the owner cascades to the discounts.
     */
    @OneToMany(mappedBy = "product", fetch = FetchType.LAZY, targetEntity = DiscountEntityDefinition.class, cascade = CascadeType.MERGE)
    List<DiscountEntityDefinition> getDiscounts();

    void setDiscounts(List<DiscountEntityDefinition> discounts);
}
