/*
 * Declares the product_fixed_price_promotion entity, which adds no fields of its own but inherits
 * the product promotion mappings together with those of AbstractExpensableEntityDefinition.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;

import javax.persistence.Entity;

@Entity(name = "product_fixed_price_promotion")
@IdDiscriminator(232)
public interface ProductFixedPricePromotionEntityDefinition extends ProductPromotionEntityDefinition, AbstractExpensableEntityDefinition {

    static final String NAME = "product_fixed_price_promotion";

}
