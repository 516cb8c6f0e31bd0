package io.nemesis.platform.module.commerce.facade.stock;

import org.springframework.lang.NonNull;

public interface StockFacade {

	/**
	 * Bean name under which implementations of this facade are looked up.
	 */
	String NAME = "stockFacade";

	/**
	 * Returns the total stock available for a product with productCode.
	 *
	 * @param productCode
	 * @return long stock amount
	 */
	public Long getTotalStockAmountForProductWithCode(@NonNull final String productCode);


}
