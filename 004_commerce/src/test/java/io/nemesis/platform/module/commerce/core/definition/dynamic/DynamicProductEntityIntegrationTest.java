/*
 * Checks that the Spring-managed Jackson mapper turns a nested JSON object named dynamicAttribute
 * into a product's dynamic attributes, readable both through the attribute map and through the
 * single-value lookup.
 */
package io.nemesis.platform.module.commerce.core.definition.dynamic;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;

import java.io.IOException;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

/**
 * The type Dynamic product entity integration test.
 */
public class DynamicProductEntityIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource
    private ObjectMapper objectMapper;

    /**
     * Test deserialization of dynamic attributes.
     *
     * @throws IOException the io exception
     */
    @Test
    public void testDeserializationOfDynamicAttributes() throws IOException {
        final String json = "{ \"code\" : \"Black\", \"dynamicAttribute\":{\"dynamic-attr\":\"dynamic-value\"} }";
        ProductEntity product = objectMapper.readValue(json, ProductEntity.class);
        // Both assertions read the same key, so they pass only if the map and the lookup method
        // see the same stored value.
        Assert.assertEquals("dynamic-value", product.getDynamicAttribute().get("dynamic-attr"));
        Assert.assertEquals("dynamic-value",
                product.getDynamicAttributeValue("dynamic-attr"));
    }
}
