/*
 * Fragment carrying a product's discount and discounted price, both as JSR 354 monetary amounts,
 * with getters and setters.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import javax.money.MonetaryAmount;

public interface ProductDiscountDtoDefinition  {
    MonetaryAmount getDiscount();
    void setDiscount(MonetaryAmount discount);
    MonetaryAmount getDiscountedPrice();
    void setDiscountedPrice(MonetaryAmount discountedPrice);
}
