/*
 * Declares the product_perfect_partner_promotion entity, a product promotion subtype with no
 * fields of its own.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@Entity(name = "product_perfect_partner_promotion")
@IdDiscriminator(237)
public interface ProductPerfectPartnerPromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_perfect_partner_promotion";

}
