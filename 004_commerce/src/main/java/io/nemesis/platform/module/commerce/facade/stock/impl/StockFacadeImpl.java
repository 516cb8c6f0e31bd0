/*
 * Exposes the stock facade as a read-only transactional GET endpoint under /stock. The product
 * code from the path is checked for null, the product is looked up through the product repository,
 * and that entity is handed to the stock service, whose total is returned unchanged. Both
 * dependencies are injected by bean name and read back through plain getters.
 */
package io.nemesis.platform.module.commerce.facade.stock.impl;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.facade.stock.StockFacade;

import javax.annotation.Resource;

import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FacadeRestResource("/stock")
public class StockFacadeImpl implements StockFacade {

	/**
	 * This constant hides the NAME declared on StockFacade, so StockFacadeImpl.NAME and
	 * StockFacade.NAME give different strings.
	 */
	public static final String NAME = "defaultStockFacade";

	/**
	 * Dependencies.
	 */
	@Resource(name = "productRepository")
	private ProductRepository productRepository;
	@Resource(name = "stockService")
	private StockService stockService;


	/**
	 * Returns the total stock available for a product with productCode.
	 *
	 * @param productCode
	 * @return long stock amount
	 */
	@Override
	@Transactional(readOnly = true)
	@Catalogable
	@GetMapping(value = "/getTotalStockAmountForProductWithCode/{productCode}")
	public Long getTotalStockAmountForProductWithCode(@NonNull @PathVariable("productCode") String productCode) {

		// Assert.notNull throws IllegalArgumentException with this message, so a null code stops
		// before any repository call.
		Assert.notNull(productCode, "Parameter productCode cannot be null!");

		@SuppressWarnings("RedundantCast")
		final AbstractStockableEntityDefinition product = (AbstractStockableEntityDefinition) productRepository.findByCode(productCode);

		// No arithmetic happens here; the total comes wholly from getTotalStockLevelAmount for the
		// entity found by code.
		return this.stockService.getTotalStockLevelAmount(product);
	}


	/**
	 * Getters
	 */
	public ProductRepository getProductRepository() {
		return productRepository;
	}

	public StockService getStockService() {
		return stockService;
	}


}
