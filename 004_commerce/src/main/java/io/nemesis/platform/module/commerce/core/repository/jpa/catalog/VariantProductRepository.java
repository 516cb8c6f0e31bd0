/*
 * Spring Data repository for variant products with Long ids, combining the activatable and
 * catalogable base repositories and exported over REST at path "variant".
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(VariantProductRepository.NAME)
@RepositoryRestResource(itemResourceRel = "variant", path = "variant")
public interface VariantProductRepository extends AbstractActivatableRepository<VariantProductEntityDefinition, Long>, AbstractCatalogableRepository<VariantProductEntityDefinition, Long> {
	String NAME = "variantProductRepository";
}
