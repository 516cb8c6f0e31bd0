package io.nemesis.platform.module.commerce.facade.product.dto;

import javax.money.MonetaryAmount;

/**
 * Product price and restrictions
 */
public interface ProductPriceDtoDefinition {

    /**
     * Defines whether product can be purchased or not
     */
    boolean isPurchasable();
    /**
     * Purchasability is a stored flag on the DTO and is not recomputed from price or stock.
     */
    void setPurchasable(boolean purchasable);

    /**
     * Defines whether product can be use in the auction
     */
    boolean isBiddable();
    /**
     * Biddable and purchasable are independent flags.
     */
    void setBiddable(boolean biddable);

    /**
     * Defines the biddable timeout of the product
     */
    long getBiddableTimeout();
    /**
     * Timeout is a raw long; its unit is not fixed by this interface.
     */
    void setBiddableTimeout(long biddableTimeout);

    /**
     * Returns base price of the product
     *
     */
    MonetaryAmount getPrice();

    /**
     * Sets base price of the product
     */
    void setPrice(MonetaryAmount price);
}
