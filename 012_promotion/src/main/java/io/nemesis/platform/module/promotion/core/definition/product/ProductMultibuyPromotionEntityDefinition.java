/*
 * Declares the product_multibuy_promotion entity subtype; it adds no fields beyond those of the
 * product promotion.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@Entity(name = "product_multibuy_promotion")
@IdDiscriminator(233)
public interface ProductMultibuyPromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_multibuy_promotion";

}
