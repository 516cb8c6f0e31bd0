/*
 * Integration test that reads every stock level through the JPA repository of the commerce test
 * context and passes only when the result is non-null and holds at least one entry, so it depends
 * on stock data being present once the context has started.
 */
package io.nemesis.platform.module.commerce.core.issue;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.stock.StockLevelRepository;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

/**
 * The type Stock level repository returns nothing integration test.
 */
public class StockLevelRepositoryReturnsNothingIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "stockLevelRepository")
    private StockLevelRepository stockLevelRepository;

    /**
     * Test get all with data repository.
     */
    @Test
    public void testGetAllWithDataRepository() {
        Iterable<StockLevelEntityDefinition> result = stockLevelRepository.findAll();

        Assert.assertNotNull(result);
        Assert.assertTrue(result.iterator().hasNext());
    }
}
