/*
 * Declares the product_stepped_multibuy_promotion entity subtype; it adds no fields beyond the
 * inherited product promotion mappings.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@Entity(name = "product_stepped_multibuy_promotion")
@IdDiscriminator(239)
public interface ProductSteppedMultibuyPromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_stepped_multibuy_promotion";

}
