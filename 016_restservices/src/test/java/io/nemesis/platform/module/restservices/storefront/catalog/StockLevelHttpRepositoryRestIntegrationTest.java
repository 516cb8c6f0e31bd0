/*
 * Runs HTTP CRUD tests for stock levels under "/stock_level/", each delegating to a helper
 * inherited from AbstractRepositoryRestCrudIntegrationTest. Read, update and delete target the
 * seeded stock level "stock-level-10001-M" in the staged product catalog version, resolved to its
 * id through the repository. The three overrides give the base class its path and request bodies.
 */
package io.nemesis.platform.module.restservices.storefront.catalog;

import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.stock.StockLevelRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestCrudIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Test restful actions through http on the stockLevel entity.
 */
public class StockLevelHttpRepositoryRestIntegrationTest extends AbstractRepositoryRestCrudIntegrationTest {

	/**
	 * Used only to turn the code and staged catalog version into an id; a null result makes the
	 * chained getId() throw NullPointerException.
	 */
	@Resource(name = "stockLevelRepository")
	private StockLevelRepository stockLevelRepository;


	@Transactional
	@Test
	public void testGetAllRestHttp() throws Exception {
		testGetAll();
	}

	@Test
	@Transactional
	public void testGetOneRestHttp() throws Exception {
		testGet(stockLevelRepository.findByCodeEqualsAndCatalogVersionEquals("stock-level-10001-M", getProductCatalogStagedVersion()).getId());
	}


	@Test
	@Transactional
	public void testSaveExistingPutHttp() throws Exception {
		testSavePut(stockLevelRepository.findByCodeEqualsAndCatalogVersionEquals("stock-level-10001-M", getProductCatalogStagedVersion()).getId());
	}

	@Test
	@Transactional
	public void testCreateNewPostHttp() throws Exception {
		testCreatePost();
	}

	@Test
	@Transactional
	public void testRemoveDeleteHttp() throws Exception {
		testDelete(stockLevelRepository.findByCodeEqualsAndCatalogVersionEquals("stock-level-10001-M", getProductCatalogStagedVersion()).getId());
	}



	@Override
	protected String getUpdateBody() {
		// Joins six JSON fragments with commas, setting a code, zero for available, reserved and
		// overselling, the FORCEINSTOCK status and a product referenced by code "10001-M".
		return "{\"code\" : \"mynewcode\"}," +
				"{\"available\" : \"0\"}," +
				"{\"reserved\" : \"0\"}," +
				"{\"overselling\" : \"0\"}," +
				"{\"inStockStatus\" : \"FORCEINSTOCK\"}, " +
				"{\"product\" : {\"code\" : \"10001-M\"}}";
	}

	@Override
	protected String getCreateBody() {
		// Links the new stock level to the staged catalog version by relative URI, e.g. id 7 gives
		// "/catalog_version/7".
		return "{\"code\" : \"mynewcodeForStockLevel\",\"catalogVersion\" :\"/catalog_version/" +
				getProductCatalogStagedVersion().getId() + "\"}";
	}

	@Override
	protected String getBaseUrl() {
		return "/stock_level/";
	}
}
