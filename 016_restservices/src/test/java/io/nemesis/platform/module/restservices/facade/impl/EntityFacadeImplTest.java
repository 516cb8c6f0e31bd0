/*
 * Unit tests for the subtype lookups of EntityFacadeImpl, with only the EntityService mocked. The
 * other eleven constructor arguments are null, so the methods under test must work without them.
 * Each test stubs the entity names the facade asks for and checks the returned EntityDto nodes by
 * their text and child lists. The subtypes found come from the real class hierarchy on the
 * classpath, since only names and one definition-to-class mapping are stubbed.
 */
package io.nemesis.platform.module.restservices.facade.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;
import io.nemesis.platform.module.restservices.facade.dto.EntityDto;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;

import java.util.ArrayList;
import java.util.List;

import org.hamcrest.CoreMatchers;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.mockito.AdditionalMatchers.not;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

class EntityFacadeImplTest {

    private EntityService entityService;

    private EntityFacadeImpl entityFacade;

    /**
     * A new mock is made before every test, so stubs set in one test never reach another.
     */
    @BeforeEach
    void setUp() {
        entityService = mock(EntityService.class);

        entityFacade = new EntityFacadeImpl(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            entityService,
            null,
            null,
            null
        );
    }

    @Test
    void getSubtypesForEntity() {
        // Every definition class except ProductEntityDefinition maps to an empty name, so only
        // ProductEntityDefinition can answer to "product".
        when(entityService.getDefinitionEntityName(
            not(eq(ProductEntityDefinition.class)))
        ).thenReturn("");
        when(entityService.getDefinitionEntityName(
            ProductEntityDefinition.class)).thenReturn("product");
        // Held as Class<?> and then cast, because the stub needs the generic class type the method
        // returns; the cast is unchecked.
        Class<?> c = ProductEntity.class;
        when(entityService.getEntityClassFromDefinition(
            ProductEntityDefinition.class)).thenReturn((Class<ProductEntity>)c);
        when(entityService.getEntityName(
            VariantProductEntityDefinition.class))
            .thenReturn("variant");

        // The name "product" leads to ProductEntityDefinition and then to ProductEntity. The
        // single expected node, VariantProductEntity, has no childNodes, meaning no deeper
        // subtypes are reported under it.
        List<EntityDto> entities = entityFacade.getSubtypesForEntity("product", new ArrayList<>());
        assertNotNull(entities);
        assertEquals(1, entities.size());
        assertEquals("VariantProductEntity", entities.get(0).getText());
        assertEquals(0, entities.get(0).getChildNodes().size());
    }

    @Test
    void getSubtypesForClassWhereClassIsEntity() {
        // The stub returns "variant", yet the expected text is "VariantProductEntity", so the node
        // text comes from the class name, not from the stubbed entity name.
        when(entityService.getEntityName(
            VariantProductEntityDefinition.class))
            .thenReturn("variant");

        // Starts from the entity class directly, so no name-to-definition stubs are needed, unlike
        // the previous test.
        List<EntityDto> entities = entityFacade.getSubtypesForClass(ProductEntity.class, new ArrayList<>());
        assertNotNull(entities);
        assertEquals(1, entities.size());
        assertEquals("VariantProductEntity", entities.get(0).getText());
        assertEquals(0, entities.get(0).getChildNodes().size());
    }

    @Test
    void getSubtypesForDefinitionInterface() {
        when(entityService.getEntityName(
            AbstractTaxonomableEntityDefinition.class))
            .thenReturn("abstract_taxonomable_entity");

        // Starts from a definition interface rather than an entity class; implementations of it
        // found on the classpath become the returned nodes.
        List<EntityDto> entities = entityFacade.getSubtypesForDefinitionInterface(
            AbstractTaxonomableEntityDefinition.class,
            new ArrayList<>());
        assertNotNull(entities);
        // The size fixes the count at five, while hasItems requires these four texts to be present
        // in any order and leaves the fifth entry unnamed.
        assertEquals(5, entities.size());
        assertThat(
            entities,
            CoreMatchers.hasItems(
                hasProperty("text", is("CategoryEntity")),
                hasProperty("text", is("FileCategoryEntity")),
                hasProperty("text", is("ProductEntity")),
                hasProperty("text", is("TaxonEntity"))
            )
        );
    }
}
