/*
 * Declares an order threshold promotion subtype that adds an optional product link and a quantity
 * to the inherited thresholds.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(226)
@Entity(name = OrderThresholdFreeGiftPromotionEntityDefinition.NAME)
public interface OrderThresholdFreeGiftPromotionEntityDefinition extends OrderPromotionEntityDefinition {
    String NAME = "order_threshold_free_gift_promotion";

    /**
     * The product is loaded lazily, and its nullable join column lets the promotion exist without
     * a product.
     */
    @ManyToOne(targetEntity = ProductEntityDefinition.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "product_id",
            referencedColumnName = "id", nullable = true)
    ProductEntityDefinition getProduct();
    void setProduct(ProductEntityDefinition product);

    /**
     * The quantity is a Long wrapper, so the column can hold null when no quantity is set.
     */
    @Column(name = "quantity")
    Long getQuantity();
    void setQuantity(Long quantity);
}
