/*
 * Declares the product_bundle_promotion entity subtype, which adds no fields to the product
 * promotion it extends.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@Entity(name = "product_bundle_promotion")
@IdDiscriminator(231)
public interface ProductBundlePromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_bundle_promotion";

}
