/*
 * Declares a Spring Data repository for TestVariantProductEntityDefinition with Long ids,
 * registered as a bean and exported over Spring Data REST at path test_variant.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.TestVariantProductEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository("testVariantProductRepository")
@RepositoryRestResource(itemResourceRel = "test_variant", path = "test_variant")
public interface TestVariantProductRepository extends AbstractCatalogableRepository<TestVariantProductEntityDefinition,
        Long> {
    String NAME = "testVariantProductRepository";
}
