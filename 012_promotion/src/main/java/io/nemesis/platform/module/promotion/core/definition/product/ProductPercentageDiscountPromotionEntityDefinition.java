package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.DecimalMin;

@Entity(name = "product_percentage_discount_promotion")
@IdDiscriminator(235)
public interface ProductPercentageDiscountPromotionEntityDefinition extends ProductPromotionEntityDefinition {

    static final String NAME = "product_percentage_discount_promotion";

    /**
     * The value is stored with 4 decimal places in 9 digits, so at most
     * 99999.9999. Validation rejects negatives, and zero is allowed.
     */
    @Column(name = "val", precision = 9, scale = 4)
    @DecimalMin("0.0")
    BigDecimal getValue();

    void setValue(BigDecimal value);


}
