/*
 * Declares the product_one_to_one_perfect_partner_promotion entity subtype, with no fields beyond
 * the inherited product promotion mappings.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@Entity(name = "product_one_to_one_perfect_partner_promotion")
@IdDiscriminator(234)
public interface ProductOneToOnePerfectPartnerBundlePromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_one_to_one_perfect_partner_promotion";

}
