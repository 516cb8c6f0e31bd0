/*
 * Exercises the warehouse facade's updateStockQuantity REST endpoint through the MockMvc supplied
 * by the commerce integration test base. One test sends the parameters without values and expects
 * the call to end in an IllegalArgumentException. The other reads the seeded stock level of
 * product 10001-XS at the default warehouse, posts a new availability of 25, and checks that the
 * same stock level now reports 25, while also recording REST Docs snippets for the call.
 */
package io.nemesis.platform.module.commerce.facade.warehouse.impl;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.stock.StockLevelRepository;
import io.nemesis.platform.module.commerce.core.service.warehouse.WarehouseService;

import java.util.Optional;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.restdocs.mockmvc.MockMvcRestDocumentation;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.transaction.annotation.Transactional;

/**
 * Warehouse facade Integration Test
 */
public class WarehouseFacadeIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "stockLevelRepository")
    private StockLevelRepository stockLevelRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Resource(name = "warehouseService")
    private WarehouseService warehouseService;

    /**
     * Passes only if perform throws IllegalArgumentException; productCode and availability are
     * sent as parameter names with no values, so in a passing run the status and print steps
     * chained after it never run.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testUpdateProductStockQuantityWithInvalidParamsOverRest() throws Exception {
        getMockMvc().perform(MockMvcRequestBuilders.post("/facade/warehouse/updateStockQuantity", new Object[0])
                .param("productCode")
                .param("availability")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andDo(MockMvcResultHandlers.print());
    }

    @Test
    @Transactional
    public void testUpdateProductStockQuantityWithValidParamsOverRest() throws Exception {
        // Relies on seeded data: the Online version of the polarClothes catalog must hold product
        // 10001-XS, or product is null and the stream below fails.
        final CatalogVersionEntityDefinition catalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "polarClothes");
        ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersion);

        // Picks the stock level whose ship node equals the first entry of the default warehouse
        // list; that list is fetched again for each stock level compared.
        Optional<StockLevelEntityDefinition> maybeStock = product.getStockLevels().stream()
                .filter(sl->warehouseService.getDefaultWarehouse().get(0).equals(sl.getShipNode())).findFirst();
        Assert.assertTrue(maybeStock.isPresent());

        StockLevelEntityDefinition stock =maybeStock.get();
        Assert.assertNotNull(stock);
        // The seeded quantity of 10 is checked first so that the later 25 proves the request
        // changed it.
        Assert.assertEquals(Long.valueOf(10L), stock.getAvailable());

        getMockMvc().perform(MockMvcRequestBuilders.post("/facade/warehouse/updateStockQuantity", new Object[0])
                .param("productCode", "10001-XS")
                .param("availability", "25")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andDo(MockMvcResultHandlers.print())
                .andDo(MockMvcRestDocumentation.document("facade/warehouseFacade/updateStockQuantity"));

        // Reads through the same product object loaded before the request, so this check depends
        // on the update being visible to it within the test transaction.
        maybeStock = product.getStockLevels().stream()
                .filter(sl->warehouseService.getDefaultWarehouse().get(0).equals(sl.getShipNode())).findFirst();
        Assert.assertTrue(maybeStock.isPresent());

        stock = maybeStock.get();
        Assert.assertNotNull(stock);
        Assert.assertEquals(Long.valueOf(25L), stock.getAvailable());

    }
}
