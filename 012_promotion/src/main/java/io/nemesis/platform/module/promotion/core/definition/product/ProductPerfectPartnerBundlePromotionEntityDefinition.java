/*
 * Declares the product_perfect_partner_bundle_promotion entity subtype; it adds nothing to the
 * inherited product promotion mappings.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@Entity(name = "product_perfect_partner_bundle_promotion")
@IdDiscriminator(236)
public interface ProductPerfectPartnerBundlePromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_perfect_partner_bundle_promotion";

}
